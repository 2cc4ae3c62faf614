// Stand-in for AppLovin's AppLovinInterstitialAd (obfuscated name kept): makes a dialog that shows nothing.
package com.applovin.adview;

import android.content.Context;

public class c {
    public static d a(com.applovin.c.m sdk, Context context) {
        return new d();
    }
}
