/*
 * Loads from a given file name and reports success or failure through LoaderCallback.
 */
package com.zalsarix.minecraftaddon.loaders;

public interface Loader {

    interface LoaderCallback {
        void onLoaded();

        void onError();
    }

    void load(String fileName);
}
