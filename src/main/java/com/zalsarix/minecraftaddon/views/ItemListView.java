/*
 * Screen of ItemDraft entries that its presenter fills, removes by position, or swaps for another
 * fragment.
 */
package com.zalsarix.minecraftaddon.views;

import com.zalsarix.minecraftaddon.fragments.BaseFragment;
import com.zalsarix.minecraftaddon.model.ItemDraft;

import java.util.ArrayList;

public interface ItemListView extends BaseView {

    void removeItem(int position);

    void showFragment(BaseFragment fragment);

    void showItems(ArrayList<ItemDraft> items);
}
