// Stand-in for the support library's RecyclerView scroll listener (short name; RecyclerView.OnScrollListener is one).
package android.support.v7.widget;

public abstract class ce {
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    }

    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }
}
