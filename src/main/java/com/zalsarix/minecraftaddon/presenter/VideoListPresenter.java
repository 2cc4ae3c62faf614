/*
 * Feeds the video list screen with the item list of the catalog held by AppContainer, and
 * implements Shareable so the screen's share action can reach it.
 */
package com.zalsarix.minecraftaddon.presenter;

import android.content.Context;

import com.zalsarix.minecraftaddon.utils.AppContainer;
import com.zalsarix.minecraftaddon.views.VideoListView;

/**
 * Shows the catalog's videos.
 */
public class VideoListPresenter extends BasePresenter<VideoListView> implements Shareable {

    public VideoListPresenter(Context context, VideoListView view) {
        super(context, view);
    }

    @Override
    public void loadData() {
        // The view may already be gone. The catalog must be set by now, or getCatalog returns null
        // and the chained call throws.
        if (view != null) {
            view.showItems(AppContainer.getCatalog(context).getItemList().getItems());
        }
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onResume() {
    }
}
