/*
 * Maps a type name to a loader: "Content" gives ContentLoader and "Db" gives DbLoader. Any other
 * name, or null, returns null, so callers must check the result.
 */
package com.zalsarix.minecraftaddon.loaders;

import android.content.Context;

public class LoaderFactory {

    public static Loader create(String type, Context context, Loader.LoaderCallback callback) {
        Loader loader;
        if (type != null) {
            if (type.equals("Content")) {
                loader = new ContentLoader(context, callback);
            } else if (type.equals("Db")) {
                loader = new DbLoader(context, callback);
            } else {
                loader = null;
            }
        } else {
            loader = null;
        }
        return loader;
    }
}
