// Stand-in for AppLovin's AppLovinAdSize: only the interstitial size the app uses.
package com.applovin.sdk;

public class AppLovinAdSize {
    public static final AppLovinAdSize INTERSTITIAL = new AppLovinAdSize();
}
