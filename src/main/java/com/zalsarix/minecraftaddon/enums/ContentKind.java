/*
 * Lists the two kinds of content, MOD and VIDEO, as enum constants.
 */
package com.zalsarix.minecraftaddon.enums;

public enum ContentKind {

    MOD, VIDEO
}
