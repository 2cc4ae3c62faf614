package com.zalsarix.minecraftaddon.utils;

/**
 * Process-wide ad state: whether swipes count towards an ad, and how many ads were shown.
 */
public class AdState {

    public static int shownCount;

    public static boolean shouldShowAd = true;
}
