/*
 * Shows one video's title and favorite state and builds an embedded YouTube player page for it.
 * setVideo must come before loadData and loadEmbed, which read the stored Tag. favoriteId tracks
 * the video's favorites row between updateFavorite calls.
 */
package com.zalsarix.minecraftaddon.presenter;

import android.content.Context;
import android.graphics.Typeface;

import com.zalsarix.minecraftaddon.utils.AppContainer;
import com.zalsarix.minecraftaddon.views.VideoView;
import com.zalsarix.minecraftaddon.model.Tag;
import com.zalsarix.minecraftaddon.storage.FavoritesStore;
import com.zalsarix.minecraftaddon.storage.SqliteFavoritesStore;

public class VideoPresenter extends BasePresenter<VideoView> implements VideoContract {
    private FavoritesStore favorites;
    /**
     * Row id from the favorites table, or -1 when the title is not saved.
     */
    private int favoriteId = -1;
    private Tag video;

    public VideoPresenter(Context context, VideoView view) {
        super(context, view);
        favorites = new SqliteFavoritesStore(context);
    }

    @Override
    public void loadData() {
        if (view != null) {
            view.setTitle(video.getTitle(),
                    Typeface.createFromAsset(context.getAssets(), "font/items.ttf"));
            // Favorites are looked up by title, the same key ModPresenter uses.
            favoriteId = favorites.findIdByTitle(video.getTitle());
            view.setFavorite(favoriteId != -1);
        }
    }

    @Override
    public void updateFavorite() {
        if (favoriteId == -1) {
            // A failed insert returns -1, so the video then still shows as not favorite.
            favoriteId = (int) favorites.addFavorite(video);
        } else {
            if (favorites.removeFavorite(favoriteId)) {
                favoriteId = -1;
            }
        }
        view.setFavorite(favoriteId != -1);
    }

    @Override
    public void loadEmbed(int width, int height) {
        if (view != null) {
            // Pixel sizes pass through pxToDp before going into the iframe, and the Tag's name is
            // used as the video id in the embed path, with autoplay on.
            String builder = "<body style=\"margin: 0;\"><iframe width=\"" +
                    AppContainer.pxToDp(width, context) +
                    "\" height=\"" +
                    AppContainer.pxToDp(height, context) +
                    "\" src=\"https://www.youtube.com/embed/" +
                    video.getName() +
                    "?autoplay=1\" frameborder=\"0\" allowfullscreen></iframe></body>";
            view.loadHtml(builder);
        }
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onResume() {
    }

    @Override
    public void setVideo(Tag video) {
        this.video = video;
    }
}
