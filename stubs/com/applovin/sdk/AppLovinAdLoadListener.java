// Stand-in for AppLovin's AppLovinAdLoadListener.
package com.applovin.sdk;

public interface AppLovinAdLoadListener {
    void failedToReceiveAd(int errorCode);

    void adReceived(AppLovinAd ad);
}
