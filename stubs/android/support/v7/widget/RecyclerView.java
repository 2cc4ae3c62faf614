// Stand-in for the support library's RecyclerView (obfuscated nested names kept): a vertical
// ScrollView around one vertical LinearLayout that holds one bound holder view per adapter
// position (no recycling); an item-removed notice drops that row and shifts later positions.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

public class RecyclerView extends ScrollView {
    private final LinearLayout rows;
    private final ArrayList<w> holders = new ArrayList<>();
    private a adapter;
    private h layoutManager;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setLayoutManager(h layout) {
        layoutManager = layout;
    }

    public void setAdapter(a newAdapter) {
        if (adapter != null) adapter.lists.remove(this);
        adapter = newAdapter;
        if (adapter != null) adapter.lists.add(this);
        rows.removeAllViews();
        holders.clear();
        if (adapter == null) return;
        for (int i = 0, n = adapter.a(); i < n; i++) {
            w holder = adapter.a(rows, 0);
            holder.position = i;
            adapter.a(holder, i);
            holders.add(holder);
            rows.addView(holder.itemView);
        }
    }

    private void itemRemoved(int position) {
        if (position < 0 || position >= holders.size()) return;
        w gone = holders.remove(position);
        gone.position = -1;
        rows.removeView(gone.itemView);
        for (int i = position; i < holders.size(); i++) holders.get(i).position = i;
    }

    public static abstract class a {
        private final ArrayList<RecyclerView> lists = new ArrayList<>();

        public abstract int a();

        public abstract w a(ViewGroup parent, int viewType);

        public abstract void a(w holder, int position);

        public final void c(int position) {
            for (RecyclerView list : new ArrayList<>(lists)) list.itemRemoved(position);
        }
    }

    public static abstract class w {
        public final View itemView;
        private int position = -1;

        public w(View itemView) {
            this.itemView = itemView;
        }

        public final int e() {
            return position;
        }
    }

    public static abstract class h {
    }
}
