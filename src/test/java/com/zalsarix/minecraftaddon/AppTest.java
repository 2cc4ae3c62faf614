package com.zalsarix.minecraftaddon;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalsarix.minecraftaddon.activities.MainActivity;
import com.zalsarix.minecraftaddon.activities.SplashActivity;
import com.zalsarix.minecraftaddon.fragments.BaseFragment;
import com.zalsarix.minecraftaddon.storage.PreferencesStore;
import com.zalsarix.minecraftaddon.utils.AdState;
import com.zalsarix.minecraftaddon.utils.AppContainer;
import com.zalsarix.redstonemechaddon.R;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.Supplier;

/**
 * Starts the app the way the launcher and the system do. Each test is a new process: the app's
 * process-wide state starts empty.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected SplashActivity splash;
    protected MainActivity main;
    protected ActivityController<MainActivity> mainController;

    @Before
    public void newProcess() throws Exception {
        Field instance = PreferencesStore.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        AppContainer.setCatalog(null, null);
        AdState.shownCount = 0;
        AdState.shouldShowAd = true;
    }

    /** Launches SplashActivity, lets its delayed hand-over run and starts the MainActivity it asks for. */
    protected MainActivity startApp() {
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = waitFor(() -> shadowOf(splash).getNextStartedActivity());
        mainController = Robolectric.buildActivity(MainActivity.class, next).setup();
        main = mainController.get();
        idle();
        return main;
    }

    /**
     * Answers the pending permission request as the system does (a user who taps Allow or Deny, or
     * null: the request is cancelled and its result carries no data, so both arrays are empty):
     * through the result of the request activity that Activity.requestPermissions starts.
     */
    protected void answerPermissions(Boolean allow) {
        ShadowActivity.IntentForResult ask;
        do {
            ask = shadowOf(main).getNextStartedActivityForResult();
        } while (!PackageManager.ACTION_REQUEST_PERMISSIONS.equals(ask.intent.getAction()));
        int result = Boolean.TRUE.equals(allow) ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        Intent answer = allow == null ? null : new Intent(ask.intent)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{result, result});
        shadowOf(main).receiveResult(ask.intent, answer == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, answer);
        idle();
    }

    /** Runs the main looper, 100 ms of its clock at a time, until the value is there (not null, not false). */
    protected static <T> T waitFor(Supplier<T> value) {
        for (int i = 0; i < 300; i++) {
            T t = value.get();
            if (t != null && !Boolean.FALSE.equals(t)) {
                return t;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        throw new AssertionError("timed out");
    }

    /** The bundle written to a Parcel and read back, as saved screen state is. */
    protected static Bundle reparcelled(Bundle bundle) {
        Parcel parcel = Parcel.obtain();
        bundle.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Bundle read = parcel.readBundle(AppTest.class.getClassLoader());
        parcel.recycle();
        return read;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected BaseFragment shown() {
        return (BaseFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    protected <V extends View> V find(int id) {
        return shown().getView().findViewById(id);
    }

    protected void tap(int id) {
        find(id).performClick();
        idle();
    }

    protected void tapTab(int id) {
        main.findViewById(id).performClick();
        idle();
    }

    /** How many rows the list in the shown screen holds. */
    protected int rowCount() {
        return ((RecyclerView) find(R.id.recyclerView)).getAdapter().getItemCount();
    }

    /** The row at this position of the list in the shown screen, scrolled into view and laid out. */
    protected View row(int position) {
        RecyclerView list = find(R.id.recyclerView);
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The dialog shown last: the support library's AlertDialog. */
    protected static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    protected static String title(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString();
    }

    protected static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** The view the dialog was given to show. */
    protected static View body(AlertDialog dialog) {
        return ((ViewGroup) dialog.findViewById(android.support.v7.appcompat.R.id.custom)).getChildAt(0);
    }
}
