// Stand-in for Glide's ActivityFragmentLifecycle (obfuscated name kept): start/stop/destroy events for listeners.
package com.b.a.e;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class a {
    /** Listener; event is 0 start, 1 stop, 2 destroy. */
    public interface L { void a(int event); }

    private final Set<L> listeners = new CopyOnWriteArraySet<>();
    private int state = -1;

    public a() {
    }

    public void a(L listener) {
        listeners.add(listener);
        if (state >= 0) listener.a(state);
    }

    public void a() { fire(0); }

    public void b() { fire(1); }

    public void c() { fire(2); }

    private void fire(int event) {
        state = event;
        for (L l : listeners) l.a(event);
    }
}
