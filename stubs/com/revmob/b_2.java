// Stand-in for RevMob's RevMobAdsListener (obfuscated name kept): all callbacks are no-ops to override.
package com.revmob;

public class b_2 {
    public void a() {
    }

    /** Ad not received. */
    public void a(String reason) {
    }

    /** Ad received. */
    public void b() {
    }

    /** Session not started. */
    public void b(String reason) {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }
}
