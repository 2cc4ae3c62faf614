package com.zalsarix.minecraftaddon.utils;

import android.os.Environment;

import java.io.File;

/**
 * The folder add-on files are downloaded to and looked up in, ending in a separator.
 */
public class PathConstants {

    public static final String DOWNLOAD_DIR = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DOWNLOADS) + File.separator;

    public static final String DOWNLOAD_PATH = DOWNLOAD_DIR;
}
