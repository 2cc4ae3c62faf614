/*
 * Contract for the video screen: set the video, embed it, and toggle its favorite.
 */
package com.zalsarix.minecraftaddon.presenter;

import com.zalsarix.minecraftaddon.model.Tag;

public interface VideoContract extends ScreenLifecycle {

    void updateFavorite();

    void loadEmbed(int width, int height);

    void setVideo(Tag video);

}
