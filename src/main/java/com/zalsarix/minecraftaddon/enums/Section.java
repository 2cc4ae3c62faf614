/*
 * Names three sections, MODS, VIDEO and FAVORITES, as enum constants.
 */
package com.zalsarix.minecraftaddon.enums;

public enum Section {

    MODS, VIDEO, FAVORITES
}
