/*
 * Storage contract for favorite items: find a row id by title, add an item, list all of them, and
 * remove one by id.
 */
package com.zalsarix.minecraftaddon.storage;

import com.zalsarix.minecraftaddon.model.Item;
import com.zalsarix.minecraftaddon.model.ItemDraft;

import java.util.ArrayList;

public interface FavoritesStore {

    int findIdByTitle(String title);

    <T extends Item> long addFavorite(T item);

    ArrayList<ItemDraft> getFavorites();

    boolean removeFavorite(int id);
}
