/*
 * Single video screen: a titled page with a favorite mark, whose content arrives as HTML.
 */
package com.zalsarix.minecraftaddon.views;

import android.graphics.Typeface;

public interface VideoView extends BaseView {

    void setTitle(String title, Typeface typeface);

    void setFavorite(boolean favorite);

    void loadHtml(String html);
}
