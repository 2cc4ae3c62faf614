/*
 * Minimal presenter lifecycle: load data and respond to the screen's resume and stop.
 */
package com.zalsarix.minecraftaddon.presenter;

public interface ScreenLifecycle {

    void loadData();

    void onResume();

    void onStop();
}
