/*
 * Shows the splash layout with every setup step left empty and hands loading to a
 * ContentPresenter. When that presenter calls showContent, it opens MainActivity and finishes
 * itself.
 */
package com.zalsarix.minecraftaddon.activities;

import android.content.Intent;

import com.zalsarix.minecraftaddon.views.ContentView;
import com.zalsarix.minecraftaddon.presenter.ContentContract;
import com.zalsarix.minecraftaddon.presenter.ContentPresenter;
import com.zalsarix.minecraftaddon.presenter.ScreenLifecycle;
import com.zalsarix.redstonemechaddon.R;

public class SplashActivity extends BaseActivity implements ContentView {
    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initServices() {

    }

    @Override
    public void findViews() {

    }

    @Override
    public void setListeners() {

    }

    @Override
    public void initData() {

    }

    @Override
    public ScreenLifecycle createPresenter() {
        return createSplashPresenter();
    }
    public ContentContract createSplashPresenter() {
        return new ContentPresenter(this, this);
    }

    @Override
    public void showContent() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);

        // Finishing removes the splash, so pressing back on the main screen does not return here.
        finish();
    }
}
