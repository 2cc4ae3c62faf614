/*
 * Reads the version JSON from a given file, or from the bundled raw version resource, and parses
 * it with VersionTask. The task reports back through onDbLoaded with an isDefault flag set by
 * whichever branch started it. A null result is reported as onError and any parsed result as
 * onLoaded.
 */
package com.zalsarix.minecraftaddon.loaders;

import android.content.Context;

import com.zalsarix.minecraftaddon.model.ModInfo;
import com.zalsarix.minecraftaddon.storage.PreferencesStore;
import com.zalsarix.minecraftaddon.tasks.VersionTask;
import com.zalsarix.minecraftaddon.utils.AppContainer;
import com.zalsarix.minecraftaddon.utils.TaskRunner;
import com.zalsarix.redstonemechaddon.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * Parses the version JSON. Only the bundled default stores its version as "db_vers", which
 * UpdateChecker later compares against.
 */
class DbLoader extends BaseLoader implements VersionTask.VersionListener, Loader
{

    private PreferencesStore database;

    private LoaderCallback callback;

    DbLoader(Context context, LoaderCallback callback) {
        super(context);
        this.callback = callback;
        // The preferences store comes from PreferencesStore's getInstance, which is the only place
        // this loader writes the stored version.
        database = PreferencesStore.getInstance(context);
    }

    @Override
    public void onDbLoaded(ModInfo versionInfo, boolean isDefault) {
        if (versionInfo == null) {
            callback.onError();
        } else {
            if(isDefault)
                database.putString("db_vers", versionInfo.getVersion());
            callback.onLoaded();
        }
    }

    @Override
    public void load(String path) {
        InputStream inputStream = null;
        // The path must not be null, because new File(null) throws NullPointerException before any
        // check runs.
        File file = new File(path);

        // Fall back to the bundled version file when no downloaded file exists
        if (path.equals("") || !file.exists()) {
            // True marks the bundled source, so onDbLoaded records this version.
            VersionTask versionTask = new VersionTask(this, true);
            inputStream = context.getResources().openRawResource(R.raw.version);
            String jsonString = AppContainer.readStream(inputStream);
            TaskRunner.execute(versionTask, new String[]{jsonString});

        } else {
            try {

                inputStream = new FileInputStream(file);
                // False marks a downloaded file, whose version onDbLoaded does not store.
                VersionTask versionTask = new VersionTask(this, false);
                String json = AppContainer.readStream(inputStream);

                TaskRunner.execute(versionTask, new String[]{json});

            } catch (FileNotFoundException e) {
                // When the file disappears after the exists check, the trace is printed and the
                // callback never fires.
                e.printStackTrace();
            }
        }
    }

}
