/*
 * Lifecycle contract for a mod detail presenter: show a Mod, toggle its favorite state, install
 * its resource or behavior part using saved and purchased flags, retry an install and receive
 * permission results.
 */
package com.zalsarix.minecraftaddon.presenter;

import com.zalsarix.minecraftaddon.model.Mod;

public interface ModDetailsView extends ScreenLifecycle {

    void retryInstall();

    void installResource(boolean saved, boolean purchased);

    void installBehavior(boolean saved, boolean purchased);

    void showMod(Mod mod);

    void toggleFavorite();

    void onPermissionsResult(int requestCode, int[] permissions);
}
