// Stand-in for AppLovin's AppLovinAd: never produced by the stand-in.
package com.applovin.sdk;

public interface AppLovinAd {
}
