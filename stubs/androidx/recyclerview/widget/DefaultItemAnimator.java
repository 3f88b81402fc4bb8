// Stand-in for androidx.recyclerview.widget.DefaultItemAnimator (the RecyclerView default animator;
// the stand-in RecyclerView changes item views immediately, without animation).
package androidx.recyclerview.widget;

public class DefaultItemAnimator extends SimpleItemAnimator {
}
