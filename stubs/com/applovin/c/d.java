// Stand-in for AppLovin's AppLovinAdLoadListener (obfuscated name kept).
package com.applovin.c;

public interface d {
    void a(int errorCode);

    void a(a ad);
}
