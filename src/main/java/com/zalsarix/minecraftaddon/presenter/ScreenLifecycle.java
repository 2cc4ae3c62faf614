package com.zalsarix.minecraftaddon.presenter;

public interface ScreenLifecycle {

    void loadData();

    void onPause();

    void onStop();
}
