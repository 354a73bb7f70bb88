// Stand-in for the support library's LinearLayoutManager.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager {
    public static final int VERTICAL = RecyclerView.VERTICAL;

    RecyclerView view;
    int orientation = RecyclerView.VERTICAL;

    public LinearLayoutManager(Context context) {
    }

    /** 0 horizontal, 1 vertical */
    public void setOrientation(int orientation) {
        // Any int is accepted here, unlike the support library, which throws
        // IllegalArgumentException for a value other than HORIZONTAL or VERTICAL.
        this.orientation = orientation;
        if (view != null) {
            view.setOrientation(orientation);
        }
    }

    public int findLastVisibleItemPosition() {
        return view == null ? -1 : view.lastVisiblePosition();
    }
}
