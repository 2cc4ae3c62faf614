// Stand-in for Glide's RequestManager (obfuscated name kept): loads asset/file/http images off the UI thread.
package com.b.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import com.b.a.d.d.b.b;
import com.b.a.h.b.j;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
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
    private final LruCache<String, Bitmap> cache =
            new LruCache<String, Bitmap>((int) Math.min(Runtime.getRuntime().maxMemory() / 8, 32L << 20)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return Math.max(1, value.getByteCount());
                }
            };
    private final Map<Object, c> latest = new WeakHashMap<>();
    private final List<Runnable> held = new ArrayList<>();
    private boolean paused, cleared;

    public h_2(Context context, com.b.a.e.a lifecycle) {
        this.context = context;
        lifecycle.a(this::onEvent);
    }

    public c a(String model) {
        return new c(this, model);
    }

    public void a() {
        cache.evictAll();
    }

    private void onEvent(int event) {
        List<Runnable> resume = new ArrayList<>();
        synchronized (this) {
            paused = event == 1;
            if (event == 2) cleared = true;
            if (event != 1) resume.addAll(held);
            held.clear();
            if (cleared) latest.clear();
        }
        for (Runnable r : resume) r.run();
    }

    void run(c request, j<b> target) {
        Object key = target instanceof com.b.a.h.b.d ? ((com.b.a.h.b.d) target).a() : target;
        synchronized (this) {
            if (cleared) return;
            latest.put(key, request);
        }
        String model = request.model;
        Bitmap hit = model == null ? null : cache.get(model);
        if (hit != null) {
            post(() -> finish(request, target, key, hit, null, true));
            return;
        }
        POOL.execute(() -> {
            Bitmap bmp = null;
            Exception err = null;
            try {
                bmp = decode(model);
                cache.put(model, bmp);
            } catch (Exception | OutOfMemoryError e) {
                err = e instanceof Exception ? (Exception) e : new IOException(e);
            }
            Bitmap done = bmp;
            Exception fail = err;
            post(() -> finish(request, target, key, done, fail, false));
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private void finish(c request, j<b> target, Object key, Bitmap bmp, Exception err, boolean fromMemory) {
        synchronized (this) {
            if (cleared || latest.get(key) != request) return;
            if (paused) {
                held.add(() -> finish(request, target, key, bmp, err, fromMemory));
                return;
            }
            latest.remove(key);
        }
        if (err != null) {
            if (request.listener != null) request.listener.a(err, request.model, target, true);
            return;
        }
        b res = new b(context.getResources(), bmp);
        if (request.listener == null || !request.listener.a(res, request.model, target, fromMemory, true)) {
            target.a(res);
        }
    }

    private Bitmap decode(String model) throws IOException {
        if (model == null || model.isEmpty()) throw new FileNotFoundException("no image address");
        byte[] data;
        try (InputStream in = open(model)) {
            data = in.readAllBytes();
        }
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, o);
        int sample = 1;
        while (Math.max(o.outWidth, o.outHeight) / sample > 2048) sample *= 2;
        o = new BitmapFactory.Options();
        o.inSampleSize = sample;
        Bitmap bmp = BitmapFactory.decodeByteArray(data, 0, data.length, o);
        if (bmp == null) throw new IOException("cannot decode image: " + model);
        return bmp;
    }

    private InputStream open(String model) throws IOException {
        if (model.startsWith(ASSET)) return context.getAssets().open(model.substring(ASSET.length()));
        if (model.startsWith("file://")) return new FileInputStream(Uri.parse(model).getPath());
        if (model.startsWith("http://") || model.startsWith("https://")) {
            HttpURLConnection con = (HttpURLConnection) new URL(model).openConnection();
            con.setConnectTimeout(15000);
            con.setReadTimeout(15000);
            int code = con.getResponseCode();
            if (code / 100 != 2) {
                con.disconnect();
                throw new IOException("HTTP " + code + " for " + model);
            }
            return con.getInputStream();
        }
        return new FileInputStream(model);
    }
}
