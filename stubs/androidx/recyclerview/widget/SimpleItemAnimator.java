// Stand-in for androidx.recyclerview.widget.SimpleItemAnimator: this RecyclerView stand-in does not
// animate, so the animator only keeps the supportsChangeAnimations flag the app sets.
package androidx.recyclerview.widget;

public abstract class SimpleItemAnimator extends RecyclerView.ItemAnimator {
    boolean mSupportsChangeAnimations = true;

    public boolean getSupportsChangeAnimations() { return mSupportsChangeAnimations; }
    public void setSupportsChangeAnimations(boolean supportsChangeAnimations) {
        mSupportsChangeAnimations = supportsChangeAnimations;
    }
}
