// Stand-in for Glide's Target (obfuscated name kept): receives a loaded resource.
package com.b.a.h.b;

public interface j<R> {
    void a(R resource);
}
