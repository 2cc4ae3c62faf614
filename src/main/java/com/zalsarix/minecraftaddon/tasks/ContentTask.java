/*
 * Parses a catalog JSON string in the background and hands the result to a ContentListener on the
 * UI thread. doInBackground turns params[0] into a Catalog holding a mod list from the "main"
 * object and a video list from "videos"; onPostExecute passes it on. When the top-level string
 * does not parse as a JSON object, the listener receives null. Missing fields come back from the
 * JsonTask helpers as empty strings, false or null instead of throwing.
 */
package com.zalsarix.minecraftaddon.tasks;

import com.zalsarix.minecraftaddon.enums.ItemType;
import com.zalsarix.minecraftaddon.model.Catalog;
import com.zalsarix.minecraftaddon.model.Category;
import com.zalsarix.minecraftaddon.model.DownloadOption;
import com.zalsarix.minecraftaddon.model.Mod;
import com.zalsarix.minecraftaddon.model.PagedList;
import com.zalsarix.minecraftaddon.model.Tag;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContentTask extends JsonTask {

    private ContentListener listener;

    public ContentTask(ContentListener listener) {
        this.listener = listener;
    }

    /**
     * Field mapping: "title" becomes the query, "type" the title and "mod_name" the cursor; the
     * two dialog objects become the sort and filter categories.
     */
    private PagedList<Mod> parseMain(JSONObject json) {
        PagedList<Mod> category = new PagedList<>();
        JSONObject nameObject = getObjectField(json, "main");

        category.setQuery(getString(nameObject, "title"));
        category.setTitle(getString(nameObject, "type"));
        category.setCursor(getString(nameObject, "mod_name"));
        category.setItems(parseMods(getArray(nameObject, "content")));
        category.setSortCategory(parseDialog(getObjectField(nameObject, "dialog_remove_ads")));
        category.setFilterCategory(parseDialog(getObjectField(nameObject, "dialog_unlock")));

        return category;
    }

    private ArrayList<Mod> parseMods(JSONArray array) {
        ArrayList<Mod> mods = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject modObject = getObject(array, i);
            // Every array entry yields a Mod built from its "title" and "image", even when the
            // remaining fields are absent.
            Mod mod = new Mod(getString(modObject, "title"),
                    getString(modObject, "image"));
            mod.setScreenshots(parseTexts(getArray(modObject, "preview")));
            // "download" sets both links and the paid flag, "text" sets a description; any other
            // value leaves the source unset, but the mod is still added.
            String type = getString(modObject, "type");
            if (type.equals("download")) {
                mod.setSource(ItemType.TYPE_DOWNLOAD);
                mod.setBehaviorLink(getString(modObject, "behavior_link"));
                mod.setResourceLink(getString(modObject, "resource_link"));
                mod.setPaid(getBoolean(modObject, "is_paid"));
            } else if (type.equals("text")) {
                mod.setSource(ItemType.TYPE_TEXT);
                mod.setDescription(getString(modObject, "description"));
            }
            mods.add(mod);
        }
        return mods;
    }

    /**
     * Same title and query mapping as parseMain, with no cursor or dialogs.
     */
    private PagedList<Tag> parseVideos(JSONObject json) {
        PagedList<Tag> category = new PagedList<>();
        JSONObject nameObject = getObjectField(json, "videos");

        category.setQuery(getString(nameObject, "title"));
        category.setTitle(getString(nameObject, "type"));
        category.setItems(parseVideoList(getArray(nameObject, "content")));

        return category;
    }

    private ArrayList<Tag> parseVideoList(JSONArray array) {
        ArrayList<Tag> tags = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject genreObject = getObject(array, i);
            Tag tag = new Tag(getString(genreObject, "title"),
                    getString(genreObject, "image"));
            // The entry's "url" is stored as the tag's name.
            tag.setName(getString(genreObject, "url"));
            tags.add(tag);
        }

        return tags;
    }

    /**
     * Given a null object, every string field comes back "" and the product list empty, because
     * each helper handles null.
     */
    private Category parseDialog(JSONObject json) {
        Category category = new Category();
        category.setTitle(getString(json, "title"));
        category.setMessage(getString(json, "message"));
        category.setGifLink(getString(json, "gif_link"));
        category.setProducts(parseProducts(getArray(json, "products")));

        return category;
    }

    private ArrayList<String> parseTexts(JSONArray array) {
        ArrayList<String> items = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            items.add(getStringAt(array, i));
        }

        return items;
    }

    private DownloadOption parseProduct(JSONObject json) {
        return new DownloadOption(getString(json, "name"), getString(json, "productId"));
    }

    private ArrayList<DownloadOption> parseProducts(JSONArray array) {
        ArrayList<DownloadOption> downloadOptions = new ArrayList<>();
        // A missing "products" array yields an empty list.
        if (array != null) {
            for (int j = 0; j < array.length(); j++) {
                downloadOptions.add(parseProduct(getObject(array, j)));
            }
        }

        return downloadOptions;
    }

    protected Catalog parseContent(String... params) {
        try {
            // Only the first argument is read.
            JSONObject json = new JSONObject(params[0]);
            Catalog catalog = new Catalog();
            catalog.setModList(parseMain(json));
            catalog.setItemList(parseVideos(json));

            return catalog;
        } catch (JSONException e) {
            // The trace is printed and null is returned to deliver.
            e.printStackTrace();
        }
        return null;
    }

    protected void deliver(Catalog result) {
        super.onPostExecute(result);

        // The listener must handle a null catalog from a parse failure.
        listener.onContentLoaded(result);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return parseContent((String)params[0]);
    }

    @Override
    protected void onPostExecute(Object o) {
        deliver((Catalog)o);
    }

    public interface ContentListener {

        void onContentLoaded(Catalog catalog);
    }
}
