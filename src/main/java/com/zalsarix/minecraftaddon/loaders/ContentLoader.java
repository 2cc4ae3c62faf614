/*
 * Reads the catalog JSON from a given file, or from the bundled raw main resource, and parses it
 * on a ContentTask started through TaskRunner. The task reports to onContentLoaded, which stores a
 * parsed Catalog in AppContainer before calling onLoaded, or calls onError when the result is
 * null.
 */
package com.zalsarix.minecraftaddon.loaders;

import android.content.Context;

import com.zalsarix.minecraftaddon.model.Catalog;
import com.zalsarix.minecraftaddon.tasks.ContentTask;
import com.zalsarix.minecraftaddon.utils.AppContainer;
import com.zalsarix.minecraftaddon.utils.TaskRunner;
import com.zalsarix.redstonemechaddon.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

class ContentLoader extends BaseLoader implements ContentTask.ContentListener, Loader {

    private LoaderCallback callback;

    ContentLoader(Context context, Loader.LoaderCallback callback) {
        super(context);
        this.callback = callback;
    }


    @Override
    public void onContentLoaded(Catalog content) {
        if (content==null){
            callback.onError();
        } else {
            AppContainer.setCatalog(context,content);
            callback.onLoaded();
        }
    }

    @Override
    public void load(String path) {
        ContentTask contentTask = new ContentTask(this);
        InputStream inputStream = null;
        // A null path starts nothing, so the callback is never called.
        if (path != null) {
            File file = new File(path);

            // Fall back to the bundled content when no downloaded file exists
            if (path.equals("") || !file.exists()) {

                // Both branches read the whole stream into a string before starting the task, so
                // the task only parses text.
                inputStream = context.getResources().openRawResource(R.raw.main);

                String jsonString = AppContainer.readStream(inputStream);

                TaskRunner.execute(contentTask, new String[]{jsonString});

            } else {
                try {

                    inputStream = new FileInputStream(file);
                    String json = AppContainer.readStream(inputStream);
                    TaskRunner.execute(contentTask, new String[]{json});

                } catch (FileNotFoundException e) {
                    // When the file disappears between the exists check and the open, the stack
                    // trace is printed and no callback fires.
                    e.printStackTrace();
                }
            }
        }
    }
}
