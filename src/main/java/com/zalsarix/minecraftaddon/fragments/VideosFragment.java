/*
 * Lists the catalog's video entries and opens a detail screen for the one tapped. createPresenter
 * supplies a VideoListPresenter, which pushes the items into showItems. showItems uses the layout
 * manager made in initPresenter and the list found in initViews, so both must have run first or it
 * fails on a null field. The toolbar's share action reaches the presenter through its Shareable
 * side.
 */
package com.zalsarix.minecraftaddon.fragments;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalsarix.minecraftaddon.adapters.ModAdapter;
import com.zalsarix.minecraftaddon.model.Item;
import com.zalsarix.minecraftaddon.model.Tag;
import com.zalsarix.minecraftaddon.presenter.ScreenLifecycle;
import com.zalsarix.minecraftaddon.presenter.Shareable;
import com.zalsarix.minecraftaddon.presenter.VideoListPresenter;
import com.zalsarix.minecraftaddon.views.VideoListView;
import com.zalsarix.redstonemechaddon.R;

import java.util.ArrayList;

/**
 * Shows the catalog's videos. A tap opens VideoFragment with the video and this screen's title.
 */
public class VideosFragment extends BaseFragment implements ModAdapter.ItemClickListener, VideoListView {

    /**
     * Set by initViews; null until then.
     */
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;

    public static VideosFragment newInstance() {
        return new VideosFragment();
    }

    @Override
    public ScreenLifecycle createPresenter() {
        return new VideoListPresenter(getActivity(), this);
    }

    @Override
    public int getActionIcon() {
        return R.drawable.share;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mods;
    }

    @Override
    public String getTitle() {
        return getString(R.string.videos);
    }

    @Override
    public boolean hasBackButton() {
        return false;
    }

    @Override
    public void initPresenter() {
        // Created only here; showItems attaches it to the list on every call.
        layoutManager = new LinearLayoutManager(getActivity());
    }

    @Override
    public void initViews(View view) {
        recyclerView = (RecyclerView)view.findViewById(R.id.recyclerView);
    }

    @Override
    public void loadContent() {

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        // The action frame carries the share icon from getActionIcon. The cast holds because
        // createPresenter returns a VideoListPresenter, which implements Shareable.
        if (view.getId() == R.id.frameLayoutAction) {
            ((Shareable)presenter).shareApp();
        }
    }

    @Override
    public void onItemClick(Item item) {
        // The item is cast to Tag, matching the Tag list showItems receives, and the Videos title
        // string goes along with it.
        showOnBackStack(VideoFragment.newInstance((Tag)item, getString(R.string.videos)));
    }

    @Override
    public void onItemLongClick(int position, Item item) {
    }

    @Override
    public void setupAdapter() {

    }

    @Override
    public void showItems(ArrayList<Tag> items) {
        // Each call builds a new adapter that replaces the old one instead of updating it. This
        // fragment is the adapter's click listener, so taps come back to onItemClick.
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new ModAdapter<>(false, items, getActivity(), this));
    }
}
