// Stand-in for AppLovin's AppLovinInterstitialAdDialog: show is a no-op.
package com.applovin.adview;

import com.applovin.sdk.AppLovinAd;

public class AppLovinInterstitialAdDialog {
    public void showAndRender(AppLovinAd ad) {
    }
}
