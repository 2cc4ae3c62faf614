package com.zalsarix.minecraftaddon.model;

/**
 * One product offered in a catalog dialog.
 */
public class DownloadOption {

    private String title;

    private String productId;

    public DownloadOption(String title, String productId) {
        this.title = title;
        this.productId = productId;
    }

    public String getTitle() {
        return title;
    }
}
