/*
 * Generic page of results that holds an item list, a cursor string, a query, a title and optional
 * sort and filter Categories. CursorPresenter and ItemPresenter read the cursor of the catalog's
 * mod list, so that value reaches views and PreviewFragment.
 */
package com.zalsarix.minecraftaddon.model;

import java.util.ArrayList;

public class PagedList<E> {

    /**
     * getItems returns this reference as it is, so a null list reaches the views that show it
     * unchanged.
     */
    private ArrayList<E> items;

    private String cursor;

    private String query;

    private String title;

    private Category sortCategory;

    private Category filterCategory;

    public ArrayList<E> getItems() {
        return items;
    }

    public void setSortCategory(Category sortCategory) {
        this.sortCategory = sortCategory;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setItems(ArrayList<E> items) {
        this.items = items;
    }

    public String getCursor() {
        return cursor;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setFilterCategory(Category filterCategory) {
        this.filterCategory = filterCategory;
    }

    public Category getFilterCategory() {
        return filterCategory;
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }
}
