/*
 * Serializable add-on entry that holds its ItemType source, behavior and resource links,
 * description, screenshot strings and a paid flag. Only the constructor sets the title and
 * subtitle; every other field is filled by setters, for example by ItemDraft.build.
 */
package com.zalsarix.minecraftaddon.model;

import com.zalsarix.minecraftaddon.enums.ItemType;

import java.io.Serializable;
import java.util.ArrayList;

public class Mod extends Item implements Serializable {

    private ItemType source;

    private String behaviorLink;

    private boolean paid;

    /**
     * Holds the list that was passed in, so a Mod built by ItemDraft.build shares this list object
     * with its draft.
     */
    private ArrayList<String> screenshots;

    private String description;

    private String resourceLink;

    public Mod(String title, String subtitle) {
        super(title, subtitle);
    }

    public void setSource(ItemType source) {
        this.source = source;
    }

    public void setBehaviorLink(String behaviorLink) {
        this.behaviorLink = behaviorLink;
    }

    public void setScreenshots(ArrayList<String> screenshots) {
        this.screenshots = screenshots;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void setResourceLink(String resourceLink) {
        this.resourceLink = resourceLink;
    }

    public ArrayList<String> getScreenshots() {
        return screenshots;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getBehaviorLink() {
        return behaviorLink;
    }

    public String getResourceLink() {
        return resourceLink;
    }

    public ItemType getSource() {
        return source;
    }
}
