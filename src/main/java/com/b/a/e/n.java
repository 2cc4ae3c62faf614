package com.b.a.e;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.b.a.h_2;

import java.util.HashSet;

public class n extends android.support.v4.app.Fragment {
    private final com.b.a.e.a b;
    private final l c;
    private final HashSet<n> d;
    private n e;
    private h_2 a;

    public n() {
        this(new com.b.a.e.a());
    }

    @SuppressLint("ValidFragment")
    public n(com.b.a.e.a lifecycle) {
        this.c = new n.a();
        this.d = new HashSet();
        this.b = lifecycle;
    }

    private void a(n child) {
        this.d.add(child);
    }

    private void b(n child) {
        this.d.remove(child);
    }

    com.b.a.e.a a() {
        return b;
    }

    public void a(h_2 manager) {
        this.a = manager;
    }

    public h_2 b() {
        return a;
    }

    public l c() {
        return this.c;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.e = k.a().a(this.getActivity().getSupportFragmentManager());
        if (this.e != this) {
            this.e.a(this);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.b.c();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (this.e != null) {
            this.e.b(this);
            this.e = null;
        }

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (this.a != null) {
            this.a.a();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        this.b.a();
    }

    @Override
    public void onStop() {
        super.onStop();
        this.b.b();
    }

    private class a implements l {
        private a() {
        }
    }
}
