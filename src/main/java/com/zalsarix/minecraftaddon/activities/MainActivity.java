/*
 * Hosts the main tabbed screen. Tab clicks, back presses and permission results go to a
 * MainPresenter, which calls back through showSection, showFragment, applyTypeface and showAds.
 * The activity also binds to the Play Store in-app billing service and keeps the binder in
 * billingService while connected. It uses that binder to check subscription purchases and to start
 * the purchase flow, whose result comes back in onActivityResult. The ad SDKs are set up in
 * initServices, but ads are loaded only when the presenter calls showAds.
 */
package com.zalsarix.minecraftaddon.activities;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.vending.billing.IInAppBillingService;
import com.applovin.sdk.AppLovinSdk;
import com.zalsarix.minecraftaddon.enums.Section;
import com.zalsarix.minecraftaddon.fragments.BaseFragment;
import com.zalsarix.minecraftaddon.fragments.PreviewFragment;
import com.zalsarix.minecraftaddon.fragments.VideoFragment;
import com.zalsarix.minecraftaddon.utils.AdState;
import com.zalsarix.minecraftaddon.utils.AppContainer;
import com.zalsarix.minecraftaddon.utils.SwipeGestureListener;
import com.zalsarix.minecraftaddon.utils.TransitionFlags;
import com.zalsarix.minecraftaddon.views.MainScreenView;
import com.zalsarix.minecraftaddon.presenter.MainPresenter;
import com.zalsarix.minecraftaddon.presenter.MainView;
import com.zalsarix.minecraftaddon.presenter.ScreenLifecycle;
import com.zalsarix.redstonemechaddon.R;
import com.revmob.a_2;
import com.revmob.b_2;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity implements ServiceConnection, View.OnClickListener, SwipeGestureListener.SwipeListener, MainScreenView {
    /**
     * Assigned in initAds and used only by loadRevMobAd.
     */
    private a_2 revMob;
    /**
     * Replaced on every loadRevMobAd call; the listener passed there calls back into this field.
     */
    private com.revmob.b.c.a_2 revMobAd;
    TextView modsTab, videosTab, favoritesTab;
    LinearLayout modsLayout, videosLayout, favoritesLayout;
    StartAppAd startAppAd;
    GestureDetector gestureDetector;
    IInAppBillingService billingService;
    /**
     * When false, onBackPressed ignores the back key entirely; enableBackPress and
     * disableBackPress switch it.
     */
    private boolean backPressEnabled = true;

    private void clearBackStack() {
        FragmentManager fm = getSupportFragmentManager();
        // The shared static flag is raised only while the synchronous pop runs and lowered right
        // after, so only code reading it during this pop sees it set.
        TransitionFlags.disableAnimations = true;
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry, leaving the back stack
        // empty.
        fm.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        TransitionFlags.disableAnimations = false;
    }
    private void initAds() {
        startAppAd = new StartAppAd(this);
        // Built with the revmob_key string resource; the listener given here has an empty
        // callback.
        revMob = a_2.a(this, new b_2() {
            @Override
            public void a() {
            }
        }, getString(R.string.revmob_key));
    }
    private void loadAds() {
        // startAppAd must already exist from initAds, because the RevMob listener below shows it.
        startAppAd.loadAd();
        loadRevMobAd();
    }
    private void loadRevMobAd() {
        // In this listener a(String) shows the StartApp ad loaded in loadAds, and b() calls a on
        // revMobAd itself, so the field must be assigned before b runs.
        revMobAd = revMob.a(this, new b_2() {
            @Override
            public void a(String s) {
                startAppAd.showAd();
            }

            @Override
            public void b() {
                revMobAd.a();
            }

            @Override
            public void c() {

            }

            @Override
            public void d() {

            }

            @Override
            public void e() {

            }
        });
    }

    @Override
    public void applyTypeface(Typeface typeface) {
        modsTab.setTypeface(typeface);
        videosTab.setTypeface(typeface);
        favoritesTab.setTypeface(typeface);
    }

    @Override
    public void showSection(Section selectedSection) {
        // The selected tab's layout gets the gradient and the other two get colorPrimary_80. For
        // example, Section.VIDEO gives videosLayout the gradient and leaves the mods and
        // favourites layouts plain.
        modsLayout.setBackgroundResource(selectedSection == Section.MODS ? R.drawable.gradient : R.color.colorPrimary_80);
        videosLayout.setBackgroundResource(selectedSection == Section.VIDEO ? R.drawable.gradient : R.color.colorPrimary_80);
        favoritesLayout.setBackgroundResource(selectedSection == Section.FAVORITES ? R.drawable.gradient : R.color.colorPrimary_80);
    }

    @Override
    public void showFragment(BaseFragment fragment) {
        // The stack is emptied first and the replace below is not added to it, so the new fragment
        // has nothing to pop back to.
        clearBackStack();

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragmentContainer, fragment);
        transaction.commit();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch goes to the gesture detector before normal dispatch, so swipes are seen even
        // when a child view consumes the event. The return value still comes from the default
        // dispatch.
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initServices() {
        // The package is set so the intent is explicit, which newer Android releases require for
        // bindService.
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        // Binding is asynchronous: billingService stays null until onServiceConnected, and until
        // then hasPurchased returns false and startPurchase does nothing.
        bindService(serviceIntent, this, Context.BIND_AUTO_CREATE);

        gestureDetector = new GestureDetector(this,
                new SwipeGestureListener(this,
                        getResources().getInteger(R.integer.first_counter),
                        getResources().getInteger(R.integer.second_counter)));

        // The SDKs are initialised here, before initAds creates the ad objects that use them.
        StartAppAd.disableSplash();
        StartAppSDK.init(this, getString(R.string.startApp_app_id), false);

        AppLovinSdk.initializeSdk(getApplicationContext());

        initAds();
    }

    @Override
    public void findViews() {
        modsTab = (TextView) findViewById(R.id.textViewMods);
        videosTab = (TextView) findViewById(R.id.textViewVideos);
        favoritesTab = (TextView) findViewById(R.id.textViewFavorites);
        modsLayout = (LinearLayout) findViewById(R.id.linearLayoutMods);
        videosLayout = (LinearLayout) findViewById(R.id.linearLayoutVideos);
        favoritesLayout = (LinearLayout) findViewById(R.id.linearLayoutFavorites);
    }

    @Override
    public void setListeners() {
        modsLayout.setOnClickListener(this);
        videosLayout.setOnClickListener(this);
        favoritesLayout.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public ScreenLifecycle createPresenter() {
        return createMainPresenter();
    }
    public MainView createMainPresenter() {
        return new MainPresenter(this, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 1001 is the request code startPurchase passes to startIntentSenderForResult, so only
        // purchase-flow results are handled here.
        if (requestCode == 1001) {
            String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");

            // Only a successful result is parsed, and its productId must equal the subscription
            // requested in startPurchase.
            if (resultCode == RESULT_OK) {
                try {
                    JSONObject jo = new JSONObject(purchaseData);
                    String sku = jo.getString("productId");

                    if(sku.equals("com.red")){
                        BaseFragment fragment = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);

                        // An open preview fragment is asked to retry through onRetry; any other
                        // fragment is left untouched.
                        if(fragment instanceof PreviewFragment){
                            ((PreviewFragment)fragment).onRetry();
                        }
                    }
                } catch (JSONException e) {
                    // A malformed purchase payload is logged and otherwise ignored.
                    e.printStackTrace();
                }
            } 
        }
    }

    @Override
    public void onBackPressed() {
        // While disabled, the back press reaches neither the fragment stack nor the activity.
        if(backPressEnabled){
            BaseFragment fragment = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
            // Preview and video screens get the default back behaviour. Any other fragment,
            // including an empty container where instanceof is false, asks the presenter to
            // confirm exit.
            if (fragment instanceof PreviewFragment || fragment instanceof VideoFragment) {
                super.onBackPressed();
            } else {
                ((MainView)presenter).confirmExit();
            }
        }
    }

    /**
     * The clicked layout's view id tells the presenter which tab was chosen.
     */
    @Override
    public void onClick(View view) {
        ((MainView) presenter).onTabSelected(view.getId());
    }

    @Override
    protected void onDestroy() {
        // Unbinding happens only if the connection completed and billingService was set.
        if (billingService != null) {
            unbindService(this);
        }

        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The request code travels with the results so the presenter can match them to its own
        // request.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        ((MainView)presenter).onPermissionsResult(requestCode, grantResults);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // asInterface wraps the binder in the AIDL billing interface used by hasPurchased and
        // startPurchase.
        billingService = IInAppBillingService.Stub.asInterface(service);
    }
    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Clearing the field sends both billing methods down their null-service paths.
        billingService = null;
    }

    @Override
    protected void onStop() {
        // super.onStop already forwards to the presenter through BaseActivity. After that, if
        // AppContainer.shouldShowAd approves, the shared AdState counter is reset to 0 and its
        // show flag is set.
        super.onStop();

        if (AppContainer.shouldShowAd(this)) {
            AdState.shownCount = 0;
            AdState.shouldShowAd = true;
        }
    }

    @Override
    public void showAds() {
        loadAds();
    }

    /**
     * Returns false when the service is unbound or the remote call throws; otherwise the presenter
     * decides based on the returned subscription purchases bundle.
     */
    public boolean hasPurchased() {
        boolean result = false;

        try {
            if (billingService == null) {
                result = false;
            } else {
                Bundle purchaseHistory = billingService.getPurchases(3, getPackageName(), "subs", null);
                result = ((MainView)presenter).hasPurchased(purchaseHistory);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return result;
    }
    /**
     * Launches the buy intent for the subscription product with request code 1001, which
     * onActivityResult matches. Nothing happens if the service is unbound or no BUY_INTENT comes
     * back, and remote or send failures are only logged.
     */
    public void startPurchase() {
        try {
            if(billingService != null){
                Bundle buyIntentBundle = billingService.getBuyIntent(3, getPackageName(), "com.red", "subs", "app_buy");
                PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
                if(pendingIntent != null){
                    startIntentSenderForResult(pendingIntent.getIntentSender(), 1001, new Intent(), 0, 0, 0);
                }
            }
        } catch (RemoteException | IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }
    public void enableBackPress(){
        backPressEnabled = true;
    }
    public void disableBackPress(){
        backPressEnabled = false;
    }
}
