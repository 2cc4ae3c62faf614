/*
 * Starts an update check, with UpdateCallback reporting either no update or a failure.
 */
package com.zalsarix.minecraftaddon.loaders;

public interface Updater {

    interface UpdateCallback {
        void onNoUpdate();

        void onUpdateFailed();
    }

    void checkUpdate();

}
