package com.zalsarix.minecraftaddon.loaders;

/**
 * onDownloaded carries the saved file's path; onDone and onFailed carry nothing.
 */
public interface Downloader {

    interface DownloadCallback {
        void onDownloaded(String downloadPath);

        void onDone();

        void onFailed();
    }

    void download(String url, String fileName, DownloadCallback listener);
}
