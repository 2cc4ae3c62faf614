/*
 * Shareable contract for list presenters that show a per-row action menu and handle a tapped Item.
 */
package com.zalsarix.minecraftaddon.presenter;

import com.zalsarix.minecraftaddon.model.Item;

public interface ItemView extends Shareable {

    void showActions(int position, int id);

    void handleItem(Item item);
}
