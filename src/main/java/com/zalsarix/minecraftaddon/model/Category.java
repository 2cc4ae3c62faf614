package com.zalsarix.minecraftaddon.model;

import java.util.ArrayList;

public class Category {

    private String name;

    private String iconName;

    private String path;

    private ArrayList<DownloadOption> entries;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEntries(ArrayList<DownloadOption> entries) {
        this.entries = entries;
    }

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public ArrayList<DownloadOption> getEntries() {
        return entries;
    }
}
