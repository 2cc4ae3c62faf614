// Stand-in for RevMob's RevMobFullscreen (obfuscated name kept): nothing to show.
package com.revmob.b.c;

public class a_2 {
    public void a() {
    }
}
