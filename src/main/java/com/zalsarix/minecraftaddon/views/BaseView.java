package com.zalsarix.minecraftaddon.views;

/**
 * What every screen handed to a presenter is.
 */
public interface BaseView {
}
