// Stand-in for the support library's RecyclerView: a linear list that lays out every adapter row (no recycling).
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends LinearLayout {
    public static final int SCROLL_STATE_IDLE = 0;

    private final List<ViewHolder> holders = new ArrayList<ViewHolder>();
    private Adapter<?> adapter;
    private OnScrollListener scrollListener;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(Adapter<?> adapter) {
        if (this.adapter != null) {
            this.adapter.view = null;
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.view = this;
        }
        rebuild();
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        layoutManager.view = this;
        setOrientation(layoutManager.orientation);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        scrollListener = listener;
    }

    /**
     * The animator is ignored, unlike the support library's RecyclerView, which uses it to animate
     * row changes.
     */
    public void setItemAnimator(ItemAnimator animator) {
    }

    public void setHasFixedSize(boolean fixed) {
    }

    /**
     * Scrolls so the last row is in view, then tells the scroll listener onScrolled and
     * onScrollStateChanged(SCROLL_STATE_IDLE), as a finished fling to the end does.
     */
    public void scrollToEnd() {
        boolean vertical = getOrientation() == VERTICAL;
        int n = getChildCount();
        int extent = n == 0 ? 0 : (vertical ? getChildAt(n - 1).getBottom() + getPaddingBottom() : getChildAt(n - 1).getRight() + getPaddingRight());
        int end = Math.max(0, extent - (vertical ? getHeight() : getWidth()));
        int dx = vertical ? 0 : end - getScrollX();
        int dy = vertical ? end - getScrollY() : 0;
        scrollTo(vertical ? 0 : end, vertical ? end : 0);
        if (scrollListener != null) {
            scrollListener.onScrolled(this, dx, dy);
            scrollListener.onScrollStateChanged(this, SCROLL_STATE_IDLE);
        }
    }

    /** Index of the last row starting inside the visible area; the last row when not laid out yet. */
    int lastVisiblePosition() {
        int n = getChildCount();
        boolean vertical = getOrientation() == VERTICAL;
        int size = vertical ? getHeight() : getWidth();
        if (size == 0) {
            // Before layout this gives the last row, while the support library's
            // LinearLayoutManager, having no rows laid out yet, gives -1.
            return n - 1;
        }
        for (int i = n - 1; i >= 0; i--) {
            View row = getChildAt(i);
            if ((vertical ? row.getTop() - getScrollY() : row.getLeft() - getScrollX()) < size) {
                return i;
            }
        }
        return -1;
    }

    /** Rows keep their own size along the list, beyond the visible area. */
    @Override
    protected void measureChildWithMargins(View child, int widthSpec, int widthUsed, int heightSpec, int heightUsed) {
        int free = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        if (getOrientation() == VERTICAL) {
            super.measureChildWithMargins(child, widthSpec, widthUsed, free, 0);
        } else {
            super.measureChildWithMargins(child, free, 0, heightSpec, heightUsed);
        }
    }

    void rebuild() {
        removeAllViews();
        holders.clear();
        if (adapter != null) {
            // Every row is created and bound at once, unlike the support library, which binds only
            // rows near the visible area and reuses their holders.
            for (int i = 0, n = adapter.getItemCount(); i < n; i++) {
                addRow(i);
            }
        }
    }

    void refresh(int position) {
        if (position >= holders.size()) {
            rebuild();
            return;
        }
        removeViewAt(position);
        holders.remove(position);
        addRow(position);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void addRow(int position) {
        Adapter a = adapter;
        ViewHolder holder = a.onCreateViewHolder(this, a.getItemViewType(position));
        a.onBindViewHolder(holder, position);
        holders.add(position, holder);
        addView(holder.itemView, position);
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView view;

        public abstract int getItemCount();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            if (view != null) {
                view.rebuild();
            }
        }

        public final void notifyItemChanged(int position) {
            if (view != null) {
                view.refresh(position);
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            // There is no null check, unlike the support library, which throws
            // IllegalArgumentException for a null itemView.
            this.itemView = itemView;
        }
    }

    /** The stand-in list does not animate. */
    public abstract static class ItemAnimator {
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }
}
