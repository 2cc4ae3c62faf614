package com.zalsarix.minecraftaddon.utils;

import android.content.Context;
import android.webkit.URLUtil;

import com.zalsarix.minecraftaddon.model.Mod;

public class FileNameUtils {

    /**
     * The saved file's name for one of a mod's two links: true for the behavior link, false for
     * the resource link.
     */
    public static String getFileName(Context context, Mod mod, boolean behavior) {
        return mod.getTitle().replaceAll("[^A-Za-z0-9]+", "_")
                + (behavior ? "_behavior" : "_resource") + ".mcaddon";
    }

    public static boolean isValidLink(String link) {
        return URLUtil.isNetworkUrl(link);
    }
}
