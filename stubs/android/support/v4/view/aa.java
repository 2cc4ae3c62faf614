// Stand-in for the support library's PagerAdapter (obfuscated name kept): page count, instantiate,
// destroy and view/object matching, as used by ViewPager.
package android.support.v4.view;

import android.view.View;
import android.view.ViewGroup;

public abstract class aa {
    public abstract int a();

    public abstract Object a(ViewGroup container, int position);

    public abstract void a(ViewGroup container, int position, Object object);

    public abstract boolean a(View view, Object object);
}
