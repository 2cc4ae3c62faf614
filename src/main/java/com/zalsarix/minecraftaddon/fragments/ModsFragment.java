/*
 * Lists mods through a CursorPresenter that pushes Mod lists into showItems. Tapping a mod opens a
 * PreviewFragment on the back stack with the presenter's current cursor, the mod and the mods
 * title. The action button shares the app and long presses do nothing.
 */
package com.zalsarix.minecraftaddon.fragments;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalsarix.minecraftaddon.adapters.ModAdapter;
import com.zalsarix.minecraftaddon.model.Item;
import com.zalsarix.minecraftaddon.model.Mod;
import com.zalsarix.minecraftaddon.presenter.CursorPresenter;
import com.zalsarix.minecraftaddon.presenter.Cursored;
import com.zalsarix.minecraftaddon.presenter.ScreenLifecycle;
import com.zalsarix.minecraftaddon.views.CursorView;
import com.zalsarix.redstonemechaddon.R;

import java.util.ArrayList;

/**
 * Extends the raw BaseFragment, so presenter is cast to Cursored wherever its own methods are
 * needed.
 */
public class ModsFragment extends BaseFragment implements ModAdapter.ItemClickListener, CursorView {

    RecyclerView recyclerView;
    ModAdapter<Mod> adapter;
    /**
     * Built in initPresenter, before loadData can call showItems.
     */
    LinearLayoutManager layoutManager;

    public static ModsFragment newInstance() {
        return new ModsFragment();
    }

    public Cursored buildPresenter() {
        return new CursorPresenter(getActivity(), this);
    }

    @Override
    public ScreenLifecycle createPresenter() {
        return buildPresenter();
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
        return getString(R.string.mods);
    }

    @Override
    public boolean hasBackButton() {
        return false;
    }

    @Override
    public void initPresenter() {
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

        if (view.getId() == R.id.frameLayoutAction) {
            ((Cursored)presenter).shareApp();
        }
    }

    @Override
    public void onItemClick(Item item) {
        // Taps before the first showItems, while adapter is still null, are ignored.
        if (adapter != null) {
            Mod mod = (Mod)item;
            // getCursor is read at tap time, so the preview receives the presenter's current
            // value.
            showOnBackStack(PreviewFragment.newInstance(((Cursored)presenter).getCursor(), mod, getString(R.string.mods)));
        }
    }

    @Override
    public void onItemLongClick(int position, Item item) {
    }

    @Override
    public void setupAdapter() {

    }

    @Override
    public void showItems(ArrayList<Mod> items) {
        // Builds a new adapter for every list delivered, replacing the previous one.
        adapter = new ModAdapter<>(true, items, getActivity(), this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        // Only forwards to BaseFragment, which in turn calls presenter.onResume.
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
