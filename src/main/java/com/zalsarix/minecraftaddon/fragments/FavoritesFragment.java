/*
 * Shows saved ItemDraft entries in a vertical list driven by an ItemPresenter. The presenter
 * delivers items to showItems, which builds a fresh ModAdapter on each call, and asks the fragment
 * to drop rows or open screens through removeItem and showFragment. Taps go to
 * presenter.handleItem, long presses to showActions, and the action button shares the app.
 */
package com.zalsarix.minecraftaddon.fragments;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalsarix.minecraftaddon.adapters.ModAdapter;
import com.zalsarix.minecraftaddon.model.Item;
import com.zalsarix.minecraftaddon.model.ItemDraft;
import com.zalsarix.minecraftaddon.presenter.ItemPresenter;
import com.zalsarix.minecraftaddon.presenter.ItemView;
import com.zalsarix.minecraftaddon.presenter.ScreenLifecycle;
import com.zalsarix.minecraftaddon.views.ItemListView;
import com.zalsarix.redstonemechaddon.R;

import java.util.ArrayList;

/**
 * Extends the raw BaseFragment, so presenter is typed as ScreenLifecycle and is cast to ItemView
 * at each use.
 */
public class FavoritesFragment extends BaseFragment implements ModAdapter.ItemClickListener, ItemListView {

    RecyclerView recyclerView;

    ModAdapter<ItemDraft> adapter;
    RecyclerView.LayoutManager layoutManager;

    public static FavoritesFragment newInstance() {
        return new FavoritesFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_favorites;
    }

    @Override
    public void removeItem(int position) {
        // adapter stays null until the first showItems, so a removal before then is ignored.
        if (adapter != null) {
            adapter.removeItem(position);
        }
    }

    @Override
    public void onItemClick(Item item) {
        ((ItemView)presenter).handleItem(item);
    }

    @Override
    public void onItemLongClick(int position, Item item) {
        ((ItemView)presenter).showActions(position, ((ItemDraft)item).getPosition());
    }

    @Override
    public void initViews(View view) {
        recyclerView = (RecyclerView)view.findViewById(R.id.recyclerView);
    }

    @Override
    public void showFragment(BaseFragment fragment) {
        showOnBackStack(fragment);
    }

    @Override
    public void showItems(ArrayList<ItemDraft> items) {
        // Replaces the adapter on each call; layoutManager was built in initPresenter, which runs
        // before loadData.
        adapter = new ModAdapter<>(true, items, getActivity(), this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    public ItemView buildPresenter() {
        // The presenter gets this fragment as its view, which is how showItems, removeItem and
        // showFragment are reached.
        return new ItemPresenter(getActivity(), this);
    }

    @Override
    public ScreenLifecycle createPresenter() {
        return buildPresenter();
    }

    @Override
    public String getTitle() {
        return getString(R.string.favorites);
    }

    @Override
    public void initPresenter() {
        layoutManager = new LinearLayoutManager(getActivity());
    }

    @Override
    public void loadContent() {

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        if (view.getId() == R.id.frameLayoutAction) {
            ((ItemView)presenter).shareApp();
        }
    }

    @Override
    public void setupAdapter() {

    }

    @Override
    public boolean hasBackButton() {
        return false;
    }

    @Override
    public int getActionIcon() {
        return R.drawable.share;
    }
}
