/*
 * Loads content from the path saved in preferences and reveals it no sooner than 2.5 seconds after
 * the load began. loadData stamps the start time and hands the path to the loader. The loader
 * reports back through onLoaded or onError on this presenter, and onLoaded measures the elapsed
 * time against that stamp.
 */
package com.zalsarix.minecraftaddon.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.zalsarix.minecraftaddon.views.ContentView;
import com.zalsarix.minecraftaddon.loaders.Loader;
import com.zalsarix.minecraftaddon.loaders.LoaderFactory;
import com.zalsarix.minecraftaddon.storage.PreferencesStore;

public class ContentPresenter extends BasePresenter<ContentView> implements Loader.LoaderCallback, ContentContract {
    private Loader contentLoader;
    private Handler handler;
    private PreferencesStore prefs;
    /**
     * Set by loadData; while it is still 0, onLoaded sees a huge elapsed time and shows the
     * content at once.
     */
    private long lastLoadTime;

    public ContentPresenter(Context context, ContentView view) {
        super(context, view);
        prefs = PreferencesStore.getInstance(context);
        handler = new Handler(Looper.getMainLooper());
        contentLoader = LoaderFactory.create("Content", context, ContentPresenter.this);
    }

    @Override
    public void onLoaded() {
        long ms = System.currentTimeMillis();
        // Example: a load that finishes 900 ms after loadData gives a 1600 ms delay on the
        // main-thread handler.
        long ms2 = ms - lastLoadTime;

        // Keep the loading screen visible for at least 2.5 seconds.
        if (ms2 < 2500) {
            handler.postDelayed(new Runnable() {
                public void run() {
                    if (view != null) {
                        view.showContent();
                    }
                }
            }, 2500 - ms2);
        } else {
            if (view != null) {
                view.showContent();
            }
        }
    }

    @Override
    public void onError() {
        Toast.makeText(context, "Error loading data...", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void loadData() {
        lastLoadTime = System.currentTimeMillis();
        contentLoader.load(prefs.getString("content_path"));
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onResume() {

    }
}
