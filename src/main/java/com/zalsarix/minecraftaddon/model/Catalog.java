/*
 * Groups two paged lists, one of Mod entries and one of Tag entries; setters store the references
 * as given, and the presenters read the mod list back through getModList.
 */
package com.zalsarix.minecraftaddon.model;

public class Catalog {

    private PagedList<Mod> modList;

    private PagedList<Tag> itemList;

    public PagedList<Mod> getModList() {
        return modList;
    }

    public void setModList(PagedList<Mod> modList) {
        this.modList = modList;
    }

    public void setItemList(PagedList<Tag> itemList) {
        this.itemList = itemList;
    }

    public PagedList<Tag> getItemList() {
        return itemList;
    }
}
