/*
 * Drives the main screen. loadData sets the font, opens the mods tab and may show an update alert,
 * then gets storage permission before the content database is loaded through a Loader. The
 * loader's onLoaded callback starts an UpdateChecker, and a failed check shows a toast. The
 * section field tracks the visible tab, so selecting the current tab again does nothing.
 */
package com.zalsarix.minecraftaddon.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.zalsarix.redstonemechaddon.R;

import java.util.ArrayList;

import com.zalsarix.minecraftaddon.enums.Section;
import com.zalsarix.minecraftaddon.fragments.FavoritesFragment;
import com.zalsarix.minecraftaddon.fragments.ModsFragment;
import com.zalsarix.minecraftaddon.fragments.VideosFragment;
import com.zalsarix.minecraftaddon.views.MainScreenView;
import com.zalsarix.minecraftaddon.loaders.Loader;
import com.zalsarix.minecraftaddon.loaders.LoaderFactory;
import com.zalsarix.minecraftaddon.loaders.UpdateChecker;
import com.zalsarix.minecraftaddon.loaders.Updater;
import com.zalsarix.minecraftaddon.storage.PreferencesStore;

public class MainPresenter extends BasePresenter<MainScreenView>
        implements Loader.LoaderCallback, Updater.UpdateCallback, MainView {

    private Loader loader;

    /**
     * Starts as null, so the first showModsTab call always switches.
     */
    private Section section;

    private Updater updater;

    private PreferencesStore preferences;

    /**
     * Both grants must come back in this order; onPermissionsResult checks them by index.
     */
    private final String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    public MainPresenter(Context context, MainScreenView view) {
        super(context, view);
        // Preferences supply the database path, the alert flag and the update texts. This
        // presenter is the callback for both the loader and the updater.
        preferences = PreferencesStore.getInstance(context);
        loader = LoaderFactory.create("Db", context, this);
        updater = new UpdateChecker(context, this);
    }

    private void showTab(Section tab) {
        view.showSection(tab);
    }

    private void showUpdateAlert() {
        if (preferences.getBoolean("is_alert")) {

            AlertDialog.Builder builder = new AlertDialog.Builder(context);

            final String marketPackage = preferences.getString("market_package");

            // When a market package is stored, the dialog offers a store link; when it is null or
            // empty, the dialog offers only OK.
            if (marketPackage != null && !marketPackage.equals("")) {
                builder.setNegativeButton(getString(R.string.cancel), null);
                builder.setPositiveButton(getString(R.string.get_now), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Tries the market scheme first; if no activity handles it, opens the web
                        // store page for the same package instead.
                        try {
                            context.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + marketPackage)));
                        } catch (ActivityNotFoundException anfe) {
                            context.startActivity(
                                    new Intent(Intent.ACTION_VIEW, Uri.parse(
                                            "https://play.google.com/store/apps/details?id=" + marketPackage)));
                        }
                    }
                });
            } else {
                builder.setNegativeButton(getString(R.string.ok), null);
            }

            builder.setTitle(preferences.getString("update_title"));
            builder.setMessage(preferences.getString("update_message"));

            // Requires the presenter to be built with an Activity context; any other context
            // throws ClassCastException on this cast.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.dialog_update, null);

            final ImageView imageView = (ImageView) dialogView.findViewById(R.id.imageViewGif);
            final ProgressBar progressBar = (ProgressBar) dialogView.findViewById(R.id.progressBarGif);

            GlideDrawableImageViewTarget imageViewTarget = new GlideDrawableImageViewTarget(imageView);

            // Loads the GIF from the stored link into the dialog image. The progress bar is hidden
            // only when the resource is ready, so it stays visible after a load error. Returning
            // false lets Glide keep its default handling.
            Glide.with(context)
                    .load(preferences.getString("gif_link"))
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model,
                                         Target<GlideDrawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model,
                                         Target<GlideDrawable> target,
                                         boolean isFromMemoryCache, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(imageViewTarget);

            builder.setView(dialogView);
            builder.create().show();

            // Cleared after showing, so the alert appears once each time the flag is set to true.
            preferences.putBoolean("is_alert", false);
        }

        // Written on every call, whether or not the alert was shown.
        preferences.putString("extras_prefs_key", "market://details?id=");
    }

    private void showModsTab() {
        // The guard avoids creating the fragment again when this tab is already current; the video
        // and favorites methods follow the same pattern.
        if (section != Section.MODS) {
            section = Section.MODS;
            showTab(section);
            view.showFragment(ModsFragment.newInstance());
        }

    }

    private void showVideosTab() {
        if (section != Section.VIDEO) {
            section = Section.VIDEO;
            showTab(section);
            view.showFragment(VideosFragment.newInstance());
        }
    }

    private void showFavoritesTab() {
        if (section != Section.FAVORITES) {
            section = Section.FAVORITES;
            showTab(section);
            view.showFragment(FavoritesFragment.newInstance());
        }
    }

    private void loadDatabase() {
        // Reads the path on each call; the outcome arrives in onLoaded or onError.
        loader.load(preferences.getString("db_path"));
    }

    @Override
    public void onLoaded() {
        // Update checks start only after a successful load, so a load error skips them.
        updater.checkUpdate();
    }

    @Override
    public void onError() {
        String message = "Error loading data...";
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNoUpdate() {
    }

    @Override
    public void onUpdateFailed() {
        Toast.makeText(context, getString(R.string.check_internet), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void loadData() {
        if (view != null) {
            view.applyTypeface(
                    Typeface.createFromAsset(context.getAssets(), "font/disposable.ttf"));
            // The tab and the alert come before the permission step, so they appear whether or not
            // storage access is granted.
            showModsTab();
            showUpdateAlert();
            // Runtime permissions start at API 23, one above LOLLIPOP_MR1; older versions grant
            // them at install time, so the database loads at once.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                // 350 is the request code of the storage permission request
                view.requestPermissions(permissions, 350);
            } else {
                loadDatabase();
            }
        }
    }

    @Override
    public void onPermissionsResult(int requestCode, int[] permissions) {
        // Requires code 350 and at least two results, with both granted in the order of the
        // permissions field. For example, {GRANTED, DENIED} fails the check, and the database
        // stays unloaded with no message.
        if (requestCode == 350 && permissions.length > 1 &&
                permissions[0] == PackageManager.PERMISSION_GRANTED
                && permissions[1] == PackageManager.PERMISSION_GRANTED) {
            loadDatabase();
        }
    }

    @Override
    public void onTabSelected(int id) {
        // Unknown ids reach default and leave the current tab unchanged.
        switch (id) {
            case R.id.linearLayoutMods:
                showModsTab();
                break;
            case R.id.linearLayoutVideos:
                showVideosTab();
                break;
            case R.id.linearLayoutFavorites:
                showFavoritesTab();
                break;
            default:
                break;
        }
    }

    @Override
    public void confirmExit() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(getString(R.string.exit));
        builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Ends the whole process instead of finishing the activity.
                System.exit(0);
            }
        });
        builder.setNegativeButton(getString(R.string.no), null);
        builder.setMessage(getString(R.string.are_you_sure));
        builder.create().show();
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public boolean hasPurchased(Bundle bundle) {
        // Only 0 counts as success, and getInt returns 0 for a missing key, so a bundle without
        // RESPONSE_CODE still goes on to the list check.
        int response = bundle.getInt("RESPONSE_CODE");
        if (response == 0) {
            ArrayList<String> itemsIds = bundle.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
            if (itemsIds != null) {
                // Returns true at the first com.red entry; a null list or a list without it gives
                // false.
                for (int i = 0; i < itemsIds.size(); ++i) {
                    String sku = itemsIds.get(i);
                    if (sku.equals("com.red")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
