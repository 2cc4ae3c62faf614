/*
 * Exercises the JSON parsing of ContentTask and VersionTask on tasks built with a null first
 * argument. It checks the bundled raw catalog, the defaults for missing fields, a null result for
 * bad JSON, that execute with a JSON string returns the parsed object, and the JSON readers'
 * handling of null input and positions past the end.
 */
package com.zalsarix.minecraftaddon.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zalsarix.minecraftaddon.enums.ItemType;
import com.zalsarix.minecraftaddon.model.Catalog;
import com.zalsarix.minecraftaddon.model.Category;
import com.zalsarix.minecraftaddon.model.Mod;
import com.zalsarix.minecraftaddon.model.ModInfo;
import com.zalsarix.minecraftaddon.utils.AppContainer;
import com.zalsarix.redstonemechaddon.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ParsingTest {

    /**
     * Built with null, as all the calls here only parse text.
     */
    private final ContentTask contentTask = new ContentTask(null);

    @Test
    public void theBundledCatalogParsesIntoModsDialogsAndVideos() {
        // Reads the bundled res/raw/main catalog with AppContainer.readStream, the same data the
        // app lists at start.
        String json = AppContainer.readStream(RuntimeEnvironment.getApplication().getResources().openRawResource(R.raw.main));
        Catalog catalog = contentTask.parseContent(json);

        // The catalog's mod_name becomes the mod list's cursor, as the execute test below shows
        // with "T".
        assertEquals("Redstone Mech Addon", catalog.getModList().getCursor());
        Mod download = catalog.getModList().getItems().get(0);
        // A download entry gets TYPE_DOWNLOAD and keeps both pack links and its two screenshots.
        assertEquals(ItemType.TYPE_DOWNLOAD, download.getSource());
        assertEquals("http://addons.example.com/files/redstone_machines_behavior.mcpack", download.getBehaviorLink());
        assertEquals("http://addons.example.com/files/redstone_machines_resource.mcpack", download.getResourceLink());
        assertEquals(2, download.getScreenshots().size());
        Mod text = catalog.getModList().getItems().get(2);
        // A text entry gets TYPE_TEXT and keeps its description.
        assertEquals(ItemType.TYPE_TEXT, text.getSource());
        assertTrue(text.getDescription().startsWith("Place a lever"));

        // The catalog's unlock dialog becomes the filter category, with its title, gif link and
        // two products.
        Category unlock = catalog.getModList().getFilterCategory();
        assertEquals("Unlock downloads", unlock.getTitle());
        assertEquals("file:///android_asset/images/unlock.png", unlock.getGifLink());
        assertEquals("Subscribe", unlock.getProducts().get(0).getTitle());
        assertEquals(2, unlock.getProducts().size());
        // Video entries become the item list, each named by its video id.
        assertEquals("pistonDoor01", catalog.getItemList().getItems().get(0).getName());
    }

    @Test
    public void missingDialogsAndUnknownTypesStillParse() {
        Catalog catalog = contentTask.parseContent("{\"main\": {\"content\": [{\"title\": \"A\", \"type\": \"other\", \"preview\": []}],"
                + " \"dialog_unlock\": {\"title\": \"T\"}}, \"videos\": {\"content\": []}}");

        // A dialog_unlock with only a title still gives a category, with an empty product list.
        Category unlock = catalog.getModList().getFilterCategory();
        assertEquals("T", unlock.getTitle());
        assertTrue(unlock.getProducts().isEmpty());
        // A missing mod_name gives an empty cursor, and the unknown type "other" gives a null
        // source rather than an error.
        assertEquals("", catalog.getModList().getCursor());
        assertTrue(catalog.getModList().getItems().get(0).getSource() == null);
    }

    @Test
    public void badJsonGivesNull() {
        // Both parsers return null on malformed input instead of throwing.
        assertNull(contentTask.parseContent("not json"));
        assertNull(new VersionTask(null, true).parseVersion("{"));
    }

    @Test
    public void versionFieldsGoToTheirModInfoNamesAndMissingOnesAreEmpty() {
        ModInfo info = new VersionTask(null, true).parseVersion(
                "{\"market_id\": \"com.example\", \"update_message\": \"m\", \"update_title\": \"t\", \"version\": \"2\"}");

        // market_id is read as getMarketId, and the missing gif_link comes back as "".
        assertEquals("com.example", info.getMarketId());
        assertEquals("m", info.getUpdateMessage());
        assertEquals("t", info.getUpdateTitle());
        assertEquals("2", info.getVersion());
        assertEquals("", info.getGifLink());
    }

    @Test
    public void tasksExecutedWithAPlainStringParseIt() throws Exception {
        // execute is given the JSON text itself, and get() waits for the parsed result.
        assertEquals("3", ((ModInfo) new VersionTask(null, true).execute("{\"version\": \"3\"}").get()).getVersion());
        assertEquals("T", ((Catalog) new ContentTask(null).execute("{\"main\": {\"mod_name\": \"T\", \"content\": []},"
                + " \"videos\": {\"content\": []}}").get()).getModList().getCursor());
    }

    @Test
    public void jsonReadersTolerateNullAndPositionsPastTheEnd() throws Exception {
        JSONArray array = new JSONArray("[\"a\"]");
        JSONObject object = new JSONObject("{\"b\": true}");

        // Asserts the readers' defaults: a null object gives "" for a string, null for an object
        // or array and false for a boolean, and a position past the end gives null.
        assertEquals("", contentTask.getString(null, "a"));
        assertNull(contentTask.getObject(null, 0));
        assertNull(contentTask.getObject(array, 1));
        assertEquals("a", contentTask.getStringAt(array, 0));
        assertNull(contentTask.getStringAt(array, 1));
        assertNull(contentTask.getObjectField(null, "a"));
        assertNull(contentTask.getArray(null, "a"));
        assertFalse(contentTask.getBoolean(null, "b"));
        assertTrue(contentTask.getBoolean(object, "b"));
    }
}
