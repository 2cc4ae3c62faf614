// Stand-in for RevMob's RevMobBanner view (obfuscated name kept): an empty view; show does nothing.
package com.revmob.b.b;

import android.content.Context;
import android.widget.FrameLayout;

public class a_2 extends FrameLayout {
    public a_2(Context context) {
        super(context);
    }

    public void e() {
    }
}
