// Stand-in for the support library's AppCompatActivity (obfuscated name kept): an Activity that owns
// one fragment manager, forwards its lifecycle, back presses and fragment permission results to it.
package android.support.v7.app;

import android.app.Activity;
import android.support.v4.b.r;

public class c extends Activity {
    private final r fragments = new r(this);

    public r e() {
        return fragments;
    }

    @Override
    protected void onStart() {
        super.onStart();
        fragments.dispatchState(3); // started
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        fragments.dispatchState(4); // resumed
    }

    @Override
    protected void onPause() {
        fragments.dispatchState(3); // paused = started
        super.onPause();
    }

    @Override
    protected void onStop() {
        fragments.dispatchState(2); // stopped = views kept
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        fragments.dispatchState(0); // destroyed
    }

    @Override
    public void onBackPressed() {
        if (!fragments.popNow()) super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if ((requestCode >> 16) != 0) {
            fragments.dispatchPermissionsResult(requestCode & 0xffff, permissions, grantResults);
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
