/*
 * Wraps a RecyclerView adapter and attaches an ItemTouchHelper, so rows move only when dragged
 * from a handle the inner ItemTouchAdapter reports. Call wrapAdapter first and give its result to
 * the RecyclerView, then call attachRecyclerView. The touch listener and Callback both reach the
 * inner adapter through touchAdapter. Each move is applied to the inner adapter and announced
 * through the wrapper. When the dragged row goes idle, onItemSettle gets the drag's start position
 * and its last target, tracked in dragFromPos and dragToPos.
 */
package dragdrop;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import draggable.ItemTouchAdapter;
import draggable.ItemTouchResult;

/**
 * Reorders a list by dragging rows by their handle. wrapAdapter wraps an ItemTouchAdapter so that
 * moves are shown at once, and attachRecyclerView starts a drag when a touch goes down on a handle.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class DragDropManager {
    // The adapter given to wrapAdapter. It takes part in drags and swipes only if it implements
    // ItemTouchAdapter.
    private RecyclerView.Adapter wrapped;
    private WrapperAdapter wrapper;
    private ItemTouchHelper touchHelper;
    // The drag's start position, or NO_POSITION when no drag is in progress.
    private int dragFromPos = RecyclerView.NO_POSITION;
    // The last target position reached by onMove during the current drag.
    private int dragToPos = RecyclerView.NO_POSITION;

    public RecyclerView.Adapter wrapAdapter(RecyclerView.Adapter adapter) {
        wrapped = adapter;
        wrapper = new WrapperAdapter(adapter);
        return wrapper;
    }

    private ItemTouchAdapter touchAdapter() {
        // Returns null when the wrapped adapter is not an ItemTouchAdapter. getMovementFlags then
        // returns 0, so no drag or swipe starts.
        return wrapped instanceof ItemTouchAdapter ? (ItemTouchAdapter) wrapped : null;
    }

    public void attachRecyclerView(final RecyclerView recyclerView) {
        // Added before the ItemTouchHelper, so the drag is started before the helper sees the
        // same touch going down.
        recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // Only ACTION_DOWN is checked, and the method always returns false. The touch
                // therefore still reaches the rows and the ItemTouchHelper.
                if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    View child = rv.findChildViewUnder(e.getX(), e.getY());
                    RecyclerView.ViewHolder vh = child == null ? null : rv.getChildViewHolder(child);
                    ItemTouchAdapter adapter = touchAdapter();
                    if (vh != null && adapter != null) {
                        // Converts to coordinates inside the row, taking off its position and
                        // translation. Example: a touch at x 120 on a row with left 100 and
                        // translationX 0 gives x 20.
                        int x = (int) (e.getX() - child.getLeft() - child.getTranslationX());
                        int y = (int) (e.getY() - child.getTop() - child.getTranslationY());
                        if (adapter.isDragHandleHit(vh, vh.getAdapterPosition(), x, y)) {
                            // touchHelper is assigned later in attachRecyclerView, but before any
                            // touch can arrive.
                            touchHelper.startDrag(vh);
                        }
                    }
                }
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            }
        });
        touchHelper = new ItemTouchHelper(new Callback());
        touchHelper.attachToRecyclerView(recyclerView);
    }

    private class Callback extends ItemTouchHelper.Callback {
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            ItemTouchAdapter adapter = touchAdapter();
            if (adapter == null) return 0;
            // Left and right swipes are enabled only when the adapter gives this row a swipe
            // action. Up and down drags are always allowed.
            int swipe = adapter.getSwipeAction(viewHolder, viewHolder.getAdapterPosition()) != null
                    ? ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT : 0;
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, swipe);
        }

        @Override
        public boolean isLongPressDragEnabled() {
            // Drags start on the handle only.
            return false;
        }

        @Override
        public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current,
                RecyclerView.ViewHolder target) {
            // touchAdapter() is non-null here, because without an ItemTouchAdapter the movement
            // flags are 0 and no drag starts.
            return touchAdapter().canDropOver(current.getAdapterPosition(), target.getAdapterPosition());
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                RecyclerView.ViewHolder target) {
            int from = viewHolder.getAdapterPosition();
            int to = target.getAdapterPosition();
            touchAdapter().onItemMove(from, to);
            // The notice goes to the wrapper directly, so the RecyclerView moves the row at once.
            wrapper.notifyItemMoved(from, to);
            // Only the latest target is kept. Example: moves 2→3 and then 3→4 in one drag leave
            // dragToPos at 4.
            dragToPos = to;
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            ItemTouchResult result = touchAdapter().getSwipeAction(viewHolder, viewHolder.getAdapterPosition());
            if (result != null) result.perform();
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                // Both start at the drag's position, so a drag with no moves settles with from
                // equal to to.
                dragFromPos = dragToPos = viewHolder.getAdapterPosition();
            } else if (actionState == ItemTouchHelper.ACTION_STATE_IDLE && dragFromPos != RecyclerView.NO_POSITION) {
                int from = dragFromPos;
                // Cleared before the callback, so each drag is settled once. In the idle state
                // ItemTouchHelper may pass a null viewHolder, so the saved positions are used
                // instead.
                dragFromPos = RecyclerView.NO_POSITION;
                touchAdapter().onItemSettle(from, dragToPos, true);
            }
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            // Passes the row's adapter position at the time it is let go.
            touchAdapter().onItemClear(viewHolder.getAdapterPosition());
        }
    }

    /** Passes everything to the wrapped adapter and its change notices on to the RecyclerView. */
    private static class WrapperAdapter extends RecyclerView.Adapter {
        /**
         * Forwards view creation, binding, item count, view type and item id to the inner adapter.
         * Other adapter methods keep their defaults.
         */
        private final RecyclerView.Adapter inner;

        WrapperAdapter(RecyclerView.Adapter inner) {
            this.inner = inner;
            // Done in the constructor, before any RecyclerView observes the wrapper, as
            // setHasStableIds requires.
            setHasStableIds(inner.hasStableIds());
            // Re-announces the inner adapter's change notices on the wrapper, so the RecyclerView
            // attached to the wrapper sees them.
            inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override public void onChanged() { notifyDataSetChanged(); }
                @Override public void onItemRangeChanged(int start, int count) { notifyItemRangeChanged(start, count); }
                @Override public void onItemRangeInserted(int start, int count) { notifyItemRangeInserted(start, count); }
                @Override public void onItemRangeRemoved(int start, int count) { notifyItemRangeRemoved(start, count); }
                // Moves are forwarded as a single notifyItemMoved; RecyclerView's move notice
                // covers one item.
                @Override public void onItemRangeMoved(int from, int to, int count) { notifyItemMoved(from, to); }
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            inner.onBindViewHolder(holder, position);
        }

        @Override
        public int getItemCount() {
            return inner.getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            return inner.getItemViewType(position);
        }

        @Override
        public long getItemId(int position) {
            return inner.getItemId(position);
        }
    }
}
