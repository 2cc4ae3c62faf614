// Stand-in for Glide's ActivityFragmentLifecycle (obfuscated name kept): start/stop/destroy events for listeners.
package com.b.a.e;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class a {
    /** Listener; event is 0 start, 1 stop, 2 destroy. */
    public interface L { void a(int event); }

    private final List<L> listeners = new CopyOnWriteArrayList<>();

    public void a(L listener) {
        listeners.add(listener);
    }

    public void a() { fire(0); }

    public void b() { fire(1); }

    public void c() { fire(2); }

    private void fire(int event) {
        for (L l : listeners) l.a(event);
    }
}
