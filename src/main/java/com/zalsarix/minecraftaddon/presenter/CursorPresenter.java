/*
 * Presenter for a list of catalog mods. loadData takes the mod page from AppContainer's catalog,
 * keeps its cursor and passes its items to the CursorView. getCursor returns the value stored by
 * the last loadData, so it is null until loadData has run with a view attached.
 */
package com.zalsarix.minecraftaddon.presenter;

import android.content.Context;

import com.zalsarix.minecraftaddon.utils.AppContainer;
import com.zalsarix.minecraftaddon.views.CursorView;
import com.zalsarix.minecraftaddon.model.Mod;
import com.zalsarix.minecraftaddon.model.PagedList;

public class CursorPresenter extends BasePresenter<CursorView>
        implements Cursored {

    private String cursor;

    public CursorPresenter(Context context, CursorView view) {
        super(context, view);
    }

    @Override
    public String getCursor() {
        return cursor;
    }

    @Override
    public void loadData() {
        // With no view attached nothing is read, and the cursor keeps its earlier value.
        if (view != null) {
            PagedList<Mod> modList = AppContainer.getCatalog(context).getModList();
            cursor = modList.getCursor();
            ((CursorView) view).showItems(modList.getItems());
        }
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onResume() {
    }
}
