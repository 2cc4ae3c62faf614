// Stand-in for AppLovin's AppLovinInterstitialAdDialog (obfuscated name kept): show is a no-op.
package com.applovin.adview;

public class d {
    public void a(com.applovin.c.a ad) {
    }
}
