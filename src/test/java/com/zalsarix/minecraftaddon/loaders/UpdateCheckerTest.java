/*
 * Calls UpdateChecker's onDbLoaded and onDownloaded directly, with a callback that records each
 * callback method it runs, then checks the stored version, the files in the app's external data
 * folder and the preferences written when an update completes. Each test starts from stored
 * version "1". Standard error is captured so refused() can tell whether a download was asked for.
 */
package com.zalsarix.minecraftaddon.loaders;

import static org.junit.Assert.*;

import android.os.Environment;

import com.zalsarix.minecraftaddon.AppTest;
import com.zalsarix.minecraftaddon.model.ModInfo;
import com.zalsarix.minecraftaddon.storage.PreferencesStore;

import org.junit.*;
import org.robolectric.RuntimeEnvironment;

import java.io.*;
import java.nio.file.*;
import java.util.*;

public class UpdateCheckerTest extends AppTest {
    /**
     * Callback names in the order they ran; empty means the checker reported nothing.
     */
    final List<String> calls = new ArrayList<>();
    final ByteArrayOutputStream err = new ByteArrayOutputStream();
    final PrintStream stderr = System.err;
    final PreferencesStore prefs = PreferencesStore.getInstance(RuntimeEnvironment.getApplication());
    /**
     * The folder where the checker's temp files are written and where it places db.json and
     * main.json.
     */
    final String base = Environment.getExternalStorageDirectory() + "/Android/data/com.zalsarix.redstonemechaddon/";
    final UpdateChecker checker = new UpdateChecker(RuntimeEnvironment.getApplication(), new Updater.UpdateCallback() {
        public void onNoUpdate() { calls.add("onNoUpdate"); }
        public void onUpdateFailed() { calls.add("onUpdateFailed"); }
    });

    @Before
    public void setUp() {
        prefs.putString("db_vers", "1");
        new File(base).mkdirs();
        // Autoflush is on, so whatever is printed reaches err at once for refused() to read.
        System.setErr(new PrintStream(err, true));
    }

    @After
    public void restoreErr() {
        // Puts the real stream back so later tests print normally.
        System.setErr(stderr);
    }

    /** The decoder stand-in refused an address: a download was asked for. */
    boolean refused() {
        return err.toString().contains("decoder stand-in");
    }

    String file(String name, String text) throws IOException {
        // Writes the text to base plus name, replacing any file there, and returns the path as a
        // String.
        return Files.writeString(Paths.get(base + name), text).toString();
    }

    @Test
    public void theSameVersionDoesNothing() {
        ModInfo same = new ModInfo();
        same.setVersion("1");
        // Version "1" equals the stored "1", so nothing is downloaded, the stored version stays
        // and no callback runs.
        checker.onDbLoaded(same, false);
        idle();
        assertFalse(refused());
        assertEquals("1", prefs.getString("db_vers"));
        assertTrue(calls.isEmpty());
    }

    @Test
    public void aNewVersionIsKeptAndTheContentFileCompletesTheUpdate() throws IOException {
        String db = "{\"version\":\"2\",\"market_id\":\"com.example.more\",\"update_title\":\"Catalog updated\","
                + "\"update_message\":\"New add-ons\",\"gif_link\":\"file:///android_asset/loading.gif\"}";
        // A downloaded version file with version "2" first leads to a download request, while
        // main.json does not exist yet.
        checker.onDownloaded(true, file("db_temp.json", db));
        waitFor(this::refused);
        assertFalse(new File(base + "main.json").exists());
        // The content temp file completes the update: both files are copied under their final
        // names and the preferences are written.
        checker.onDownloaded(true, file("main_temp.json", "{\"main\":{}}"));
        assertEquals(db, Files.readString(Paths.get(base + "db.json")));
        assertEquals("{\"main\":{}}", Files.readString(Paths.get(base + "main.json")));
        String[] expected = {"db_path", base + "db.json", "content_path", base + "main.json", "db_vers", "2",
                "update_title", "Catalog updated", "update_message", "New add-ons", "market_package", "com.example.more",
                "gif_link", "file:///android_asset/loading.gif"};
        // expected holds key and value pairs, so it steps by two; market_id from the file is kept
        // under market_package.
        for (int i = 0; i < expected.length; i += 2) assertEquals(expected[i + 1], prefs.getString(expected[i]));
        assertTrue(prefs.getBoolean("is_alert"));
        // A completed update sets is_alert and calls neither callback method.
        assertTrue(calls.isEmpty());
    }

    @Test
    public void aFailedDownloadOrAVersionFileThatDoesNotParseReportsUpdateFailed() throws IOException {
        // A failed download reports onUpdateFailed straight away.
        checker.onDownloaded(false, null);
        assertEquals(List.of("onUpdateFailed"), calls);
        checker.onDownloaded(true, file("db_temp.json", "not json"));
        // A version file that does not parse also fails, but later, so the test waits until a
        // second call is recorded; the version stays "1" and no download is asked for.
        waitFor(() -> calls.size() == 2);
        assertEquals(List.of("onUpdateFailed", "onUpdateFailed"), calls);
        assertEquals("1", prefs.getString("db_vers"));
        assertFalse(refused());
    }
}
