/*
 * Plain holder for a titled group with a message, a GIF link and a list of DownloadOption
 * products; PagedList uses it for its sort and filter categories.
 */
package com.zalsarix.minecraftaddon.model;

import java.util.ArrayList;

public class Category {

    private String title;

    private String message;

    private String gifLink;

    /**
     * Stored and returned by reference, so a change made to the list from getProducts is seen by
     * every holder of this Category.
     */
    private ArrayList<DownloadOption> products;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setProducts(ArrayList<DownloadOption> products) {
        this.products = products;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getGifLink() {
        return gifLink;
    }

    public void setGifLink(String gifLink) {
        this.gifLink = gifLink;
    }

    public ArrayList<DownloadOption> getProducts() {
        return products;
    }
}
