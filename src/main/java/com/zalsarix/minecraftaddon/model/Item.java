/*
 * Abstract Serializable base that holds the title and subtitle shared by Mod, Tag and ItemDraft;
 * both are fixed in the constructor because no setters exist.
 */
package com.zalsarix.minecraftaddon.model;

import java.io.Serializable;

public abstract class Item implements Serializable {

    private String title;

    private String subtitle;

    public Item(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }
}
