/*
 * Screen whose presenter can tell it to show its content.
 */
package com.zalsarix.minecraftaddon.views;

public interface ContentView extends BaseView {

    void showContent();
}
