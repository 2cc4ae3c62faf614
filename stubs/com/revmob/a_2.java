// Stand-in for RevMob's RevMob session (obfuscated name kept): no session, no ads; failures posted on the main looper.
package com.revmob;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class a_2 {
    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static a_2 a(Activity activity, b_2 listener, String appId) {
        if (listener != null) post(() -> listener.b("ad stand-in: no session"));
        return new a_2();
    }

    public com.revmob.b.c.a_2 a(Activity activity, b_2 listener) {
        if (listener != null) post(() -> listener.a("ad stand-in: no fullscreen ad"));
        return new com.revmob.b.c.a_2();
    }

    public com.revmob.b.b.a_2 b(Activity activity, b_2 listener) {
        if (listener != null) post(() -> listener.a("ad stand-in: no banner ad"));
        return new com.revmob.b.b.a_2(activity);
    }
}
