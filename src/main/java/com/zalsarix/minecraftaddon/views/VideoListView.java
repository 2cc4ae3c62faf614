/*
 * Screen that receives the catalog's video entries as Tag items.
 */
package com.zalsarix.minecraftaddon.views;

import com.zalsarix.minecraftaddon.model.Tag;

import java.util.ArrayList;

public interface VideoListView extends BaseView {

    void showItems(ArrayList<Tag> items);
}
