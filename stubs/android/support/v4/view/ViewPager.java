// Stand-in for the support library's ViewPager: instantiates every page of its adapter, lays the
// pages side by side (page width = width minus horizontal padding, pageMargin apart, current page at
// the left padding) and moves one page on a horizontal drag or fling.
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class ViewPager extends ViewGroup {
    private aa adapter;
    private Object[] pages = new Object[0];
    private int pageMargin, current;
    private float downX, downY;
    private boolean dragging;
    private VelocityTracker tracker;
    private final int touchSlop, minFling;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        minFling = vc.getScaledMinimumFlingVelocity();
    }

    public void setAdapter(aa newAdapter) {
        if (adapter != null) {
            for (int i = 0; i < pages.length; i++) adapter.a(this, i, pages[i]);
        }
        adapter = newAdapter;
        current = 0;
        scrollTo(0, 0);
        pages = new Object[newAdapter == null ? 0 : newAdapter.a()];
        for (int i = 0; i < pages.length; i++) pages[i] = newAdapter.a(this, i);
        relayout();
    }

    public void setPageMargin(int marginPixels) {
        pageMargin = marginPixels;
        relayout();
    }

    private void relayout() {
        requestLayout();
        if (getWidth() > 0) {
            measurePages(getWidth(), getHeight());
            layoutPages();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        measurePages(getMeasuredWidth(), getMeasuredHeight());
    }

    private void measurePages(int width, int height) {
        int w = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int h = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutPages();
    }

    private void layoutPages() {
        int w = Math.max(0, getWidth() - getPaddingLeft() - getPaddingRight());
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int pos = positionOf(child);
            if (pos < 0) continue;
            int left = getPaddingLeft() + (pos - current) * (w + pageMargin);
            child.layout(left, getPaddingTop(), left + w, getPaddingTop() + child.getMeasuredHeight());
        }
    }

    private int positionOf(View child) {
        for (int i = 0; i < pages.length; i++) {
            if (adapter.a(child, pages[i])) return i;
        }
        return -1;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            dragging = false;
        } else if (action == MotionEvent.ACTION_MOVE && !dragging) {
            float dx = Math.abs(ev.getX() - downX);
            if (dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                dragging = true;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (pages.length == 0) return false;
        if (tracker == null) tracker = VelocityTracker.obtain();
        tracker.addMovement(ev);
        float dx = ev.getX() - downX;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                scrollTo((int) -dx, 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                tracker.computeCurrentVelocity(1000);
                float vx = tracker.getXVelocity();
                tracker.recycle();
                tracker = null;
                int stride = getWidth() - getPaddingLeft() - getPaddingRight() + pageMargin;
                boolean fling = Math.abs(vx) > minFling && Math.abs(dx) > touchSlop;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && (Math.abs(dx) > stride / 2f || fling)) {
                    current = Math.max(0, Math.min(pages.length - 1, current + (dx < 0 ? 1 : -1)));
                }
                dragging = false;
                scrollTo(0, 0);
                layoutPages();
                break;
        }
        return true;
    }
}
