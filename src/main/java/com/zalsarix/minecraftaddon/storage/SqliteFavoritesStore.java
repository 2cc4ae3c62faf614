/*
 * Stores favorite items as rows in the favorites table of mod.db through ModDatabaseHelper.
 * addFavorite writes a row and returns its id, findIdByTitle and removeFavorite work with that id,
 * and getFavorites turns every row back into an ItemDraft. Screenshot lists go in as a JSON object
 * holding an items array and are parsed back leniently.
 */
package com.zalsarix.minecraftaddon.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zalsarix.minecraftaddon.enums.ContentKind;
import com.zalsarix.minecraftaddon.enums.ItemType;
import com.zalsarix.minecraftaddon.model.Item;
import com.zalsarix.minecraftaddon.model.ItemDraft;
import com.zalsarix.minecraftaddon.model.Mod;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SqliteFavoritesStore implements FavoritesStore {
    private final String tableName = "favorites";
    private final String idColumn = "id";
    private final String titleColumn = "title";
    private final String imageColumn = "image";
    private final String behaviorColumn = "behavior_link";
    private final String resourceColumn = "resource_link";
    private final String modTypeColumn = "modType";
    private final String imagesColumn = "images";
    private final String typeColumn = "type";
    private final String descriptionColumn = "description";
    private final String itemsKey = "items";
    private ModDatabaseHelper dbHelper;

    public SqliteFavoritesStore(Context context) {
        dbHelper = new ModDatabaseHelper("mod.db", context);
    }

    /**
     * Example: ["a.png", "b.png"] becomes {"items":["a.png","b.png"]}; if put fails, "{}" is
     * returned.
     */
    private String toJson(ArrayList<String> items) {
        JSONObject item = new JSONObject();
        try {
            item.put(itemsKey, new JSONArray(items));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return item.toString();
    }

    private ArrayList<String> parseItems(String string) {
        ArrayList<String> items = new ArrayList<>();
        // Null or empty input, a missing items key, or malformed JSON all give an empty list.
        if (string != null && string.length() > 0) {
            try {
                JSONArray j = new JSONObject(string).optJSONArray(itemsKey);
                if (j != null) {
                    for (int i = 0; i < j.length(); i++) {
                        try {
                            items.add(j.get(i).toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return items;
    }

    @Override
    public int findIdByTitle(String title) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor c = db.rawQuery("select * from favorites where " + titleColumn + " = ?", new String[]{title.replaceAll("'", "'")});
        c.moveToFirst();
        // moveToFirst fails when there are no rows, so the count is checked before reading; with
        // several rows of the same title, the first one's id is returned.
        int id = c.getCount() != 0 ? c.getInt(c.getColumnIndex(idColumn)) : -1;
        c.close();
        return id;
    }

    @Override
    public <T extends Item> long addFavorite(T item) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(titleColumn, item.getTitle());
        // The subtitle goes into the image column, which getFavorites reads back as the
        // ItemDraft's second argument.
        cv.put(imageColumn, item.getSubtitle());

        // Only Mod items fill the link, type, description and screenshot columns; other items
        // store title and image alone.
        if (item instanceof Mod) {
            cv.put(behaviorColumn, ((Mod) item).getBehaviorLink());
            cv.put(resourceColumn, ((Mod) item).getResourceLink());
            // The enum ordinal is stored; getFavorites maps 0 back to TYPE_DOWNLOAD and any other
            // value to TYPE_TEXT.
            cv.put(modTypeColumn, ((Mod) item).getSource().ordinal());
            // Type 0 is read back as MOD, and any other value as VIDEO.
            cv.put(typeColumn, 0);
            cv.put(descriptionColumn, ((Mod) item).getDescription());
            cv.put(imagesColumn, toJson(((Mod) item).getScreenshots()));
        }

        // Returns the new row id, or -1 if the insert fails.
        return db.insert(tableName, null, cv);
    }

    @Override
    public ArrayList<ItemDraft> getFavorites() {
        ArrayList<ItemDraft> items = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor c = db.rawQuery("select * from " + tableName, null);
        // For an empty table isAfterLast is true at once, so an empty list is returned.
        c.moveToFirst();
        while (!c.isAfterLast()) {
            // Mirrors addFavorite. The id becomes the position.
            ItemDraft item = new ItemDraft(c.getString(c.getColumnIndex(titleColumn)), c.getString(c.getColumnIndex(imageColumn)));
            item.setPosition(c.getInt(c.getColumnIndex(idColumn)));
            item.setDescription(c.getString(c.getColumnIndex(descriptionColumn)));
            item.setBehaviorLink(c.getString(c.getColumnIndex(behaviorColumn)));
            item.setResourceLink(c.getString(c.getColumnIndex(resourceColumn)));
            item.setScreenshots(parseItems(c.getString(c.getColumnIndex(imagesColumn))));
            item.setSource(c.getInt(c.getColumnIndex(modTypeColumn)) == 0 ? ItemType.TYPE_DOWNLOAD : ItemType.TYPE_TEXT);
            item.setType(c.getInt(c.getColumnIndex(typeColumn)) == 0 ? ContentKind.MOD : ContentKind.VIDEO);
            items.add(item);
            c.moveToNext();
        }
        c.close();
        return items;
    }

    @Override
    public boolean removeFavorite(int id) {
        // True when at least one row with that id was deleted; an unknown id gives false.
        return dbHelper.getWritableDatabase().delete(tableName, idColumn + " = ? ", new String[]{Integer.toString(id)}) > 0;
    }
}
