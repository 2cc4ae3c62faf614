// Stand-in for Glide's DrawableRequestBuilder (obfuscated name kept): one load of a string model.
package com.b.a;

import android.widget.ImageView;

import com.b.a.d.d.b.b;
import com.b.a.h.b.j;

public class c {
    final h_2 manager;
    final String model;
    com.b.a.h.d<String, b> listener;

    c(h_2 manager, String model) {
        this.manager = manager;
        this.model = model;
    }

    public c a(com.b.a.h.d<String, b> listener) {
        this.listener = listener;
        return this;
    }

    public void a(ImageView view) {
        a(new com.b.a.h.b.d(view));
    }

    public void a(j<b> target) {
        manager.run(this, target);
    }
}
