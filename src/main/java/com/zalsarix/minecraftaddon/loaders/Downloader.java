package com.zalsarix.minecraftaddon.loaders;

/**
 * onDownloaded carries the saved file's path; onDownloadFailed and onNoConnection carry nothing.
 */
public interface Downloader {

    interface DownloadCallback {
        void onDownloaded(String downloadPath);

        void onDownloadFailed();

        void onNoConnection();
    }

    void download(String url, String fileName, DownloadCallback listener);
}
