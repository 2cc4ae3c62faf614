/*
 * Shows one mod's details screen: an image pager, a title, a description, buttons to install or
 * download the behavior and resource packs, and a gif overlay shown while loading. newInstance
 * stores the "mod", "name" and "title" arguments, which loadContent and getTitle read back. The
 * ModPresenter built by createPresenter drives the screen through the ModView callbacks, and
 * clicks go back to it through the presenter field cast to ModDetailsView. The host MainActivity,
 * captured in onAttach, supplies the purchase state, back-press locking and the purchase flow.
 */
package com.zalsarix.minecraftaddon.fragments;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.zalsarix.minecraftaddon.activities.MainActivity;
import com.zalsarix.minecraftaddon.adapters.ImagePagerAdapter;
import com.zalsarix.minecraftaddon.model.Mod;
import com.zalsarix.minecraftaddon.presenter.ModDetailsView;
import com.zalsarix.minecraftaddon.presenter.ModPresenter;
import com.zalsarix.minecraftaddon.presenter.ScreenLifecycle;
import com.zalsarix.minecraftaddon.enums.ItemType;
import com.zalsarix.minecraftaddon.views.ModView;
import com.zalsarix.redstonemechaddon.R;

import java.io.File;
import java.util.ArrayList;

public class PreviewFragment extends BaseFragment implements ModView {

    ViewPager viewPager;
    TextView titleView2;
    TextView descriptionView;
    Button behaviorButton;
    Button resourceButton;
    ImageView gifView;

    /**
     * Interstitial dialog created in initPresenter; it shows nothing until showDownloadProgress
     * hands it a loaded ad.
     */
    private AppLovinInterstitialAdDialog adView;

    MainActivity activity;

    /**
     * The argument keys written here must match the ones getTitle and loadContent read; the Mod
     * travels as a Serializable.
     */
    public static PreviewFragment newInstance(String name, Mod mod, String title) {
        PreviewFragment fragment = new PreviewFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putSerializable("mod", mod);
        args.putString("name", name);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_preview;
    }

    @Override
    public void setImagesMargin(int pageSpacing) {
        // Side padding of twice the spacing, with clipping off, lets the neighbouring pages show
        // at the edges. For example, pageSpacing 16 gives 32 px of padding on each side and a 16
        // px gap between pages.
        final int pageOffset = pageSpacing * 2;
        viewPager.setPadding(pageOffset, 0, pageOffset, 0);
        viewPager.setClipToPadding(false);
        viewPager.setPageMargin(pageSpacing);
    }

    @Override
    public void setTypeface(Typeface typeface) {
        titleView2.setTypeface(typeface);
        resourceButton.setTypeface(typeface);
        behaviorButton.setTypeface(typeface);
        descriptionView.setTypeface(typeface);

    }
    @Override
    public void hideBehaviorButton() {
        behaviorButton.setVisibility(View.GONE);
    }

    @Override
    public void hideResourceButton() {
        resourceButton.setVisibility(View.GONE);
    }

    /**
     * Binds every view field. It must run before the other view callbacks, which use these fields
     * directly.
     */
    @Override
    public void initViews(View layout) {
        viewPager = (ViewPager) layout.findViewById(R.id.viewPager);
        titleView2 = (TextView) layout.findViewById(R.id.textViewModTitle);
        descriptionView = (TextView) layout.findViewById(R.id.textViewDescription);
        behaviorButton = (Button) layout.findViewById(R.id.buttonInstallBehavior);
        resourceButton = (Button) layout.findViewById(R.id.buttonInstallResource);
        gifView = (ImageView)layout.findViewById(R.id.imageViewGif);
    }

    @Override
    public void setModType(ItemType type) {
        // Only download items show the description. Every other type hides both install buttons,
        // and their visibility is left untouched for download items.
        if (type==ItemType.TYPE_DOWNLOAD){
            descriptionView.setVisibility(View.VISIBLE);
        } else {
            resourceButton.setVisibility(View.GONE);
            behaviorButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void setImages(ArrayList<String> images) {
        ImagePagerAdapter adapter = new ImagePagerAdapter(images,getActivity());
        viewPager.setAdapter(adapter);
    }

    @Override
    public void setFavorite(boolean bool) {
        // actionIcon belongs to BaseFragment. True shows the favorites_add drawable and false the
        // plain favorites one.
        actionIcon.setImageResource(bool?R.drawable.favorites_add:R.drawable.favorites);
    }

    @Override
    public ScreenLifecycle createPresenter() {
        return buildPresenter();
    }

    @Override
    public void setDescription(String description) {
        descriptionView.setText(description);
    }

    @Override
    public void showBehaviorButton(boolean isInstalled) {
        // The install label here is what onClick compares against to decide between installing and
        // downloading. Changing this string or the comparison in onClick independently breaks that
        // choice.
        behaviorButton.setText(getString(isInstalled ? R.string.install_behavior : R.string.download_behavior));
        behaviorButton.setBackgroundResource(isInstalled ? R.drawable.btn_ : R.drawable.btn);
    }

    @Override
    public String getTitle() {
        return getArguments().getString("title");
    }

    @Override
    public void showLoadingImage(String gifPath) {
        // The overlay locks the tab layouts and back press. hideLoadingImage must undo each of these
        // steps, or navigation stays blocked after the gif closes.
        gifView.setVisibility(View.VISIBLE);
        gifView.setClickable(true);

        GlideDrawableImageViewTarget imageTarget = new GlideDrawableImageViewTarget(gifView);
        // Glide loads the gif path into a drawable target, so an animated gif plays in the
        // overlay.
        Glide.with(this).load(gifPath).into(imageTarget);

        // Block the navigation tabs while the gif overlay is shown
        getActivity().findViewById(R.id.linearLayoutMods).setClickable(false);
        getActivity().findViewById(R.id.linearLayoutVideos).setClickable(false);
        getActivity().findViewById(R.id.linearLayoutFavorites).setClickable(false);
        // Uses the activity field set in onAttach, so this call needs the fragment to be attached.
        activity.disableBackPress();
    }

    @Override
    public void showResourceButton(boolean isInstalled) {
        resourceButton.setText(getString(isInstalled ? R.string.install_resource : R.string.download_resource));
        resourceButton.setBackgroundResource(isInstalled ? R.drawable.btn_ : R.drawable.btn);
    }

    @Override
    public void initPresenter() {
        // Gets the AppLovin SDK from the application context and binds the interstitial dialog to
        // the current activity.
        adView = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(getActivity().getApplicationContext()), getActivity());
    }

    @Override
    public void openFile(String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Hands the file to any app that accepts the application/mcaddon type, as a file URI.
        // NEW_TASK starts that app in its own task.
        intent.setDataAndType(Uri.fromFile(new File(path)), "application/mcaddon");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When no app handles the type, the error is only logged and the user sees nothing.
            Log.e("asd",e.getMessage());
        }

    }

    @Override
    public void loadContent() {

        ((ModDetailsView) presenter).showMod((Mod) getArguments().getSerializable("mod"));
        // The heading shows the "name" argument, while getTitle returns the separate "title"
        // argument.
        titleView2.setText(getArguments().getString("name"));
    }

    @Override
    public void setupAdapter() {
        // The fragment is the listener for both buttons, and onClick dispatches on the view id.
        resourceButton.setOnClickListener(this);
        behaviorButton.setOnClickListener(this);
    }

    @Override
    public int getActionIcon() {
        return R.drawable.favorites;

    }

    @Override
    public boolean hasBackButton() {
        return true;
    }

    /**
     * The presenter must remain a ModDetailsView, because onClick, loadContent,
     * onRequestPermissionsResult and onRetry all cast it to that type.
     */
    public ModDetailsView buildPresenter() {
        return new ModPresenter(getActivity(), this);
    }

    @Override
    public void showDownloadProgress() {

        // Each call requests a fresh interstitial. Only a received ad is shown, through the dialog
        // from initPresenter, and a failed load shows nothing.
        AppLovinSdk.getInstance(getActivity().getApplicationContext()).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
            @Override
            public void failedToReceiveAd(int errorCode) {
                // load failures are ignored
            }

            @Override
            public void adReceived(AppLovinAd ad) {
                adView.showAndRender(ad);
            }
        });

    }

    @Override
    public void hideLoadingImage() {
        // When the fragment is detached, getActivity is null and nothing is restored. Posting to
        // the UI thread lets this be called from any thread.
        if (getActivity() != null) {

            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    gifView.setVisibility(View.GONE);
                    gifView.setClickable(false);
                    // Unlike showLoadingImage, this uses the activity field rather than
                    // getActivity to re-enable the tabs.
                    activity.findViewById(R.id.linearLayoutMods).setClickable(true);
                    activity.findViewById(R.id.linearLayoutVideos).setClickable(true);
                    activity.findViewById(R.id.linearLayoutFavorites).setClickable(true);
                    activity.enableBackPress();
                }
            });
        }
    }

    @Override
    public void showFileMissing() {
        showToast(getString(R.string.no_file_downloaded));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be MainActivity; any other host throws ClassCastException
        // here.
        activity = (MainActivity) context;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {

            // Pops the back stack only when it has entries; otherwise the click does nothing.
            case R.id.frameLayoutBack:
                FragmentManager manager = getActivity().getSupportFragmentManager();
                if (manager.getBackStackEntryCount() > 0)
                    manager.popBackStack();
                break;
            // The first flag is true when the button shows the install label, which
            // showBehaviorButton(true) sets.
            case R.id.buttonInstallBehavior:
                ((ModDetailsView) presenter).
                        installBehavior(behaviorButton.getText().equals(getString(R.string.install_behavior)), activity.hasPurchased());
                break;
            // Same rule as the behavior button: the first flag is true while the label reads
            // install_resource. The second flag passes the host's purchase state.
            case R.id.buttonInstallResource:
                ((ModDetailsView) presenter).
                        installResource(resourceButton.getText().equals(getString(R.string.install_resource)), activity.hasPurchased());
                break;
            // The favorite state change is left to the presenter, which can report it back through
            // setFavorite.
            case R.id.frameLayoutAction:
                ((ModDetailsView) presenter).toggleFavorite();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ((ModDetailsView) presenter).onPermissionsResult(requestCode, grantResults);

    }

    @Override
    public void onDialogConfirmed() {

        // Confirming the dialog starts the host activity's purchase flow.
        activity.startPurchase();
    }

    /**
     * Asks the presenter to run the last install again.
     */
    public void onRetry() {
        ((ModDetailsView) presenter).retryInstall();
    }

}
