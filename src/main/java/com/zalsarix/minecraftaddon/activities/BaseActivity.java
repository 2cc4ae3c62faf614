/*
 * Runs a fixed setup sequence in onCreate: layout, the subclass steps, then a presenter built by
 * the subclass that is asked to loadData. onResume and onStop are then forwarded to that
 * presenter.
 */
package com.zalsarix.minecraftaddon.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.zalsarix.minecraftaddon.presenter.ScreenLifecycle;

public abstract class BaseActivity<T extends ScreenLifecycle> extends AppCompatActivity {
    protected T presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getLayoutId());

        initServices();
        findViews();
        setListeners();
        initData();

        // The presenter is built only after views, listeners and data are ready, so callbacks it
        // makes during loadData find them set.
        presenter = createPresenter();
        presenter.loadData();
    }


    public abstract int getLayoutId();

    public abstract void initServices();

    public abstract void findViews();

    public abstract void setListeners();

    public abstract void initData();

    public abstract T createPresenter();

    @Override
    protected void onResume() {
        super.onResume();

        presenter.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();

        presenter.onStop();
    }
}
