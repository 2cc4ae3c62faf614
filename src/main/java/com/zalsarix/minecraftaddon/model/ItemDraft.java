package com.zalsarix.minecraftaddon.model;

import com.zalsarix.minecraftaddon.enums.ContentKind;
import com.zalsarix.minecraftaddon.enums.ItemType;

import java.util.ArrayList;

public class ItemDraft extends Item {

    private int position;

    private ContentKind type;

    private ItemType source;

    private String description;

    private ArrayList<String> screenshots;

    private String downloadUrl;

    private String version;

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

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setScreenshots(ArrayList<String> screenshots) {
        this.screenshots = screenshots;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getPosition() {
        return position;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public ContentKind getType() {
        return type;
    }

    public Mod build() {
        Mod entry = new Mod(getTitle(), getSubtitle());
        entry.setDescription(description);
        entry.setDownloadUrl(downloadUrl);
        entry.setVersion(version);
        entry.setSource(source);
        entry.setScreenshots(screenshots);

        return entry;
    }
}
