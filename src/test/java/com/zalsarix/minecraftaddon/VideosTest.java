/*
 * Walks the Videos tab: the list, opening a video, the embedded player page, hiding the loading
 * views once the page finishes, saving the video as a favorite and removing it again, and going
 * back. The opened screen gets a Tag whose name is the video id used in the embed address.
 */
package com.zalsarix.minecraftaddon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.zalsarix.minecraftaddon.fragments.VideoFragment;
import com.zalsarix.minecraftaddon.fragments.VideosFragment;
import com.zalsarix.minecraftaddon.model.Tag;
import com.zalsarix.minecraftaddon.storage.SqliteFavoritesStore;
import com.zalsarix.redstonemechaddon.R;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyTypeface;

public class VideosTest extends AppTest {

    @Test
    public void theVideosTabListsVideosAndATapPlaysOne() {
        startApp();
        tapTab(R.id.linearLayoutVideos);
        assertTrue(shown() instanceof VideosFragment);
        assertEquals(2, rowCount());
        // Row 1's title is checked here, while row 0 is the video that gets opened.
        assertEquals("Redstone clock basics", ((TextView) row(1).findViewById(R.id.textViewItem)).getText());

        row(0).performClick();
        idle();
        assertTrue(shown() instanceof VideoFragment);
        TextView title = find(R.id.textViewVideoTitle);
        assertEquals("Building a piston door", title.getText());
        // The Tag's name is the id that appears in the embed src with autoplay=1.
        assertEquals("pistonDoor01", ((Tag) reparcelled(shown().getArguments()).getSerializable("video")).getName());
        assertEquals("font/items.ttf", ((ShadowLegacyTypeface) Shadow.extract(title.getTypeface())).getFontDescription().getFamilyName());
        WebView webView = find(R.id.webView);
        String html = shadowOf(webView).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("src=\"https://www.youtube.com/embed/pistonDoor01?autoplay=1\""));
        // Sized to the web view in dp (Robolectric lays a WebView out at 0 x 0)
        float density = main.getResources().getDisplayMetrics().density;
        assertTrue(html.contains("<iframe width=\"" + Math.round(webView.getWidth() / density)
                + "\" height=\"" + Math.round(webView.getHeight() / density) + "\""));

        // Robolectric does not load the page, so the client's onPageFinished is called by hand;
        // after it the placeholder image and the progress bar are INVISIBLE, not GONE.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "");
        assertEquals(View.INVISIBLE, find(R.id.imageViewVideo).getVisibility());
        assertEquals(View.INVISIBLE, find(R.id.progressBarVideo).getVisibility());

        SqliteFavoritesStore store = new SqliteFavoritesStore(main);
        // The same favorites store as for mods: the first tap saves the video under its title and
        // the second removes it.
        tap(R.id.frameLayoutAction);
        assertEquals("Building a piston door", store.getFavorites().get(0).getTitle());
        tap(R.id.frameLayoutAction);
        assertTrue(store.getFavorites().isEmpty());

        // Back from the player returns to the video list.
        main.onBackPressed();
        idle();
        assertTrue(shown() instanceof VideosFragment);
    }
}
