// Stand-in for AppLovin's AppLovinAdSize (obfuscated name kept): only the interstitial size the app uses.
package com.applovin.c;

public class f {
    public static final f c = new f();
}
