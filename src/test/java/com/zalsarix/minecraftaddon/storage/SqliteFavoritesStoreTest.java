/*
 * Round-trips one Mod through SqliteFavoritesStore on Robolectric's application: adding returns
 * the row id, a title lookup gives that id or -1, the listed ItemDraft carries the id and the MOD
 * kind and rebuilds the Mod with its fields and screenshot list, and removal succeeds once.
 */
package com.zalsarix.minecraftaddon.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalsarix.minecraftaddon.enums.ContentKind;
import com.zalsarix.minecraftaddon.enums.ItemType;
import com.zalsarix.minecraftaddon.model.ItemDraft;
import com.zalsarix.minecraftaddon.model.Mod;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SqliteFavoritesStoreTest {

    private final SqliteFavoritesStore store = new SqliteFavoritesStore(RuntimeEnvironment.getApplication());

    @Test
    public void aSavedModIsFoundListedWithItsScreenshotsAndRemovedOnce() {
        // The apostrophe in the title has to survive storage and the lookup by title.
        Mod mod = new Mod("Bob's mod", "image.png");
        mod.setSource(ItemType.TYPE_TEXT);
        mod.setDescription("text");
        mod.setScreenshots(new ArrayList<>(Arrays.asList("a.png", "b.png")));

        // addFavorite returns a long; it is cast to int for comparison with findIdByTitle and
        // getPosition.
        int id = (int) store.addFavorite(mod);
        assertEquals(id, store.findIdByTitle("Bob's mod"));
        assertEquals(-1, store.findIdByTitle("other"));

        ItemDraft saved = store.getFavorites().get(0);
        assertEquals(id, saved.getPosition());
        assertEquals(ContentKind.MOD, saved.getType());
        Mod built = saved.build();
        // The Mod's second constructor argument comes back as its subtitle.
        assertEquals("image.png", built.getSubtitle());
        assertEquals(ItemType.TYPE_TEXT, built.getSource());
        assertEquals("text", built.getDescription());
        assertEquals(Arrays.asList("a.png", "b.png"), built.getScreenshots());

        assertTrue(store.removeFavorite(id));
        // The row is already gone, so a second removal returns false and the list is empty.
        assertFalse(store.removeFavorite(id));
        assertTrue(store.getFavorites().isEmpty());
    }
}
