// Stand-in for Glide's GlideDrawableImageViewTarget (obfuscated name kept): shows the drawable in an ImageView.
package com.b.a.h.b;

import android.widget.ImageView;

public class d implements j<com.b.a.d.d.b.b> {
    private final ImageView view;

    public d(ImageView view) {
        this.view = view;
    }

    @Override
    public void a(com.b.a.d.d.b.b resource) {
        view.setImageDrawable(resource);
    }
}
