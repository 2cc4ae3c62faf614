// Stand-in for AppLovin's AppLovinAd (obfuscated name kept): never produced by the stand-in.
package com.applovin.c;

public interface a {
}
