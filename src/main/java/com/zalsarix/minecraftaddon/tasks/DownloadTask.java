/*
 * Downloads a URL in the background to directory plus fileName, reporting percentage progress and
 * a final success flag to a DownloadListener. onPreExecute first creates the directory on the UI
 * thread; doInBackground streams the body in 1 KB chunks and publishes a percentage after each
 * one, which reaches listener.onProgress; onPostExecute passes the result and filePath to
 * onDownloaded. A download counts as successful only when the bytes read equal the reported
 * content length, and only then is the file handed to the media scanner.
 */
package com.zalsarix.minecraftaddon.tasks;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownloadTask extends AsyncTask {

    private String directory;
    private Context context;
    private String fileName, filePath;
    private DownloadListener listener;

    public DownloadTask(Context context, DownloadListener listener, String directory, String fileName) {
        this.context = context;
        this.listener = listener;
        this.directory = directory;
        this.fileName = fileName;
    }

    /**
     * Registers the file with the media scanner so it becomes visible to other apps; the
     * completion callback does nothing.
     */
    private void scanFile(String path) {
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[] { path }, null, new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(String path, Uri uri) {
            }
        });
    }

    protected Boolean downloadFile(String... params) {
        boolean status = false;
        try {
            URL url = new URL(params[0]);
            URLConnection conexion = url.openConnection();
            conexion.connect();
            // Plain concatenation, so directory must end with a separator: "/sdcard/Mods/" plus
            // "a.zip" gives "/sdcard/Mods/a.zip".
            this.filePath = directory + fileName;

            long lengthOfFile = conexion.getContentLength();
            long total = 0;
            // The body is read through url.openStream(), which opens a new connection; conexion
            // only supplies the length.
            InputStream input = new BufferedInputStream(url.openStream(), 8192);
            OutputStream output = new FileOutputStream(this.filePath);

            byte data[] = new byte[1024];

            int count;
            while ((count = input.read(data)) != -1) {
                total += count;
                output.write(data, 0, count);
                // Percent done so far, for example 512 of 2048 bytes gives 512 * 100 / 2048 = 25.
                publishProgress(new Integer[] { (int)(total * 100 / lengthOfFile) });
            }
            // The bytes read must match the reported length exactly for the result to be true.
            if(total == lengthOfFile) {
                status = true;
                scanFile(this.filePath);
            }
            output.flush();
            output.close();
            input.close();
        } catch (Exception e) {
            // Any exception leaves status false; if it happens before filePath is set,
            // onDownloaded receives a null path.
            Log.e("Error: ", e.toString());
        }
        return status;
    }

    protected void deliver(Boolean result) {
        super.onPostExecute(result);
        this.listener.onDownloaded(result, filePath);
    }

    /**
     * mkdirs also creates missing parent folders; its result is not checked.
     */
    public void createDirectory(String path) {
        File file = new File(path);
        if (!file.exists())
            file.mkdirs();
    }

    /**
     * Reached from onProgressUpdate on the UI thread; only the first value is passed to the
     * listener.
     */
    protected void publishProgress2(Integer... progress) {
        super.onProgressUpdate(progress);

        listener.onProgress(progress[0]);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return downloadFile((String)params[0]);
    }

    @Override
    protected void onPostExecute(Object o) {
        deliver((Boolean)o);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Runs on the UI thread before doInBackground, so the directory exists when the file is
        // opened.
        createDirectory(this.directory);
    }

    @Override
    protected void onProgressUpdate(Object[] values) {
        // The cast holds because downloadFile publishes an Integer array.
        publishProgress2((Integer[])values);
    }

    public interface DownloadListener {

        void onDownloaded(boolean downloaded, String path);

        void onProgress(Integer progress);
    }
}
