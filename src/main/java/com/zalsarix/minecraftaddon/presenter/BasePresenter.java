/*
 * Generic base for presenters that keeps the Android Context and a view of a BaseView subtype, and
 * offers resource lookups and an app-sharing action. Subclasses fetch strings, integers and
 * dimensions through the package-private helpers.
 */
package com.zalsarix.minecraftaddon.presenter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.zalsarix.redstonemechaddon.R;

import com.zalsarix.minecraftaddon.views.BaseView;

public class BasePresenter<E extends BaseView> {

    protected Context context;

    protected E view;

    protected Dialog dialog;

    public BasePresenter(Context context, E view) {
        this.context = context;
        this.view = view;
    }

    String getString(int resId) {
        return context.getString(resId);
    }

    int getInteger(int resId) {
        return context.getResources().getInteger(resId);
    }

    /**
     * getDimension returns pixels as a float, and the cast truncates, so 12.7 becomes 12.
     */
    int getDimensionPixels(int resId) {
        return (int) context.getResources().getDimension(resId);
    }

    /**
     * The body is the share message, a newline, then the store URL prefix with this app's package
     * name appended; the chooser lets the user pick the target app.
     */
    public void shareApp() {
        String shareBody = getString(R.string.share_message) + "\n" + getString(R.string.market_url)
                + context.getPackageName();
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
                context.getString(R.string.share_message));
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
        context.startActivity(Intent.createChooser(sharingIntent,
                context.getString(R.string.share_intent_text)));
    }
}
