/*
 * Mutable draft that gathers a mod's fields plus its list position and ContentKind, then produces
 * a Mod through build. ItemPresenter casts each favorite to this type, checks getType for MOD and
 * passes the built Mod to a preview.
 */
package com.zalsarix.minecraftaddon.model;

import com.zalsarix.minecraftaddon.enums.ContentKind;
import com.zalsarix.minecraftaddon.enums.ItemType;

import java.util.ArrayList;

public class ItemDraft extends Item {

    private int position;

    private ContentKind type;

    private ItemType source;

    private String behaviorLink;

    private ArrayList<String> screenshots;

    private String resourceLink;

    private String description;

    public ItemDraft(String title, String subtitle) {
        super(title, subtitle);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setType(ContentKind type) {
        this.type = type;
    }

    public void setSource(ItemType source) {
        this.source = source;
    }

    public void setResourceLink(String resourceLink) {
        this.resourceLink = resourceLink;
    }

    public void setScreenshots(ArrayList<String> screenshots) {
        this.screenshots = screenshots;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getPosition() {
        return position;
    }

    public void setBehaviorLink(String behaviorLink) {
        this.behaviorLink = behaviorLink;
    }

    public ContentKind getType() {
        return type;
    }

    /**
     * Copies the title, subtitle, both links, description, source and screenshots into a new Mod.
     * Position and type stay on the draft, paid keeps its default of false, and the screenshots
     * list is shared with the draft, not copied.
     */
    public Mod build() {
        Mod entry = new Mod(getTitle(), getSubtitle());
        entry.setBehaviorLink(behaviorLink);
        entry.setResourceLink(resourceLink);
        entry.setDescription(description);
        entry.setSource(source);
        entry.setScreenshots(screenshots);

        return entry;
    }
}
