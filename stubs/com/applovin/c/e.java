// Stand-in for AppLovin's AppLovinAdService (obfuscated name kept): every load fails with "no fill".
package com.applovin.c;

import android.os.Handler;
import android.os.Looper;

public class e {
    public static final int NO_FILL = 204;

    public void a(f size, d listener) {
        if (listener != null) new Handler(Looper.getMainLooper()).post(() -> listener.a(NO_FILL));
    }
}
