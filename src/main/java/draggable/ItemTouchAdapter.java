package draggable;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter side of DragDropManager: where a drag may start and end, and what a move, swipe or drop
 * does to the adapter's items.
 */
public interface ItemTouchAdapter<VH extends RecyclerView.ViewHolder> {

    /** x and y are relative to the row's own view. */
    boolean isDragHandleHit(VH vh, int pos, int x, int y);

    boolean canDropOver(int fromPos, int toPos);

    void onItemMove(int dragPos, int dropPos);

    /** Called when the dragged row is let go, with its position then. */
    void onItemClear(int pos);

    /** Called after onItemClear with where the drag started and where it ended. */
    void onItemSettle(int fromPos, int toPos, boolean wasViewCapturedForDrag);

    /** null means the row cannot be swiped. */
    ItemTouchResult getSwipeAction(VH vh, int pos);
}
