// Stand-in for AppLovin's AppLovinSdk (obfuscated name kept): no network, serves no ads.
package com.applovin.c;

import android.content.Context;

public class m {
    private static final m INSTANCE = new m();

    public static void b(Context context) {
    }

    public static m c(Context context) {
        return INSTANCE;
    }

    public e e() {
        return new e();
    }
}
