/*
 * Drives the mod install flow end to end under Robolectric. Billing binds to a test in-app billing
 * service, http traffic goes to a local socket acting as proxy, and stderr is captured. The tests
 * cover the unlock dialog for unpaid users, downloads and their error toasts, opening a saved
 * add-on or sending the user to the store, the start-up update check and the update alert. Each
 * test puts its URLs into served before the app requests them. asked records every URL requested,
 * and bought records every SKU passed to getBuyIntent.
 */
package com.zalsarix.minecraftaddon;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.*;
import android.os.*;
import android.support.v7.app.AlertDialog;
import android.view.*;
import android.widget.*;

import com.android.vending.billing.IInAppBillingService;
import com.zalsarix.minecraftaddon.fragments.*;
import com.zalsarix.minecraftaddon.storage.PreferencesStore;
import com.zalsarix.minecraftaddon.utils.PathConstants;
import com.zalsarix.redstonemechaddon.R;

import org.junit.*;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.*;
import java.net.*;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.*;

public class InstallTest extends AppTest {
    /**
     * Serving GOOGLE lets the app's connectivity check pass; without it
     * downloadErrorsShowTheirToasts gets the check_internet toast. FILES prefixes the add-on file
     * URLs.
     */
    static final String GOOGLE = "http://www.google.com",
            FILES = "http://addons.example.com/files/";
    /**
     * Where the Piston Doors behavior download lands: the mod title with non-alphanumeric runs
     * turned to underscores, plus the _behavior suffix.
     */
    final File piston = new File(PathConstants.DOWNLOAD_PATH, "Piston_Doors_behavior.mcaddon");
    /**
     * served and asked are shared with the server thread, hence the concurrent collection types.
     */
    final Map<String, String> served = new ConcurrentHashMap<>();
    final List<String> asked = new CopyOnWriteArrayList<>(), bought = new ArrayList<>();
    /**
     * Collects everything printed to System.err during a test; stderr keeps the real stream for
     * stop to put back.
     */
    final ByteArrayOutputStream err = new ByteArrayOutputStream();
    final PrintStream stderr = System.err;
    ServerSocket server;

    /** The http proxy: answers what `served` holds with 200, the rest with 404. */
    @Before
    public void serve() throws IOException {
        // Port 0 takes any free port, and the socket listens on loopback only.
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        new Thread(() -> {
            // Each connection serves one request. The request line's second field is the full URL,
            // because clients send absolute URLs to a proxy. Headers are skipped up to the blank
            // line, and the socket closes after the reply.
            while (!server.isClosed()) try (Socket s = server.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()));
                String url = in.readLine().split(" ")[1], body = served.getOrDefault(url, "");
                while (!in.readLine().isEmpty()) { }
                asked.add(url);
                // Content-Length uses the string length, which matches the byte count for the
                // ASCII bodies served here. Unserved URLs get a 404 with an empty body.
                s.getOutputStream().write(("HTTP/1.1 " + (served.containsKey(url) ? "200 OK" : "404 No") + "\r\nContent-Length: "
                        + body.length() + "\r\nConnection: close\r\n\r\n" + body).getBytes());
            } catch (Exception e) { }
        }).start();
        // HttpURLConnection honours these properties, so the app's plain http requests reach the
        // local server.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + server.getLocalPort());
        // Autoflush puts text into err as soon as it is printed.
        System.setErr(new PrintStream(err, true));
    }

    @After
    public void stop() throws IOException {
        // Deleting every file in the download folder keeps a saved add-on from carrying into the
        // next test.
        System.setErr(stderr);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.close();
        // requireNonNullElse covers a folder that does not exist, where listFiles returns null.
        for (File f : Objects.requireNonNullElse(piston.getParentFile().listFiles(), new File[0])) f.delete();
    }

    /** Binds billing as the system would, starts, denies the start-up request, opens a mod. */
    void preview(boolean paid, int mod) {
        // The test service answers the billing bind intent. getPurchases adds the com.red product
        // to the base answer only when paid is true, and getBuyIntent records the SKU before
        // returning the base answer.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
                new ComponentName("com.android.vending", "Billing"), new IInAppBillingService.Stub() {
                    public Bundle getPurchases(int v, String p, String t, String c) throws RemoteException {
                        Bundle b = super.getPurchases(v, p, t, c);
                        if (paid) b.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<>(List.of("com.red")));
                        return b;
                    }

                    public Bundle getBuyIntent(int v, String p, String sku, String t, String d) throws RemoteException {
                        bought.add(sku);
                        return super.getBuyIntent(v, p, sku, t, d);
                    }
                });
        startApp();
        answerPermissions(false);
        // row(mod) scrolls the list and lays it out so the mod's row exists before it is clicked.
        row(mod).performClick();
        idle();
    }

    Intent started() {
        Intent i;
        // Skips permission request launches so the caller sees the next other launch, or null when
        // none is left.
        do i = shadowOf(main).getNextStartedActivity(); while (i != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(i.getAction()));
        return i;
    }

    static PreferencesStore prefs() {
        return PreferencesStore.getInstance(RuntimeEnvironment.getApplication());
    }

    static String size(ImageView v) {
        // waitFor keeps running the looper until Glide has set a drawable.
        var d = waitFor(v::getDrawable);
        return d.getIntrinsicWidth() + "x" + d.getIntrinsicHeight();
    }

    void expectToast(int text) {
        // The toast may come from background work, so the looper runs until the latest toast has
        // this text.
        waitFor(() -> main.getString(text).equals(ShadowToast.getTextOfLatestToast()));
    }

    boolean labelIs(int button, int text) {
        return ((Button) find(button)).getText().toString().equals(main.getString(text));
    }

    void assertLocked(boolean locked) {
        // Locked means all three bottom tabs refuse taps and the loading image overlay is shown.
        for (int tab : new int[]{R.id.linearLayoutMods, R.id.linearLayoutVideos, R.id.linearLayoutFavorites})
            assertEquals(!locked, main.findViewById(tab).isClickable());
        assertEquals(locked ? View.VISIBLE : View.GONE, find(R.id.imageViewGif).getVisibility());
    }

    /** Taps an unpaid install button, checks the overlay, returns the unlock dialog body. */
    ViewGroup unlockDialog(int button) {
        // t0 lets the test check that the overlay stayed up for at least loading_delay_ms.
        long t0 = SystemClock.uptimeMillis();
        tap(button);
        assertLocked(true);
        // Back while locked must not leave the preview, so the screen stays a PreviewFragment.
        main.onBackPressed();
        idle();
        assertTrue(shown() instanceof PreviewFragment);
        // Robolectric's frames move the clock on as they are drawn, so the overlay is awaited.
        waitFor(() -> main.findViewById(R.id.linearLayoutMods).isClickable());
        assertTrue(SystemClock.uptimeMillis() - t0 >= main.getResources().getInteger(R.integer.loading_delay_ms));
        assertLocked(false);
        assertEquals("120x120", size(find(R.id.imageViewGif)));
        assertEquals("Unlock downloads", title(dialog()));
        assertEquals("Subscribe to download every add-on.", message(dialog()));
        // The body holds the header image at index 0 and the option buttons after it.
        return (ViewGroup) body(dialog());
    }

    void choose(ViewGroup body, int option) {
        // Index 0 is the header, so option 1 is the first button. Every choice must close the
        // dialog.
        body.getChildAt(option).performClick();
        idle();
        assertFalse(dialog().isShowing());
    }

    @Test
    public void unpaidBehaviorInstallUnlockDialogFirstProductBuys() {
        preview(false, 0);
        ViewGroup body = unlockDialog(R.id.buttonInstallBehavior);
        // The unlock image (320 x 120), fitted to the dialog's width
        var header = waitFor(((ImageView) body.getChildAt(0))::getDrawable);
        // Compares aspect ratios rather than sizes, since fitting the image to the dialog's width
        // scales both sides.
        assertEquals(320 / 120f, header.getIntrinsicWidth() / (float) header.getIntrinsicHeight(), 0.05f);
        List<String> options = new ArrayList<>();
        for (int i = 1; i < body.getChildCount(); i++) options.add(((Button) body.getChildAt(i)).getText().toString());
        assertEquals(List.of("Subscribe", "Maybe later", "Cancel"), options);
        // Index 1 is Subscribe, which starts a purchase of com.red.
        choose(body, 1);
        assertEquals(List.of("com.red"), bought);
        main.onBackPressed();
        idle();
        assertTrue(shown() instanceof ModsFragment);
    }

    @Test
    public void unpaidResourceInstallOtherOptionAndCancelOnlyCloseThenPurchaseResultRetries() {
        preview(false, 0);
        // Options 2 and 3, Maybe later and Cancel, only close the dialog, so nothing is bought.
        choose(unlockDialog(R.id.buttonInstallResource), 2);
        choose(unlockDialog(R.id.buttonInstallResource), 3);
        assertTrue(bought.isEmpty());
        assertEquals(350, shadowOf(main).getLastRequestedPermission().requestCode);
        served.put(GOOGLE, "");
        served.put(FILES + "redstone_machines_resource.mcpack", "res");
        // A purchase result for com.red under request code 1001 makes the app ask for storage
        // permission again. Once granted, it downloads the resource pack, so that button turns to
        // install while the behavior button still offers download.
        shadowOf(main).callOnActivityResult(1001, Activity.RESULT_OK,
                new Intent().putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"com.red\"}"));
        answerPermissions(true);
        waitFor(() -> labelIs(R.id.buttonInstallResource, R.string.install_resource));
        assertTrue(labelIs(R.id.buttonInstallBehavior, R.string.download_behavior));
    }

    @Test
    public void paidDownloadSavesTheFileAndSwitchesTheLabel() throws IOException {
        preview(true, 1);
        served.put(GOOGLE, "");
        // The saved file takes the mod's title-based name, not the served file's name, as piston
        // shows.
        served.put(FILES + "piston_doors.mcaddon", "piston pack");
        tap(R.id.buttonInstallBehavior);
        // Both storage permissions are requested, in this order.
        assertEquals(List.of("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"),
                List.of(shadowOf(main).getLastRequestedPermission().requestedPermissions));
        answerPermissions(true);
        waitFor(() -> labelIs(R.id.buttonInstallBehavior, R.string.install_behavior));
        // The progress dialog shown during the download is closed once the label has changed.
        assertFalse(((ProgressDialog) ShadowDialog.getLatestDialog()).isShowing());
        assertEquals("piston pack", Files.readString(piston.toPath()));
    }

    @Test
    public void downloadErrorsShowTheirToasts() {
        preview(true, 1);
        // Each tap asks for permission anew. In turn the outcomes are a denial, no connectivity, a
        // 404 for the file and a cancelled request.
        tap(R.id.buttonInstallBehavior);
        answerPermissions(false);
        expectToast(R.string.permission_error);
        tap(R.id.buttonInstallBehavior);
        answerPermissions(true);
        expectToast(R.string.check_internet);
        served.put(GOOGLE, "");
        tap(R.id.buttonInstallBehavior);
        answerPermissions(true);
        expectToast(R.string.error_download);
        // A failed download leaves the button offering download again.
        assertTrue(labelIs(R.id.buttonInstallBehavior, R.string.download_behavior));
        tap(R.id.buttonInstallBehavior);
        // null answers as a cancelled request, which also ends in the permission toast.
        answerPermissions(null);
        expectToast(R.string.permission_error);
    }

    @Test
    public void savedAddonOpensInGameOrOffersPlayStoreOrIsMissing() throws IOException {
        // A file already in the download folder makes the button open it instead of downloading.
        piston.getParentFile().mkdirs();
        Files.writeString(piston.toPath(), "pack");
        preview(true, 1);
        tap(R.id.buttonInstallBehavior);
        // Without the game installed, a dialog offers the store, and its positive button opens the
        // game's store page.
        assertEquals(main.getString(R.string.game_not_found), message(dialog()));
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("market://details?id=com.mojang.minecraftpe", started().getDataString());
        PackageInfo game = new PackageInfo();
        game.packageName = "com.mojang.minecraftpe";
        // Once the game package is installed, a tap sends ACTION_VIEW for the file with the
        // mcaddon MIME type.
        shadowOf(main.getPackageManager()).installPackage(game);
        tap(R.id.buttonInstallBehavior);
        Intent view = started();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/mcaddon", view.getType());
        assertEquals("file://" + piston, view.getDataString());
        // Deleting the file after the screen found it brings the missing-file toast on the next
        // tap.
        piston.delete();
        tap(R.id.buttonInstallBehavior);
        expectToast(R.string.no_file_downloaded);
    }

    /** Grants the start-up request, waits for the update check to end. */
    void grantAndCheck() {
        startApp();
        answerPermissions(true);
        // The check has ended when GOOGLE has been requested and no task is running on the shared
        // AsyncTask pool that TaskRunner uses.
        waitFor(() -> asked.contains(GOOGLE) && ((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() == 0);
        idle();
        // Only the connectivity URL is requested, and no toast appears.
        assertEquals(List.of(GOOGLE), asked);
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void bundledVersionIsStoredAndOfflineCheckDoesNothing() {
        grantAndCheck();
        // With no version file, db_vers is stored as 1.
        assertEquals("1", prefs().getString("db_vers"));
        // Offline, the text that connectedCheckStopsAtTheHiddenAddress expects in stderr never
        // appears.
        assertFalse(err.toString().contains("decoder stand-in"));
    }

    @Test
    public void versionFileAtDbPathIsReadAndTheCheckRuns() throws IOException {
        File db = new File(RuntimeEnvironment.getApplication().getFilesDir(), "db.json");
        // A version file named by db_path moves the stored version away from 1.
        Files.writeString(db.toPath(), "{\"version\":\"7\"}");
        prefs().putString("db_path", db.getPath());
        grantAndCheck();
        assertNotEquals("1", prefs().getString("db_vers"));
    }

    @Test
    public void connectedCheckStopsAtTheHiddenAddress() {
        served.put(GOOGLE, "");
        grantAndCheck();
        // Online, the check runs far enough to print that text to stderr.
        assertTrue(err.toString().contains("decoder stand-in"));
    }

    @Test
    public void updateAlertShowsOnceAndGetNowOpensTheMarket() {
        // Preferences written before start make the app show the update alert at once.
        prefs().putBoolean("is_alert", true);
        prefs().putString("update_title", "Catalog updated");
        prefs().putString("update_message", "New add-ons");
        prefs().putString("gif_link", "file:///android_asset/loading.gif");
        prefs().putString("market_package", "com.example.more");
        startApp();
        AlertDialog d = dialog();
        assertEquals("Catalog updated", title(d));
        assertEquals("New add-ons", message(d));
        // The alert body carries the image from gif_link at 120 by 120.
        assertEquals("120x120", size(body(d).findViewById(R.id.imageViewGif)));
        Button getNow = d.getButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Get now", getNow.getText().toString());
        getNow.performClick();
        idle();
        // Get now opens the store page of market_package.
        assertEquals("market://details?id=com.example.more", started().getDataString());
        // A second MainActivity start must not raise another alert, so the latest dialog is still
        // the first one.
        Robolectric.buildActivity(main.getClass()).setup();
        idle();
        assertSame(d, dialog());
    }
}
