/*
 * Screen that receives a list of Mod entries to display.
 */
package com.zalsarix.minecraftaddon.views;

import com.zalsarix.minecraftaddon.model.Mod;

import java.util.ArrayList;

public interface CursorView extends BaseView {

    void showItems(ArrayList<Mod> items);
}
