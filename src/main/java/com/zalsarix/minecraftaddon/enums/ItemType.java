/*
 * Marks whether a mod is offered as a download or as text; ContentTask picks it from the JSON
 * "type" field.
 */
package com.zalsarix.minecraftaddon.enums;

public enum ItemType {

    TYPE_DOWNLOAD, TYPE_TEXT
}
