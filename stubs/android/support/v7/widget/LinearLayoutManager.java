// Stand-in for the support library's LinearLayoutManager: a vertical layout manager marker; the
// stand-in RecyclerView always lists its rows vertically.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.h {
    public LinearLayoutManager(Context context) {
    }
}
