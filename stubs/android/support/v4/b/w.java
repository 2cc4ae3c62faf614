// Stand-in for the support library's FragmentTransaction (obfuscated name kept): records replace
// operations with custom animations and an optional back-stack entry; commit runs on the next
// main-looper pass through the manager r.
package android.support.v4.b;

import java.util.ArrayList;

public class w {
    static final class Op {
        final int containerId, enter, exit, popEnter, popExit;
        final m fragment;
        final ArrayList<m> removed = new ArrayList<>();

        Op(int containerId, m fragment, int enter, int exit, int popEnter, int popExit) {
            this.containerId = containerId;
            this.fragment = fragment;
            this.enter = enter;
            this.exit = exit;
            this.popEnter = popEnter;
            this.popExit = popExit;
        }
    }

    private final r manager;
    final ArrayList<Op> ops = new ArrayList<>();
    boolean addToBackStack;
    private int enter, exit, popEnter, popExit;

    w(r manager) {
        this.manager = manager;
    }

    public w a(int enter, int exit, int popEnter, int popExit) {
        this.enter = enter;
        this.exit = exit;
        this.popEnter = popEnter;
        this.popExit = popExit;
        return this;
    }

    public w a(int containerViewId, m fragment) {
        ops.add(new Op(containerViewId, fragment, enter, exit, popEnter, popExit));
        return this;
    }

    public w a(String name) {
        addToBackStack = true;
        return this;
    }

    public int a() {
        return manager.commit(this);
    }
}
