/*
 * Plays a video tag's embed in a WebView. newInstance stores the Tag and a title, and
 * initPresenter passes the Tag to the VideoPresenter built by createPresenter. loadContent
 * configures the WebView, waits for layout, then asks the presenter for an embed sized to the
 * view; the presenter returns it through loadHtml. The thumbnail and progress bar cover the player
 * until a page finishes loading. When the view is destroyed, the WebView is pointed at a blank
 * page shortly afterwards.
 */
package com.zalsarix.minecraftaddon.fragments;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalsarix.minecraftaddon.model.Tag;
import com.zalsarix.minecraftaddon.presenter.ScreenLifecycle;
import com.zalsarix.minecraftaddon.presenter.VideoContract;
import com.zalsarix.minecraftaddon.presenter.VideoPresenter;
import com.zalsarix.minecraftaddon.views.VideoView;
import com.zalsarix.redstonemechaddon.R;

@SuppressLint("SetJavaScriptEnabled")
public class VideoFragment extends BaseFragment implements VideoView {

    WebView webView;
    ProgressBar progressBar;
    ImageView thumbnail;
    TextView titleView3;

    /**
     * These argument keys must match the reads in initPresenter and getTitle.
     */
    public static VideoFragment newInstance(Tag video, String title) {
        VideoFragment fragment = new VideoFragment();
        Bundle args = new Bundle();
        args.putSerializable("video", video);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_play;
    }

    @Override
    public void initViews(View layout) {
        webView = (WebView) layout.findViewById(R.id.webView);
        progressBar = (ProgressBar)layout.findViewById(R.id.progressBarVideo);
        thumbnail = (ImageView)layout.findViewById(R.id.imageViewVideo);
        titleView3 = (TextView)layout.findViewById(R.id.textViewVideoTitle);
    }

    @Override
    public void setTitle(String title, Typeface typeface) {
        titleView3.setText(title);
        titleView3.setTypeface(typeface);
    }

    @Override
    public void setFavorite(boolean bool) {
            actionIcon.setImageResource(bool?R.drawable.favorites_add:R.drawable.favorites);
    }

    @Override
    public ScreenLifecycle createPresenter() {
        return buildPresenter();
    }

    @Override
    public void loadHtml(String video) {
        // Loads the embed markup as UTF-8 HTML with an empty base URL, so relative links in it
        // have no base to resolve against.
        webView.loadDataWithBaseURL("", video, "text/html", "UTF-8", "");
    }

    @Override
    public String getTitle() {
        return getArguments().getString("title");
    }

    @Override
    public void initPresenter() {
        ((VideoContract) presenter).setVideo((Tag) getArguments().getSerializable("video"));

    }

    @Override
    public void loadContent() {
        // JavaScript must be on for scripted embedded players to run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());

                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {

                        // INVISIBLE keeps the space these views take in the layout. This callback
                        // fires for every finished page, including the later about:blank.
                        thumbnail.setVisibility(View.INVISIBLE);
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                });



        // The embed size is only known once the WebView has been laid out
        webView.post(new Runnable() {

            @Override
            public void run() {
                ((VideoContract)presenter).loadEmbed(webView.getWidth(), webView.getHeight());

            }
        });
    }

    @Override
    public void setupAdapter() {

    }

    @Override
    public int getActionIcon() {
        return R.drawable.favorites;
    }

    @Override
    public boolean hasBackButton() {
        return true;
    }


    public VideoContract buildPresenter() {
        return new VideoPresenter(getActivity(), this);
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {

            // Pops the back stack only when it has entries.
            case R.id.frameLayoutBack:
                FragmentManager manager = getActivity().getSupportFragmentManager();
                if (manager.getBackStackEntryCount() > 0)
                    manager.popBackStack();
                break;
            case R.id.frameLayoutAction:
                ((VideoContract)presenter).updateFavorite();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // After 100 ms on the main looper, the page is replaced with about:blank, which ends the
        // embedded player. The null check covers the case where initViews never bound the WebView.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (webView != null)
                    webView.loadUrl("about:blank");
            }
        },100);

    }

}
