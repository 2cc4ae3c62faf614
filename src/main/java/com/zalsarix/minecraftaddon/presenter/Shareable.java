/*
 * Lifecycle contract that adds an action to share the app.
 */
package com.zalsarix.minecraftaddon.presenter;

public interface Shareable extends ScreenLifecycle {

    void shareApp();
}
