// Stand-in for the support library's RecyclerView item animator (short name); the stand-in list does not animate.
package android.support.v7.widget;

public abstract class bu {
}
