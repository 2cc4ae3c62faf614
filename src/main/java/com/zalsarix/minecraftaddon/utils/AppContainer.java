/*
 * Keeps the loaded catalog in a static field shared by the whole process and offers small helpers:
 * stream and file copying through one buffered loop, a check for an installed package and a store
 * link for one, a pixel-to-dp conversion and the ad decision. setCatalog must run before
 * getCatalog is used, since getCatalog returns null until then. Both ignore their Context
 * argument.
 */
package com.zalsarix.minecraftaddon.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.zalsarix.minecraftaddon.activities.MainActivity;
import com.zalsarix.minecraftaddon.model.Catalog;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Process-wide helpers and the catalog the splash screen loaded.
 */
public class AppContainer {

    private static Catalog catalog;

    public static void setCatalog(Context context, Catalog catalog) {
        AppContainer.catalog = catalog;
    }

    public static Catalog getCatalog(Context context) {
        return catalog;
    }

    /**
     * The whole stream as UTF-8 text; the stream is closed. A read error gives what was read.
     */
    public static String readStream(InputStream inputStream) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            copy(inputStream, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Decoding happens after the copy, so a failed read still yields the bytes that arrived. A
        // multi-byte character cut off at that point decodes to a replacement character.
        return new String(out.toByteArray(), java.nio.charset.StandardCharsets.UTF_8);
    }

    public static void copyFile(String from, String to) {
        try {
            // copy closes both streams. If the input file cannot be opened, the output file is
            // never created and the error is only printed.
            copy(new FileInputStream(from), new FileOutputStream(to));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        try {
            // Reads in 8 KB chunks and writes only count bytes, since the last read usually fills
            // only part of the buffer.
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        } finally {
            in.close();
            out.close();
        }
    }

    public static boolean isAppInstalled(String packageName, Context context) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void openPlayStore(Context context, String packageName) {
        try {
            // The market scheme needs a store app to handle it. Without one,
            // ActivityNotFoundException leads to the web page for the same package.
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    public static int pxToDp(int px, Context context) {
        // Divides by screen density and rounds. 300 px at density 2.0 gives 150, and 301 px gives
        // 150.5, which rounds to 151.
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }

    /**
     * Ads are for users who have not bought the subscription.
     */
    public static boolean shouldShowAd(Context context) {
        // The context must be a MainActivity, or the cast throws ClassCastException.
        return !((MainActivity) context).hasPurchased();
    }
}
