// Stand-in for Glide's GlideBitmapDrawable (obfuscated name kept): the loaded image (first frame for a GIF).
package com.b.a.d.d.b;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public class b extends BitmapDrawable {
    public b(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }
}
