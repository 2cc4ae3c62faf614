/*
 * Presenter for the favorites list: loadData reads favorites from a SQLite-backed FavoritesStore
 * and gives them to the ItemListView. showActions opens a dialog whose choice removes a favorite
 * from the store and then from the view. handleItem opens a PreviewFragment for MOD entries.
 */
package com.zalsarix.minecraftaddon.presenter;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Vibrator;
import android.support.v7.app.AlertDialog;

import com.zalsarix.redstonemechaddon.R;

import com.zalsarix.minecraftaddon.enums.ContentKind;
import com.zalsarix.minecraftaddon.fragments.PreviewFragment;
import com.zalsarix.minecraftaddon.utils.AppContainer;
import com.zalsarix.minecraftaddon.views.ItemListView;
import com.zalsarix.minecraftaddon.model.Item;
import com.zalsarix.minecraftaddon.model.ItemDraft;
import com.zalsarix.minecraftaddon.storage.FavoritesStore;
import com.zalsarix.minecraftaddon.storage.SqliteFavoritesStore;

public class ItemPresenter extends BasePresenter<ItemListView>
        implements ItemView {

    private Vibrator vibrator;

    private FavoritesStore favoritesStore;

    public ItemPresenter(Context context, ItemListView view) {
        super(context, view);
        // The store and the vibrator are created once here and reused by every later call.
        favoritesStore = new SqliteFavoritesStore(context);
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    @Override
    public void showActions(final int position, final int id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(getString(R.string.actions));
        // Any entry of the actions array starts removal, because which is not checked.
        builder.setItems(R.array.actions, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The order matters: with no view the store is left untouched, and the row is
                // removed only when removeFavorite reports success, which keeps the list and the
                // store in step.
                if (view != null && favoritesStore.removeFavorite(id)) {
                    view.removeItem(position);
                }
            }
        });
        builder.setNegativeButton(getString(R.string.cancel), null);
        builder.create().show();
        // Vibrates for 20 milliseconds as the dialog appears.
        vibrator.vibrate(20);
    }

    @Override
    public void handleItem(Item item) {
        if (view != null) {
            // Requires every item in this list to be an ItemDraft; any other Item subtype throws
            // ClassCastException here.
            ItemDraft entry = (ItemDraft) item;
            if (entry.getType() == ContentKind.MOD) {
                // The preview receives the current cursor of the catalog mod list, a fresh Mod
                // from build and the favorites label; other ContentKind values open nothing.
                PreviewFragment f = PreviewFragment.
                        newInstance(AppContainer.getCatalog(context).getModList().getCursor(),
                                entry.build(), getString(R.string.favorites));
                view.showFragment(f);
            }
        }
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void loadData() {
        if (view != null) {
            ((ItemListView) view).showItems(favoritesStore.getFavorites());
        }
    }
}
