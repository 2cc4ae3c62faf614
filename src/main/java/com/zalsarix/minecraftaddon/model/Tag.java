/*
 * Serializable Item that adds a mutable name to the title and subtitle fixed at construction;
 * Catalog keeps these in its item list.
 */
package com.zalsarix.minecraftaddon.model;

import java.io.Serializable;

public class Tag extends Item implements Serializable {

    private String name;

    public Tag(String title, String subtitle) {
        super(title, subtitle);
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
