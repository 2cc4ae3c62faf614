/*
 * Receives the tag of the option a user picked in a ChoiceDialog.
 */
package com.zalsarix.minecraftaddon.utils;

public interface ChoiceListener {

    void onChoice(int tag);
}
