/*
 * Runs one mod's detail screen: showMod fills the view and sets the two download buttons.
 * installBehavior or installResource then shows the unlock dialog, starts a download or opens the
 * downloaded file, depending on the purchased and saved flags. useAltLink and pendingUrl carry the
 * chosen link across the asynchronous steps, from startDownload through the permission request to
 * onPermissionsResult and on to onDownloaded. favoriteId mirrors the favorites row for the current
 * title. showMod must run before the install, retry and favorite calls, since they read
 * currentMod.
 */
package com.zalsarix.minecraftaddon.presenter;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.zalsarix.minecraftaddon.enums.ItemType;
import com.zalsarix.minecraftaddon.utils.AppContainer;
import com.zalsarix.minecraftaddon.utils.ChoiceDialog;
import com.zalsarix.minecraftaddon.utils.ChoiceListener;
import com.zalsarix.minecraftaddon.utils.FileNameUtils;
import com.zalsarix.minecraftaddon.utils.PathConstants;
import com.zalsarix.minecraftaddon.views.ModView;
import com.zalsarix.minecraftaddon.loaders.FileDownloader;
import com.zalsarix.minecraftaddon.loaders.Downloader;
import com.zalsarix.minecraftaddon.model.Category;
import com.zalsarix.minecraftaddon.model.Mod;
import com.zalsarix.minecraftaddon.storage.FavoritesStore;
import com.zalsarix.minecraftaddon.storage.SqliteFavoritesStore;
import com.zalsarix.redstonemechaddon.R;

import java.io.File;

/**
 * Presenter for one mod screen. It drives two download buttons: "behavior" for the behavior
 * link and "resource" for the resource link. It also toggles the favorite and opens downloaded
 * files.
 */
public class ModPresenter extends BasePresenter<ModView> implements Downloader.DownloadCallback, ModDetailsView {
    /**
     * Both are requested together under code 350, and onPermissionsResult needs both of them
     * granted.
     */
    private final String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Link waiting for the permission result; the install methods set it before calling
     * startDownload.
     */
    private String pendingUrl;
    private Downloader downloader;
    private Mod currentMod;
    /**
     * Row id in the favorites table, or -1 when the current title is not saved.
     */
    private int favoriteId = -1;
    private FavoritesStore favorites;
    /**
     * True after installBehavior, false after installResource. It picks the file name, the button
     * onDownloaded refreshes and the branch retryInstall replays.
     */
    private boolean useAltLink;
    /**
     * Category fetched from the catalog's mod list filter; its title, message, gif link and
     * products build the unlock dialog.
     */
    private Category unlockDialog;

    public ModPresenter(Context context, ModView view) {
        super(context, view);
        downloader = new FileDownloader(context);
        favorites = new SqliteFavoritesStore(context);
        unlockDialog = AppContainer.getCatalog(context).getModList().getFilterCategory();
    }

    /**
     * behavior is passed to getFileName: true names the behavior-link file, false the
     * resource-link file.
     */
    private boolean hasLocalFile(boolean behavior) {
        // The directory and the file name are joined by plain concatenation.
        File file = new File(PathConstants.DOWNLOAD_PATH + FileNameUtils.getFileName(context, currentMod, behavior));
        return file.exists();
    }

    private void updateButtons(Mod mod) {
        // Each button is shown only for a valid link, and the flag passed tells the view whether
        // that file is already on disk.
        if (FileNameUtils.isValidLink(mod.getBehaviorLink())) {
            view.showBehaviorButton(hasLocalFile(true));
        } else {
            view.hideBehaviorButton();
        }

        if (FileNameUtils.isValidLink(mod.getResourceLink())) {
            view.showResourceButton(hasLocalFile(false));
        } else {
            view.hideResourceButton();
        }
    }

    private void startDownload(String link) {
        // From API 23 on, the download waits for runtime permission and continues in
        // onPermissionsResult with pendingUrl, so the link argument is used only on older
        // versions.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            view.requestPermissions(storagePermissions, 350);
        } else {
            downloader.download(link, FileNameUtils.getFileName(context, currentMod, useAltLink), this);
            view.showDownloadProgress();
        }
    }

    // Shows the loading animation, then the download options dialog after a delay.
    private void showLoading() {
        view.showLoadingImage("file:///android_asset/loading.gif");
        // Posts to the main looper so the view calls run on the UI thread; the delay comes from
        // the loading_delay_ms resource.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                view.hideLoadingImage();
                showUnlockDialog();
            }
        }, getInteger(R.integer.loading_delay_ms));
    }

    /**
     * Returns true only when the game package is installed; otherwise it shows an alert whose
     * positive button opens the game's store page, and returns false.
     */
    private boolean checkGameInstalled() {
        boolean isInstalled = false;
        if (AppContainer.isAppInstalled(getString(R.string.minecraft_id), context)) {
            isInstalled = true;
        } else {
            AlertDialog.Builder error = new AlertDialog.Builder(context);
            error.setMessage(getString(R.string.game_not_found)).setTitle(getString(R.string.attention));
            error.setNegativeButton(getString(R.string.close), null);
            error.setPositiveButton(getString(R.string.play_store), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    AppContainer.openPlayStore(context, getString(R.string.minecraft_id));
                }
            });
            error.create().show();
        }
        return isInstalled;
    }

    private void showUnlockDialog() {
        final AlertDialog.Builder unlockBuilder = new AlertDialog.Builder(context);
        unlockBuilder.setTitle(unlockDialog.getTitle()).setMessage(unlockDialog.getMessage());
        ChoiceDialog dialogBody = new ChoiceDialog(context);
        dialogBody.setHeader(unlockDialog.getGifLink()).setListener(new ChoiceListener() {
            @Override
            public void onChoice(int tag) {
                // dialog is the field assigned below before show, so it is set by the time a
                // choice arrives.
                dialog.hide();
                // Only tag 0, the first product, confirms; the cancel option and every other
                // product just close the dialog.
                if (view != null && tag == 0) {
                    view.onDialogConfirmed();
                }
            }
        });
        for (int i = 0; i < unlockDialog.getProducts().size(); i++) {
            dialogBody.addOption(unlockDialog.getProducts().get(i).getTitle(), i);
        }
        dialogBody.addOption(getString(R.string.cancel), 1);
        unlockBuilder.setView(dialogBody.build());
        dialog = unlockBuilder.create();
        dialog.show();
    }

    @Override
    public void onDownloadFailed() {
        Toast.makeText(context, getString(R.string.error_download), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPermissionsResult(int requestCode, int[] grantResults) {
        // Checking length > 1 before indexing covers a cancelled request, which returns an empty
        // result array.
        if (requestCode == 350 && grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            // Uses useAltLink as set by the install call that requested permission, so the file
            // name matches the link in pendingUrl.
            downloader.download(pendingUrl, FileNameUtils.getFileName(context, currentMod, useAltLink), this);
            view.showDownloadProgress();
        } else {
            Toast.makeText(context, getString(R.string.permission_error), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showMod(Mod mod) {
        currentMod = mod;
        if (view != null) {
            view.setModType(mod.getSource());
            // Only text-type mods get a description.
            if (mod.getSource() == ItemType.TYPE_TEXT) {
                view.setDescription(mod.getDescription());
            }
            view.setImages(mod.getScreenshots());
            view.setImagesMargin(getDimensionPixels(R.dimen.margin_large));
            // Favorites are matched by title, so two mods sharing a title share one favorite
            // state.
            favoriteId = favorites.findIdByTitle(mod.getTitle());
            view.setFavorite(favoriteId != -1);
            updateButtons(mod);
        }
    }

    @Override
    public void onDownloaded(String result) {
        // Refreshes only the button of the branch last started; if the file is not on disk yet,
        // the buttons stay as they were.
        if (useAltLink) {
            if (hasLocalFile(true)) {
                view.showBehaviorButton(hasLocalFile(true));
            }
        } else {
            if (hasLocalFile(false)) {
                view.showResourceButton(hasLocalFile(false));
            }
        }
    }

    @Override
    public void installBehavior(boolean saved, boolean purchased) {
        useAltLink = true;
        // Order of checks: not purchased shows the unlock flow, purchased but not saved downloads,
        // and saved opens the file once the game is found. An invalid behavior link makes the
        // download branch do nothing.
        if (!purchased) {
            showLoading();
        } else if (!saved) {
            if (FileNameUtils.isValidLink(currentMod.getBehaviorLink())) {
                pendingUrl = currentMod.getBehaviorLink();
                startDownload(pendingUrl);
            }
        } else if (checkGameInstalled()) {
            // useAltLink is true here, so this checks for and opens the behavior file.
            if (hasLocalFile(useAltLink)) {
                view.openFile(PathConstants.DOWNLOAD_PATH + FileNameUtils.getFileName(context, currentMod, useAltLink));
            } else {
                view.showFileMissing();
            }
        }
    }

    @Override
    public void installResource(boolean saved, boolean purchased) {
        // Mirrors installBehavior for the resource link; false makes the file name, onDownloaded
        // and retryInstall follow the resource branch.
        useAltLink = false;
        if (!purchased) {
            showLoading();
        } else if (!saved) {
            if (FileNameUtils.isValidLink(currentMod.getResourceLink())) {
                pendingUrl = currentMod.getResourceLink();
                startDownload(pendingUrl);
            }
        } else if (checkGameInstalled()) {
            if (hasLocalFile(useAltLink)) {
                view.openFile(PathConstants.DOWNLOAD_PATH + FileNameUtils.getFileName(context, currentMod, useAltLink));
            } else {
                view.showFileMissing();
            }
        }
    }

    @Override
    public void onNoConnection() {
        Toast.makeText(context, getString(R.string.check_internet), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void toggleFavorite() {
        if (view != null) {
            if (favoriteId == -1) {
                // insert returns the new row id, or -1 on failure, which leaves the mod unmarked.
                favoriteId = (int) favorites.addFavorite(currentMod);
            } else {
                // If no row was deleted, favoriteId is kept and the view still shows the mod as a
                // favorite.
                if (favorites.removeFavorite(favoriteId)) {
                    favoriteId = -1;
                }
            }
            view.setFavorite(favoriteId != -1);
        }
    }

    @Override
    public void retryInstall() {
        // Replays the last branch with saved false and purchased true, which goes straight to the
        // download step.
        if (!useAltLink) {
            installResource(false, true);
        } else {
            installBehavior(false, true);
        }
    }

    @Override
    public void loadData() {
        if (view != null) {
            view.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/disposable.ttf"));
        }
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onResume() {
        // Files may have been added or removed while the screen was away, so the button states are
        // recomputed; before showMod there is nothing to refresh.
        if (currentMod != null) {
            updateButtons(currentMod);
        }
    }
}
