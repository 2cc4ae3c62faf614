package com.zalsarix.minecraftaddon.utils;

/**
 * Set by MainActivity while it clears the back stack; BaseFragment reads it.
 */
public class TransitionFlags {

    public static boolean disableAnimations;
}
