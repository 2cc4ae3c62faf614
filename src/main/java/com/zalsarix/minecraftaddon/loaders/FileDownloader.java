/*
 * Downloads a URL into the download directory behind a modal progress dialog, checking
 * connectivity first. download stores the URL, file name and callback, then runs an
 * InternetChecker. onConnected shows the dialog and starts a DownloadTask, whose progress and
 * result update the dialog, close it and go to the stored callback. The fields hold one request,
 * so a second download started before the first ends overwrites them.
 */
package com.zalsarix.minecraftaddon.loaders;

import android.app.ProgressDialog;
import android.content.Context;

import com.zalsarix.minecraftaddon.connectivity.InternetChecker;
import com.zalsarix.minecraftaddon.utils.PathConstants;
import com.zalsarix.minecraftaddon.utils.TaskRunner;
import com.zalsarix.redstonemechaddon.R;

public class FileDownloader extends BaseLoader implements com.zalsarix.minecraftaddon.tasks.DownloadTask.DownloadListener, Downloader
, InternetChecker.ConnectivityListener
{
    private ProgressDialog dialog;
    private DownloadCallback callback;
    private String url;
    private String fileName;

    public FileDownloader(Context context) {
        super(context);
        // The dialog needs a context that can show windows. Its range is 0 to 100, so progress
        // values are read as percentages.
        dialog = new ProgressDialog(context);
        dialog.setMessage(context.getString(R.string.downloading));
        dialog.setMax(100);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setCancelable(false);
    }

    @Override
    public void onConnected() {

        dialog.show();
        com.zalsarix.minecraftaddon.tasks.DownloadTask downloadTask = new com.zalsarix.minecraftaddon.tasks.DownloadTask(context, this, PathConstants.DOWNLOAD_DIR, fileName);
        TaskRunner.execute(downloadTask, new String[]{url});
        System.out.println(url);
    }

    @Override
    public void onProgress(Integer number) {
        dialog.setProgress(number);
    }

    @Override
    public void download(String url, String fileName, DownloadCallback callback) {
        this.callback = callback;
        this.url = url;
        this.fileName = fileName;
        TaskRunner.execute(new InternetChecker(this));
    }

    @Override
    public void onDownloaded(boolean isSuccess, String path) {
        // Resetting to 0 makes the next download's dialog start from an empty bar.
        dialog.setProgress(0);
        dialog.dismiss();
        if (isSuccess) {
            callback.onDownloaded(path);
        } else {
            callback.onDownloadFailed();
        }
    }

    @Override
    public void onDisconnected() {
        // When there is no connection, the dialog is never shown and only onNoConnection is
        // called.
        callback.onNoConnection();
    }
}
