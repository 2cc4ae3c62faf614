/*
 * Mod detail screen as its presenter drives it: permission requests, download progress and a
 * loading image, the behavior and resource buttons with their installed state, the mod's type,
 * description, images and favorite mark, and opening a saved file or reporting it missing.
 */
package com.zalsarix.minecraftaddon.views;

import android.graphics.Typeface;

import com.zalsarix.minecraftaddon.enums.ItemType;

import java.util.ArrayList;

public interface ModView extends BaseView {

    void requestPermissions(String[] permissions, int requestCode);

    void showDownloadProgress();

    void showLoadingImage(String gifPath);

    void hideLoadingImage();

    void showBehaviorButton(boolean isInstalled);

    void hideBehaviorButton();

    void showResourceButton(boolean isInstalled);

    void hideResourceButton();

    void onDialogConfirmed();

    void setModType(ItemType type);

    void setDescription(String description);

    void setImages(ArrayList<String> images);

    void setImagesMargin(int margin);

    void setFavorite(boolean favorite);

    void openFile(String path);

    void showFileMissing();

    void setTypeface(Typeface typeface);
}
