/*
 * Runs the update as a chain of callbacks sharing one instance. checkUpdate starts the
 * InternetChecker, onConnected starts the version download, and onDownloaded tells the two
 * downloads apart by their path. The versionInfo field carries the parsed version from onDbLoaded
 * to the final step. All files live under baseDir, which the constructor completes with the
 * package name.
 */
package com.zalsarix.minecraftaddon.loaders;

import android.content.Context;
import android.os.Environment;

import com.zalsarix.minecraftaddon.connectivity.InternetChecker;
import com.zalsarix.minecraftaddon.model.ModInfo;
import com.zalsarix.minecraftaddon.storage.PreferencesStore;
import com.zalsarix.minecraftaddon.tasks.DownloadTask;
import com.zalsarix.minecraftaddon.tasks.VersionTask;
import com.zalsarix.minecraftaddon.utils.AppContainer;
import com.zalsarix.minecraftaddon.utils.TaskRunner;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.security.GeneralSecurityException;

/**
 * Update flow: check connectivity, then download and parse the version file. Only if its
 * version differs from the stored "db_vers" is the content file downloaded. Once both have
 * arrived, they are copied to their final names and the prefs are rewritten.
 */
public class UpdateChecker extends BaseLoader
        implements VersionTask.VersionListener, DownloadTask.DownloadListener,
        Updater, InternetChecker.ConnectivityListener {


    /**
     * The temp names are download targets; the final names are written only by copying both temp
     * files.
     */
    private final String dbTempFile = "db_temp.json";
    private final String mainTempFile = "main_temp.json";
    private final String dbFile = "db.json";
    private final String mainFile = "main.json";

    private String baseDir = Environment.getExternalStorageDirectory()
            + File.separator + "Android/data/";

    /**
     * mainTempKey goes with the content download and dbTempKey with the version download, each as
     * the second argument of com.c.a.a.a.
     */
    private final String mainTempKey = "lFHcVs1YogwwRdUsJP7H28ww/toPTzJtxRkjmqwWs4DgdngHmWb2fRB01qaCOFu6qRFs0FERlmMu4JD/BoEw/w==";
    private final String dbTempKey = "lFHcVs1YogwwRdUsJP7H28ww/toPTzJtxRkjmqwWs4DgdngHmWb2fRB01qaCOFu62fpbWaIl+DMVtaZ8zB0qgM658wL83BWCEKbk553ChxU=";
    private PreferencesStore prefs;
    private ModInfo versionInfo;
    private UpdateCallback updateCallback;
    private BufferSize bufferSize;

    private String buildKeyName(Context context) {

        // Appends mainFile to the stored "extras_prefs_key" value to form the first part of the
        // argument used by both downloads.
        String something = prefs.getString("extras_prefs_key");
        return something.concat(mainFile);
    }

    public UpdateChecker(Context context, UpdateCallback callback) {

        super(context);
        prefs = PreferencesStore.getInstance(context);
        // getSizeBytes turns 2015 into 128960, which is appended as decimal text after
        // buildKeyName in both download calls.
        bufferSize = new BufferSize(context, 2015);
        updateCallback = callback;
        // After this line, baseDir reads external storage + "Android/data/" + package name +
        // separator, for example ".../Android/data/com.example/".
        baseDir += context.getApplicationContext().getPackageName() + File.separator;
    }

    @Override
    public void onConnected() {
        DownloadTask downloadTask = new DownloadTask(context, this, baseDir, dbTempFile);
        try {
            // A GeneralSecurityException is only printed, so no download starts and no callback
            // fires.
            TaskRunner.execute(downloadTask, new String[]{com.c.a.a.a(buildKeyName(context) + String.valueOf(bufferSize.getSizeBytes()), dbTempKey)});
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDbLoaded(ModInfo versionInfo, boolean isDefault) {
        // A version file that did not parse fails the update.
        if (versionInfo == null) {
            updateCallback.onUpdateFailed();
            return;
        }
        String initialVer = prefs.getString("db_vers");
        String incomeVer = versionInfo.getVersion();


        // When the versions match, nothing further happens and neither callback is called.
        if (!initialVer.equals(incomeVer)) {
            // Kept so the final step in onDownloaded can write this version's fields to prefs.
            this.versionInfo = versionInfo;

            DownloadTask downloadTask = new DownloadTask(context, this, baseDir, mainTempFile);
            try {
                TaskRunner.execute(downloadTask, new String[]{com.c.a.a.a(buildKeyName(context) + String.valueOf(bufferSize.getSizeBytes()), mainTempKey)});
            } catch (GeneralSecurityException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onProgress(Integer number) {

    }

    @Override
    public void onDownloaded(boolean isSuccess, String downloadPath) {
        if (isSuccess) {
            // The version file is parsed first; the content file arriving completes the update
            if (downloadPath.equals(baseDir + dbTempFile)) {

                // The false flag has no effect here, because this class's onDbLoaded ignores
                // isDefault.
                VersionTask versionTask = new VersionTask(this, false);
                InputStream inputStream;
                File file = new File(downloadPath);
                try {

                    inputStream = new FileInputStream(file);
                    String json = AppContainer.readStream(inputStream);
                    TaskRunner.execute(versionTask, new String[]{json});
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            } else {
                // Both temp files are copied to their final names before the prefs are changed to
                // point at them. Success sets is_alert to true instead of calling updateCallback.
                String dbPath = baseDir + dbFile;
                String contentPath = baseDir + mainFile;
                AppContainer.copyFile(baseDir + dbTempFile, dbPath);
                AppContainer.copyFile(baseDir + mainTempFile, contentPath);
                prefs.putString("db_path", dbPath);
                prefs.putString("db_vers", versionInfo.getVersion());
                prefs.putString("content_path", contentPath);
                prefs.putString("update_message", versionInfo.getUpdateMessage());
                prefs.putString("update_title", versionInfo.getUpdateTitle());
                prefs.putString("market_package", versionInfo.getMarketId());
                prefs.putString("gif_link", versionInfo.getGifLink());
                prefs.putBoolean("is_alert", true);
            }
        } else {
            // A failure of either download ends with onUpdateFailed.
            updateCallback.onUpdateFailed();
        }


    }

    @Override
    public void onDisconnected() {

        // No connection is reported as onNoUpdate, not as a failure.
        updateCallback.onNoUpdate();
    }

    @Override
    public void checkUpdate() {

        // Entry point of the chain; the rest continues in onConnected or onDisconnected.
        TaskRunner.execute(new InternetChecker(this));
    }

}
