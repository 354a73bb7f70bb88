// Stand-in for the support library's LinearLayoutManager (short name).
package android.support.v7.widget;

import android.content.Context;

public class an {
    RecyclerView view;
    int orientation = RecyclerView.VERTICAL;

    public an(Context context) {
    }

    /** setOrientation: 0 horizontal, 1 vertical */
    public void b(int orientation) {
        this.orientation = orientation;
        if (view != null) {
            view.setOrientation(orientation);
        }
    }

    /** findLastVisibleItemPosition */
    public int k() {
        return view == null ? -1 : view.lastVisiblePosition();
    }
}
