// Stand-in for the support library's Fragment (obfuscated name kept): instance state, arguments and
// overridable lifecycle callbacks; the state machine that drives them lives in the manager r.
package android.support.v4.b;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.c;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

public class m {
    // Set by r; no methods named a..e here because subclasses use those names.
    c host;
    r manager;
    int state;
    int containerId;
    ViewGroup container;
    View view;
    private Bundle arguments;

    public m() {
    }

    public c getActivity() {
        return host;
    }

    public Bundle getArguments() {
        return arguments;
    }

    public void setArguments(Bundle args) {
        arguments = args;
    }

    public String getString(int resId) {
        return attachedHost().getString(resId);
    }

    public View getView() {
        return view;
    }

    public void startActivity(Intent intent) {
        attachedHost().startActivity(intent);
    }

    public void requestPermissions(String[] permissions, int requestCode) {
        c activity = attachedHost();
        manager.permissionFragment = this;
        activity.requestPermissions(permissions, (1 << 16) | (requestCode & 0xffff));
    }

    private c attachedHost() {
        if (host == null) throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        return host;
    }

    public void onAttach(Context context) {
        if (context instanceof Activity) onAttach((Activity) context);
    }

    public void onAttach(Activity activity) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return null;
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }

    public void onLowMemory() {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
