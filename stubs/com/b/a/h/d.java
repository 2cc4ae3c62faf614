// Stand-in for Glide's RequestListener (obfuscated name kept): return true to handle the result yourself.
package com.b.a.h;

import com.b.a.h.b.j;

public interface d<T, R> {
    boolean a(Exception e, T model, j<R> target, boolean isFirstResource);

    boolean a(R resource, T model, j<R> target, boolean isFromMemoryCache, boolean isFirstResource);
}
