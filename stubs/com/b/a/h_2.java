// Stand-in for Glide's RequestManager (obfuscated name kept): loads asset/file/http images off the UI thread.
package com.b.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.b.a.d.d.b.b;
import com.b.a.h.b.j;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class h_2 {
    private static final ExecutorService POOL = Executors.newFixedThreadPool(3, r -> {
        Thread t = new Thread(r, "image-load");
        t.setDaemon(true);
        return t;
    });
    private static final String ASSET = "file:///android_asset/";

    final Context context;
    private boolean destroyed;

    public h_2(Context context, com.b.a.e.a lifecycle) {
        this.context = context;
        lifecycle.a(event -> destroyed = event == 2);
    }

    public c a(String model) {
        return new c(this, model);
    }

    /** Low memory: nothing is cached. */
    public void a() {
    }

    void run(c request, j<b> target) {
        POOL.execute(() -> {
            Bitmap bitmap = null;
            Exception error = null;
            try (InputStream in = open(request.model)) {
                bitmap = BitmapFactory.decodeStream(in);
                if (bitmap == null) error = new IOException("cannot decode image: " + request.model);
            } catch (Exception e) {
                error = e;
            }
            Bitmap done = bitmap;
            Exception failed = error;
            new Handler(Looper.getMainLooper()).post(() -> finish(request, target, done, failed));
        });
    }

    private void finish(c request, j<b> target, Bitmap bitmap, Exception error) {
        if (destroyed) return;
        if (error != null) {
            if (request.listener != null) request.listener.a(error, request.model, target, true);
            return;
        }
        b resource = new b(context.getResources(), bitmap);
        if (request.listener == null || !request.listener.a(resource, request.model, target, false, true)) {
            target.a(resource);
        }
    }

    private InputStream open(String model) throws IOException {
        if (model == null || model.isEmpty()) throw new IOException("no image address");
        if (model.startsWith(ASSET)) return context.getAssets().open(model.substring(ASSET.length()));
        if (model.startsWith("file://")) return new FileInputStream(Uri.parse(model).getPath());
        if (model.startsWith("http://") || model.startsWith("https://")) return new URL(model).openStream();
        return new FileInputStream(model);
    }
}
