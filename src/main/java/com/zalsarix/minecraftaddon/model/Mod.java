package com.zalsarix.minecraftaddon.model;

import com.zalsarix.minecraftaddon.enums.ItemType;

import java.io.Serializable;
import java.util.ArrayList;

public class Mod extends Item implements Serializable {

    private ItemType source;

    private String description;

    private boolean featured;

    private ArrayList<String> screenshots;

    private String version;

    private String downloadUrl;

    public Mod(String title, String subtitle) {
        super(title, subtitle);
    }

    public void setSource(ItemType source) {
        this.source = source;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setScreenshots(ArrayList<String> screenshots) {
        this.screenshots = screenshots;
    }

    public void setFeatured(boolean featured) {
        this.featured = featured;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public ArrayList<String> getScreenshots() {
        return screenshots;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getDescription() {
        return description;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public ItemType getSource() {
        return source;
    }
}
