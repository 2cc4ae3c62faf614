// Stand-in for Glide's Glide entry class (obfuscated name kept): hands out request managers.
package com.b.a;

import android.content.Context;

public class e_2 {
    private static h_2 app;

    public static synchronized h_2 b(Context context) {
        Context c = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (app == null || app.context != c) app = new h_2(c, new com.b.a.e.a());
        return app;
    }

    public static h_2 a(android.support.v4.app.Fragment fragment) {
        return com.b.a.e.k.a().b(fragment);
    }
}
