/*
 * Base for list screens that pairs each fragment with a presenter whose onResume and onStop follow
 * the fragment's own. On view creation it makes the subclass's presenter and calls initPresenter;
 * then, only while TransitionFlags.disableAnimations is false, it binds the title bar, the action
 * and back areas and two ad banners, and runs loadContent, setupAdapter and presenter.loadData in
 * that order. Subclasses supply the layout, title, icons and presenter through the abstract hooks
 * and handle both click areas in onClick. Forward navigation goes through showOnBackStack.
 */
package com.zalsarix.minecraftaddon.fragments;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalsarix.minecraftaddon.presenter.ScreenLifecycle;
import com.zalsarix.minecraftaddon.utils.TransitionFlags;
import com.zalsarix.redstonemechaddon.R;
import com.revmob.a_2;
import com.revmob.b_2;
import com.startapp.android.publish.banner.Banner;

public abstract class BaseFragment<T extends ScreenLifecycle> extends Fragment implements View.OnClickListener {

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // While disabled, transitions run with an empty zero-length animation
        if (TransitionFlags.disableAnimations) {
            Animation animation = new Animation() {};
            animation.setDuration(0);
            return animation;
        }

        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    /**
     * Hidden in initAds and shown through showStartBanner, which the revMobBanner listener calls
     * from its a(String) method.
     */
    Banner startBanner;
    a_2 revMob;
    com.revmob.b.b.a_2 revMobBanner;

    /**
     * Hides the Banner first, then builds revMob with the key from resources and asks it for
     * revMobBanner. That listener either shows the Banner (a with a reason) or attaches
     * revMobBanner into this view (b); the view is captured so bannerLayout can be found later.
     */
    private void initAds(final View view) {
        startBanner = (Banner)view.findViewById(R.id.startBanner);
        startBanner.hideBanner();

        revMob = a_2.a(getActivity(), new b_2() {

            @Override
            public void a() {
            }

            @Override
            public void b(String reason) {
            }
        }, getString(R.string.revmob_key));

        revMobBanner = revMob.b(getActivity(), new b_2() {

            @Override
            public void a(String reason) {
                showStartBanner();
            }

            @Override
            public void b() {
                showRevMobBanner(view);
            }

            @Override
            public void e() {

            }
        });
    }

    /**
     * Slides this screen in over the shown one and puts the change on the back stack, so back returns.
     */
    protected void showOnBackStack(BaseFragment fragment) {
        // getActivity() must be non-null, so call this only while the fragment is attached.
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        // The four animations are enter, exit, pop enter and pop exit: screens slide left going
        // forward and right going back.
        transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
        transaction.replace(R.id.fragmentContainer, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    protected void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Assigned in onViewCreated from createPresenter; onResume and onStop dereference it.
     */
    protected T presenter;

    TextView titleView;
    ImageView actionIcon;
    FrameLayout actionLayout;
    ImageView backIcon;
    FrameLayout backLayout;

    public abstract int getActionIcon();

    public abstract int getLayoutId();
    public abstract String getTitle();
    public abstract boolean hasBackButton();

    /**
     * Called once per onViewCreated, before initPresenter; its result becomes presenter.
     */
    public abstract T createPresenter();
    public abstract void initViews(View view);
    public abstract void initPresenter();
    /**
     * Runs after initViews and initAds and before setupAdapter and presenter.loadData, and only
     * while animations are enabled.
     */
    public abstract void loadContent();
    public abstract void setupAdapter();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Empty base handler; both the action and back areas route here, so subclasses call super and
     * then check the view id.
     */
    @Override
    public void onClick(View view) {

    }

    /**
     * Posts to the UI thread because view hierarchy changes must happen there; does nothing once
     * detached from the activity.
     */
    public void showRevMobBanner(final View view) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {

            @Override
            public void run() {
                ViewGroup layout = (ViewGroup)view.findViewById(R.id.bannerLayout);
                // A View can have only one parent and addView throws otherwise, so revMobBanner is
                // first removed from any earlier layout.
                if (revMobBanner.getParent() != null) {
                    ((ViewGroup)revMobBanner.getParent()).removeView(revMobBanner);
                }
                layout.addView(revMobBanner);
                revMobBanner.e();
            }
        });
    }

    /**
     * Also hops to the UI thread and is skipped when getActivity() is null.
     */
    public void showStartBanner() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    startBanner.showBanner();
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onResume() {
        super.onResume();

        presenter.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();

        presenter.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Subclasses build their layout manager in initPresenter. It must exist before loadData
        // can lead to showItems. The presenter is made even while animations are disabled, since
        // onResume and onStop call it.
        presenter = createPresenter();
        initPresenter();

        // Everything below is set up only while animations are enabled.
        if (!TransitionFlags.disableAnimations) {
            titleView = (TextView)view.findViewById(R.id.textViewTitle);
            titleView.setText(getTitle());
            // The font is loaded from assets each time a view is created.
            Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "font/disposable.ttf");
            titleView.setTypeface(tf);

            initViews(view);

            actionIcon = (ImageView)view.findViewById(R.id.imageViewAction);
            actionLayout = (FrameLayout)view.findViewById(R.id.frameLayoutAction);
            actionIcon.setImageResource(getActionIcon());
            actionLayout.setOnClickListener(this);

            backIcon = (ImageView)view.findViewById(R.id.imageViewBack);
            backLayout = (FrameLayout)view.findViewById(R.id.frameLayoutBack);
            // Only the icon depends on hasBackButton; the back area gets the click listener either
            // way.
            if (hasBackButton()) {
                backIcon.setImageResource(R.drawable.back);
            }
            backLayout.setOnClickListener(this);
            initAds(view);

            // Content and adapter are prepared before loadData, which can lead to showItems.
            loadContent();
            setupAdapter();
            presenter.loadData();
        }
    }
}
