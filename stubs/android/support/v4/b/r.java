// Stand-in for the support library's FragmentManager (obfuscated name kept): one per activity c;
// runs queued transactions and pops on the main looper, keeps a back stack and moves fragments
// through their lifecycle. The public dispatch/pop/permission methods are plumbing for c.
package android.support.v4.b;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.c;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.util.ArrayList;

public class r {
    // Fragment/host states: 0 none, 1 created (no view), 2 view created, 3 started, 4 resumed.
    static final int INIT = 0, CREATED = 1, VIEW = 2, STARTED = 3, RESUMED = 4;

    private final c host;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ArrayList<Runnable> pending = new ArrayList<>();
    private final ArrayList<m> added = new ArrayList<>();
    private final ArrayList<m> active = new ArrayList<>();
    private final ArrayList<w> backStack = new ArrayList<>();
    private int state = VIEW;
    private boolean executing;
    m permissionFragment;

    public r(c host) {
        this.host = host;
    }

    public w a() {
        return new w(this);
    }

    public m a(int containerId) {
        for (int i = added.size() - 1; i >= 0; i--) {
            if (added.get(i).containerId == containerId) return added.get(i);
        }
        return null;
    }

    // Synchronous: runs pending operations, then pops every entry (flag 1, the app's only call with a
    // null name) or one.
    public void a(String name, int flags) {
        execPending();
        int keep = (flags & 1) != 0 ? 0 : backStack.size() - 1;
        while (backStack.size() > Math.max(keep, 0)) pop();
    }

    public void b() {
        enqueue(() -> {
            if (!backStack.isEmpty()) pop();
        });
    }

    public int d() {
        return backStack.size();
    }

    public boolean popNow() {
        execPending();
        if (backStack.isEmpty()) return false;
        pop();
        return true;
    }

    public void dispatchState(int newState) {
        state = newState;
        if (newState == INIT) {
            pending.clear();
            for (m f : new ArrayList<>(active)) moveTo(f, INIT, -1);
            active.clear();
            added.clear();
            backStack.clear();
            permissionFragment = null;
        } else {
            for (m f : new ArrayList<>(added)) moveTo(f, newState, -1);
        }
    }

    public void dispatchPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        m f = permissionFragment;
        permissionFragment = null;
        if (f != null && f.state > INIT) f.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    int commit(w t) {
        enqueue(() -> run(t));
        return t.addToBackStack ? backStack.size() : -1;
    }

    private void enqueue(Runnable op) {
        pending.add(op);
        handler.post(this::execPending);
    }

    private void execPending() {
        if (executing) return;
        executing = true;
        try {
            while (!pending.isEmpty() && state > INIT) pending.remove(0).run();
        } finally {
            executing = false;
        }
    }

    private void run(w t) {
        for (w.Op op : t.ops) {
            for (m old : new ArrayList<>(added)) {
                if (old.containerId == op.containerId && old != op.fragment) {
                    remove(old, t.addToBackStack, op.exit);
                    op.removed.add(old);
                }
            }
            if (!added.contains(op.fragment)) add(op.fragment, op.containerId, op.enter);
        }
        if (t.addToBackStack) backStack.add(t);
    }

    private void pop() {
        w t = backStack.remove(backStack.size() - 1);
        for (int i = t.ops.size() - 1; i >= 0; i--) {
            w.Op op = t.ops.get(i);
            remove(op.fragment, false, op.popExit);
            for (m old : op.removed) add(old, old.containerId, op.popEnter);
            op.removed.clear();
        }
    }

    private void add(m f, int containerId, int anim) {
        f.containerId = containerId;
        added.add(f);
        if (!active.contains(f)) active.add(f);
        moveTo(f, state, anim);
    }

    private void remove(m f, boolean keepInstance, int anim) {
        added.remove(f);
        moveTo(f, keepInstance ? CREATED : INIT, anim);
        if (!keepInstance) active.remove(f);
    }

    // anim < 0: no animation at all (host lifecycle); otherwise the transaction's anim id (may be 0).
    private void moveTo(m f, int target, int anim) {
        if (f.state < CREATED && target >= CREATED) {
            f.host = host;
            f.manager = this;
            f.state = CREATED;
            f.onAttach((Context) host);
            f.onCreate(null);
        }
        if (f.state < VIEW && target >= VIEW) {
            ViewGroup container = f.containerId == 0 ? null : (ViewGroup) host.findViewById(f.containerId);
            f.container = container;
            f.state = VIEW;
            View v = f.onCreateView(host.getLayoutInflater(), container, null);
            f.view = v;
            if (v != null) {
                if (container != null) {
                    container.addView(v);
                    Animation a = anim < 0 ? null : loadAnimation(f, true, anim);
                    if (a != null) v.startAnimation(a);
                }
                f.onViewCreated(v, null);
            }
        }
        if (f.state < STARTED && target >= STARTED) {
            f.state = STARTED;
            f.onStart();
        }
        if (f.state < RESUMED && target >= RESUMED) {
            f.state = RESUMED;
            f.onResume();
        }
        if (f.state > STARTED && target < RESUMED) {
            f.state = STARTED;
            f.onPause();
        }
        if (f.state > VIEW && target < STARTED) {
            f.state = VIEW;
            f.onStop();
        }
        if (f.state > CREATED && target < VIEW) {
            f.state = CREATED;
            f.onDestroyView();
            final View v = f.view;
            final ViewGroup container = f.container;
            if (v != null && container != null) {
                Animation a = anim < 0 ? null : loadAnimation(f, false, anim);
                if (a != null) {
                    // Keep the leaving view drawn until its animation has had time to finish.
                    container.startViewTransition(v);
                    v.startAnimation(a);
                    handler.postDelayed(() -> container.endViewTransition(v), a.computeDurationHint());
                }
                container.removeView(v);
            }
            f.view = null;
            f.container = null;
        }
        if (f.state > INIT && target < CREATED) {
            f.state = INIT;
            f.onDestroy();
            f.onDetach();
            f.host = null;
            f.manager = null;
        }
    }

    private Animation loadAnimation(m f, boolean enter, int anim) {
        Animation a = f.onCreateAnimation(0, enter, anim);
        if (a == null && anim != 0) a = AnimationUtils.loadAnimation(host, anim);
        return a;
    }
}
