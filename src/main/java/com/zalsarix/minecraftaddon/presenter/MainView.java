/*
 * Main-screen presenter contract that adds permission results, tab selection, exit confirmation
 * and a purchase check to the lifecycle calls.
 */
package com.zalsarix.minecraftaddon.presenter;

import android.os.Bundle;

public interface MainView extends ScreenLifecycle {

    void onPermissionsResult(int requestCode, int[] permissions);

    void onTabSelected(int id);

    void confirmExit();

    boolean hasPurchased(Bundle bundle);
}
