/*
 * Drives the running app through Robolectric to check moving between the tab screens, the mod
 * preview, favorites, sharing, the exit prompt, ad counters and catalog loading. Each test begins
 * with startApp and then acts through clicks, touch events or direct fragment calls. It reads the
 * result through shown(), rowCount(), find and the shadows of the activity, vibrator and toast.
 * The private helpers here wrap these steps, and most of them call idle after acting so the next
 * assertion sees the screen the action leads to.
 */
package com.zalsarix.minecraftaddon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.os.Vibrator;
import android.support.v7.app.AlertDialog;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsarix.minecraftaddon.activities.SplashActivity;
import com.zalsarix.minecraftaddon.fragments.BaseFragment;
import com.zalsarix.minecraftaddon.fragments.FavoritesFragment;
import com.zalsarix.minecraftaddon.fragments.ModsFragment;
import com.zalsarix.minecraftaddon.fragments.PreviewFragment;
import com.zalsarix.minecraftaddon.model.Mod;
import com.zalsarix.minecraftaddon.storage.PreferencesStore;
import com.zalsarix.minecraftaddon.storage.SqliteFavoritesStore;
import com.zalsarix.minecraftaddon.utils.AdState;
import com.zalsarix.minecraftaddon.utils.AppContainer;
import com.zalsarix.minecraftaddon.utils.FileNameUtils;
import com.zalsarix.minecraftaddon.utils.PathConstants;
import com.zalsarix.redstonemechaddon.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyTypeface;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;

public class NavigationTest extends AppTest {

    /**
     * Clicks the list row at this position and then calls idle, so callers can assert on the
     * screen the click opens.
     */
    private void openMod(int position) {
        row(position).performClick();
        idle();
    }

    private String text(int id) {
        // Finds the view by id and returns its text as a String; the id must belong to a TextView,
        // or the cast throws.
        return ((TextView) find(id)).getText().toString();
    }

    private Mod catalogMod(int position) {
        // Takes the mod at this position from the catalog that AppContainer holds for the
        // activity, so expected values such as file names and descriptions come from the loaded
        // data rather than from copies in the test.
        return AppContainer.getCatalog(main).getModList().getItems().get(position);
    }

    private static String fontOf(TextView view) {
        // Robolectric's legacy typeface shadow keeps the description a Typeface was made from; for
        // an asset font the family name is the asset path, such as "font/disposable.ttf".
        return ((ShadowLegacyTypeface) Shadow.extract(view.getTypeface())).getFontDescription().getFamilyName();
    }

    @Test
    public void tabsSwitchScreensHighlightTheSelectedOneAndUseTheAssetFont() {
        startApp();
        assertEquals("font/disposable.ttf", fontOf((TextView) main.findViewById(R.id.textViewMods)));
        assertEquals("font/disposable.ttf", fontOf((TextView) main.findViewById(R.id.textViewFavorites)));

        // The selected tab gets a GradientDrawable background and the other tabs a plain
        // ColorDrawable.
        tapTab(R.id.linearLayoutFavorites);
        assertTrue(shown() instanceof FavoritesFragment);
        assertTrue(main.findViewById(R.id.linearLayoutFavorites).getBackground() instanceof GradientDrawable);
        assertTrue(main.findViewById(R.id.linearLayoutMods).getBackground() instanceof ColorDrawable);

        // Tapping the tab that is already selected keeps the same fragment instance rather than
        // making a new one.
        Object favorites = shown();
        tapTab(R.id.linearLayoutFavorites);
        assertSame(favorites, shown());

        tapTab(R.id.linearLayoutMods);
        assertTrue(shown() instanceof ModsFragment);
        // Going back to Mods builds the list again with all three bundled mods.
        assertEquals(3, rowCount());

        // A second tab tapped before the first one's screen is shown
        main.findViewById(R.id.linearLayoutVideos).performClick();
        tapTab(R.id.linearLayoutFavorites);
        // The later tap decides which screen ends up shown.
        assertTrue(shown() instanceof FavoritesFragment);
    }

    @Test
    public void aTappedModOpensItsPreviewAndBackReturnsToTheList() {
        startApp();
        openMod(0);

        assertTrue(shown() instanceof PreviewFragment);
        // The title bar names the tab the preview was opened from, while the header shows the
        // catalog's name and the mod itself travels in the fragment arguments.
        assertEquals("Mods", text(R.id.textViewTitle));
        assertEquals("Redstone Mech Addon", text(R.id.textViewModTitle));
        // The arguments are read back through reparcelled, so the check covers the Mod as stored
        // under the "mod" key.
        assertEquals("Redstone Machines", ((Mod) reparcelled(shown().getArguments()).getSerializable("mod")).getTitle());

        main.onBackPressed();
        idle();
        assertTrue(shown() instanceof ModsFragment);
        assertEquals(3, rowCount());
    }

    @Test
    public void thePreviewShowsScreenshotsAndOneButtonPerValidLinkLabelledBySavedFile() throws Exception {
        startApp();
        // Creates the file that FileNameUtils names for mod 0's behavior pack, with the true flag,
        // under DOWNLOAD_PATH; mkdirs covers a missing folder, and asserting createNewFile proves
        // the file did not exist before.
        File saved = new File(PathConstants.DOWNLOAD_PATH + FileNameUtils.getFileName(main, catalogMod(0), true));
        saved.getParentFile().mkdirs();
        assertTrue(saved.createNewFile());

        openMod(0);
        // Mod 0 has two screenshots, so the ViewPager holds two pages.
        assertEquals(2, ((ViewPager) find(R.id.viewPager)).getChildCount());
        // With the behavior file saved, its button offers install, while the resource button still
        // offers download because no resource file was created.
        assertEquals(main.getString(R.string.install_behavior), text(R.id.buttonInstallBehavior));
        assertEquals(main.getString(R.string.download_resource), text(R.id.buttonInstallResource));

        main.onBackPressed();
        idle();
        openMod(1);
        // Mod 1 has only a behavior link and no saved file, so its button reads download and the
        // resource button is hidden.
        assertEquals(main.getString(R.string.download_behavior), text(R.id.buttonInstallBehavior));
        assertEquals(View.GONE, find(R.id.buttonInstallResource).getVisibility());

        main.onBackPressed();
        idle();
        openMod(2);
        // Mod 2 is a text entry: its description is shown and neither button is visible.
        assertEquals(catalogMod(2).getDescription(), text(R.id.textViewDescription));
        assertEquals(View.GONE, find(R.id.buttonInstallBehavior).getVisibility());
        assertEquals(View.GONE, find(R.id.buttonInstallResource).getVisibility());
    }

    @Test
    public void theActionIconTogglesTheFavoriteAndTheFavoritesTabOpensIt() {
        startApp();
        openMod(0);
        ImageView icon = find(R.id.imageViewAction);
        // A second store on the same context reads the database that the app writes.
        SqliteFavoritesStore store = new SqliteFavoritesStore(main);

        // Three taps: the first sets the icon to favorites_add, the second sets it back to
        // favorites and leaves the store empty, and the third leaves mod 0 saved for the Favorites
        // tab.
        tap(R.id.frameLayoutAction);
        assertEquals(R.drawable.favorites_add, shadowOf(icon.getDrawable()).getCreatedFromResId());
        tap(R.id.frameLayoutAction);
        assertEquals(R.drawable.favorites, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertTrue(store.getFavorites().isEmpty());
        tap(R.id.frameLayoutAction);

        tapTab(R.id.linearLayoutFavorites);
        assertEquals(1, rowCount());
        assertEquals("Redstone Machines", ((TextView) row(0).findViewById(R.id.textViewItem)).getText());
        row(0).performClick();
        idle();
        assertTrue(shown() instanceof PreviewFragment);
        // A preview opened from Favorites names that tab in its title bar and still has both
        // screenshots, so they survive storage.
        assertEquals("Favorites", text(R.id.textViewTitle));
        assertEquals(2, ((ViewPager) find(R.id.viewPager)).getChildCount());
    }

    @Test
    public void aLongPressOffersRemovalAndCancelKeepsTheItem() {
        startApp();
        SqliteFavoritesStore store = new SqliteFavoritesStore(main);
        // Two favorites are put straight into the store before the tab opens, so its list loads
        // both.
        store.addFavorite(catalogMod(0));
        store.addFavorite(catalogMod(1));
        tapTab(R.id.linearLayoutFavorites);

        longPress(row(0));
        assertTrue(shown() instanceof FavoritesFragment);
        // A long press keeps the Favorites screen, vibrates for 20 ms and opens a dialog.
        assertEquals(20, shadowOf((Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(2, rowCount());
        assertEquals(2, store.getFavorites().size());

        // This time the long click is called directly, and picking list entry 0 removes the first
        // row, leaving mod 1, "Piston Doors".
        row(0).performLongClick();
        idle();
        dialog().getListView().performItemClick(null, 0, 0);
        idle();
        assertEquals(1, rowCount());
        assertEquals(1, store.getFavorites().size());
        assertEquals("Piston Doors", store.getFavorites().get(0).getTitle());
    }

    @Test
    public void theShareIconOnModsAndFavoritesStartsAChooser() {
        startApp();
        // On the Mods tab, with no mod open, the action area shares the app.
        tap(R.id.frameLayoutAction);
        assertShared();
        tapTab(R.id.linearLayoutFavorites);
        tap(R.id.frameLayoutAction);
        assertShared();
    }

    private void assertShared() {
        // Takes the next started activity from the shadow, so each call checks a different share
        // intent; the text expected is share_message, a newline, then market_url followed directly
        // by the package name.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertEquals(main.getString(R.string.share_message) + "\n" + main.getString(R.string.market_url)
                + main.getPackageName(), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backOnATabAsksAndNoKeepsTheAppOpen() {
        startApp();
        // Back on a tab screen asks for confirmation instead of leaving.
        main.onBackPressed();
        idle();
        AlertDialog dialog = dialog();
        assertEquals(main.getString(R.string.are_you_sure), message(dialog));
        assertEquals(main.getString(R.string.yes), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());

        // The negative button only closes the dialog: the activity keeps running and Mods stays
        // shown.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());
        assertTrue(shown() instanceof ModsFragment);
    }

    /**
     * Sends a real touch sequence: ACTION_DOWN at (5, 5), then the main looper clock is moved on
     * one second so the long-press timeout runs out and its callback fires, then ACTION_UP with
     * the same down time.
     */
    private void longPress(View card) {
        long t = SystemClock.uptimeMillis();
        card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        card.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        idle();
    }

    /**
     * Right-to-left drag from x 300 to x 50 on row y 300 over 30 ms, sent to the activity itself
     * rather than to a view, so the activity sees the whole gesture.
     */
    private void swipe() {
        long t = SystemClock.uptimeMillis();
        main.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 300, 0));
        main.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 200, 300, 0));
        main.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 300, 0));
        main.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 50, 300, 0));
        idle();
    }

    @Test
    public void swipesBringAdsAtTheCountersAndLeavingReArms() {
        startApp();
        // The RevMob banner serves no ad, so the StartApp banner shows instead
        assertEquals(View.VISIBLE, find(R.id.startBanner).getVisibility());

        int first = main.getResources().getInteger(R.integer.first_counter);
        int second = main.getResources().getInteger(R.integer.second_counter);
        for (int i = 1; i < first; i++) {
            swipe();
        }
        // shownCount is static, so this count relies on each test starting from 0.
        assertEquals(0, AdState.shownCount);
        swipe();
        assertEquals(1, AdState.shownCount);
        for (int i = 1; i < second; i++) {
            swipe();
        }
        assertEquals(1, AdState.shownCount);
        swipe();
        assertEquals(2, AdState.shownCount);

        // A banner that loads after its screen has gone is dropped
        BaseFragment mods = shown();
        View modsView = mods.getView();
        tapTab(R.id.linearLayoutFavorites);
        // Calls the banner method with the view of a fragment that is no longer shown; the test
        // passes only if this throws nothing.
        mods.showRevMobBanner(modsView);

        // Pausing and stopping the activity sets shownCount back to 0, so a later visit counts
        // swipes from the start.
        mainController.pause().stop();
        assertEquals(0, AdState.shownCount);
    }

    private static String catalogFile(String text) throws Exception {
        // Writes the text to a new temp file and returns its path; try-with-resources closes the
        // writer, so the text is on disk before the app reads the file.
        File file = File.createTempFile("main", ".json");
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(text);
        }
        return file.getPath();
    }

    @Test
    public void aCatalogFileThatIsNotJsonGivesTheErrorToastAndNoCrash() throws Exception {
        // Points the content_path preference at a file that is not JSON before the splash screen
        // is set up.
        PreferencesStore.getInstance(RuntimeEnvironment.getApplication()).putString("content_path", catalogFile("not json"));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // Read through waitFor because the toast is not there as soon as setup returns.
        assertEquals("Error loading data...", waitFor(ShadowToast::getTextOfLatestToast));
        // After three more seconds, no next activity has been started, so the splash screen does
        // not move on with the bad catalog.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void aValidCatalogFileIsUsedInsteadOfTheBundledOne() throws Exception {
        // A minimal catalog with one text mod and no videos, so a single row shows it was read in
        // place of the three bundled mods.
        PreferencesStore.getInstance(RuntimeEnvironment.getApplication()).putString("content_path", catalogFile(
                "{\"main\": {\"content\": [{\"title\": \"Downloaded mod\", \"type\": \"text\", \"preview\": []}]},"
                        + " \"videos\": {\"content\": []}}"));
        startApp();

        assertEquals(1, rowCount());
        assertEquals("Downloaded mod", ((TextView) row(0).findViewById(R.id.textViewItem)).getText());
    }
}
