package com.zalsarix.minecraftaddon.presenter;

import com.zalsarix.minecraftaddon.model.Mod;

public interface ModDetailsView extends ScreenLifecycle {

    void hideProgress();

    void setEmpty(boolean visible, boolean fullScreen);

    void setLoading(boolean visible, boolean fullScreen);

    void showMod(Mod mod);

    void showProgress();

    void onPermissionsResult(int requestCode, int[] permissions);
}
