// Stand-in for Glide's RequestManagerRetriever (obfuscated name kept): one n per fragment manager.
package com.b.a.e;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.b.a.h_2;

import java.util.Map;
import java.util.WeakHashMap;

public class k {
    private static final k INSTANCE = new k();
    private final Map<FragmentManager, n> byManager = new WeakHashMap<>();

    public static k a() {
        return INSTANCE;
    }

    public synchronized n a(FragmentManager fm) {
        n found = byManager.get(fm);
        if (found == null) {
            found = new n();
            byManager.put(fm, found);
        }
        return found;
    }

    public synchronized h_2 b(Fragment fragment) {
        n holder = a(fragment.getActivity().getSupportFragmentManager());
        if (holder.b() == null) holder.a(new h_2(fragment.getActivity(), holder.a()));
        return holder.b();
    }
}
