/*
 * Marker contract for the content screen, adding nothing to ScreenLifecycle.
 */
package com.zalsarix.minecraftaddon.presenter;

public interface ContentContract extends ScreenLifecycle {
}
