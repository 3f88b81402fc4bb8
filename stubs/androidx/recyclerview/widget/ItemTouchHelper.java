// Stand-in for androidx.recyclerview.widget.ItemTouchHelper. Small but real: attachToRecyclerView
// registers it as decoration and item-touch listener; startDrag/startSwipe select a holder (when the
// Callback allows it); while a drag is active, moves of the touch over another item ask
// Callback.onMove/onMoved, the selected view follows the finger via Callback.onChildDraw, and
// lifting the finger ends the drag (Callback.clearView, onSelectedChanged(null, IDLE)).
// Swipe gestures from touch are not tracked; a swipe is reported only through the Callback itself.
package androidx.recyclerview.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

public class ItemTouchHelper extends RecyclerView.ItemDecoration implements RecyclerView.OnItemTouchListener {
    public static final int UP = 1;
    public static final int DOWN = 1 << 1;
    public static final int LEFT = 1 << 2;
    public static final int RIGHT = 1 << 3;
    public static final int START = LEFT << 2;
    public static final int END = RIGHT << 2;
    public static final int ACTION_STATE_IDLE = 0;
    public static final int ACTION_STATE_SWIPE = 1;
    public static final int ACTION_STATE_DRAG = 2;

    Callback mCallback;
    RecyclerView mRecyclerView;
    RecyclerView.ViewHolder mSelected;
    int mActionState = ACTION_STATE_IDLE;
    float mInitialTouchX, mInitialTouchY, mDx, mDy;
    boolean mTouchStarted;

    public ItemTouchHelper(Callback callback) {
        mCallback = callback;
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        if (mRecyclerView == recyclerView) return;
        if (mRecyclerView != null) {
            select(null, ACTION_STATE_IDLE);
            mRecyclerView.removeItemDecoration(this);
            mRecyclerView.removeOnItemTouchListener(this);
        }
        mRecyclerView = recyclerView;
        if (recyclerView != null) {
            recyclerView.addItemDecoration(this);
            recyclerView.addOnItemTouchListener(this);
        }
    }

    public void startDrag(RecyclerView.ViewHolder viewHolder) {
        if (mRecyclerView == null || !mCallback.hasDragFlag(mRecyclerView, viewHolder)) return;
        if (viewHolder.itemView.getParent() != mRecyclerView) return;
        mDx = mDy = 0;
        mTouchStarted = false;
        select(viewHolder, ACTION_STATE_DRAG);
    }

    public void startSwipe(RecyclerView.ViewHolder viewHolder) {
        if (mRecyclerView == null || !mCallback.hasSwipeFlag(mRecyclerView, viewHolder)) return;
        if (viewHolder.itemView.getParent() != mRecyclerView) return;
        mDx = mDy = 0;
        mTouchStarted = false;
        select(viewHolder, ACTION_STATE_SWIPE);
    }

    void select(RecyclerView.ViewHolder selected, int actionState) {
        if (selected == mSelected && actionState == mActionState) return;
        RecyclerView.ViewHolder prev = mSelected;
        if (prev != null) {
            mSelected = null;
            // Release clears the view at once; the library first animates the item back to its
            // resting place and only then calls clearView.
            mCallback.clearView(mRecyclerView, prev);
        }
        mActionState = actionState;
        mSelected = selected;
        mCallback.onSelectedChanged(selected, selected == null ? ACTION_STATE_IDLE : actionState);
        if (mRecyclerView != null) mRecyclerView.invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mInitialTouchX = e.getX();
            mInitialTouchY = e.getY();
            mTouchStarted = true;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (mSelected != null) select(null, ACTION_STATE_IDLE);
            mTouchStarted = false;
        }
        return mSelected != null;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        if (mSelected == null) return;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (!mTouchStarted) {
                    mInitialTouchX = e.getX();
                    mInitialTouchY = e.getY();
                    mTouchStarted = true;
                }
                mDx = e.getX() - mInitialTouchX;
                mDy = e.getY() - mInitialTouchY;
                // Only swap checks run on a move: there is no edge auto-scroll, which the library
                // performs when the dragged item nears the list's bounds.
                if (mActionState == ACTION_STATE_DRAG) moveIfNecessary(e.getX(), e.getY());
                rv.invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                select(null, ACTION_STATE_IDLE);
                mTouchStarted = false;
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        if (disallowIntercept) select(null, ACTION_STATE_IDLE);
    }

    void moveIfNecessary(float x, float y) {
        RecyclerView.ViewHolder selected = mSelected;
        View targetView = null;
        for (int i = mRecyclerView.getChildCount() - 1; i >= 0; i--) {
            View c = mRecyclerView.getChildAt(i);
            if (c == selected.itemView) continue;
            // Any other child under the finger becomes the target; the library first applies
            // Callback.getMoveThreshold and chooseDropTarget before it offers a swap.
            if (x >= c.getLeft() && x <= c.getRight() && y >= c.getTop() && y <= c.getBottom()) {
                targetView = c;
                break;
            }
        }
        if (targetView == null) return;
        RecyclerView.ViewHolder target = mRecyclerView.getChildViewHolder(targetView);
        if (target == null || !mCallback.canDropOver(mRecyclerView, selected, target)) return;
        int fromPos = selected.getAbsoluteAdapterPosition();
        int toPos = target.getAbsoluteAdapterPosition();
        if (fromPos == RecyclerView.NO_POSITION || toPos == RecyclerView.NO_POSITION) return;
        int oldLeft = selected.itemView.getLeft(), oldTop = selected.itemView.getTop();
        if (mCallback.onMove(mRecyclerView, selected, target)) {
            mCallback.onMoved(mRecyclerView, selected, fromPos, target, toPos, (int) x, (int) y);
            // keep the dragged view under the finger after the list re-lays out
            mInitialTouchX -= targetView.getLeft() - oldLeft;
            mInitialTouchY -= targetView.getTop() - oldTop;
            mDx = x - mInitialTouchX;
            mDy = y - mInitialTouchY;
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.setEmpty();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mSelected != null) {
            mCallback.onChildDraw(c, parent, mSelected, mDx, mDy, mActionState, true);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mSelected != null) {
            mCallback.onChildDrawOver(c, parent, mSelected, mDx, mDy, mActionState, true);
        }
    }

    public abstract static class Callback {
        static final int DIRECTION_FLAG_COUNT = 8;
        private static final int ACTION_MODE_IDLE_MASK = (1 << DIRECTION_FLAG_COUNT) - 1;
        static final int ACTION_MODE_SWIPE_MASK = ACTION_MODE_IDLE_MASK << DIRECTION_FLAG_COUNT;
        static final int ACTION_MODE_DRAG_MASK = ACTION_MODE_SWIPE_MASK << DIRECTION_FLAG_COUNT;

        public static int makeMovementFlags(int dragFlags, int swipeFlags) {
            return makeFlag(ACTION_STATE_IDLE, swipeFlags | dragFlags)
                    | makeFlag(ACTION_STATE_SWIPE, swipeFlags)
                    | makeFlag(ACTION_STATE_DRAG, dragFlags);
        }

        public static int makeFlag(int actionState, int directions) {
            return directions << (actionState * DIRECTION_FLAG_COUNT);
        }

        public abstract int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

        public abstract boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                RecyclerView.ViewHolder target);

        public abstract void onSwiped(RecyclerView.ViewHolder viewHolder, int direction);

        boolean hasDragFlag(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            return (getMovementFlags(recyclerView, viewHolder) & ACTION_MODE_DRAG_MASK) != 0;
        }

        boolean hasSwipeFlag(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            return (getMovementFlags(recyclerView, viewHolder) & ACTION_MODE_SWIPE_MASK) != 0;
        }

        public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current,
                RecyclerView.ViewHolder target) {
            return true;
        }

        /**
         * Never consulted here, so a long press starts no drag, unlike the library, which starts
         * one on long press while this returns true.
         */
        public boolean isLongPressDragEnabled() { return true; }

        public boolean isItemViewSwipeEnabled() { return true; }

        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) { }

        /**
         * Empty here; the library's default asks the LayoutManager to keep the moved item in view,
         * through ViewDropHandler.prepareForDrop or a scroll when the item reaches an edge.
         */
        public void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int fromPos,
                RecyclerView.ViewHolder target, int toPos, int x, int y) { }

        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            viewHolder.itemView.setTranslationX(0f);
            viewHolder.itemView.setTranslationY(0f);
        }

        public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                float dX, float dY, int actionState, boolean isCurrentlyActive) {
            // Only translation is set; the library's default also raises the view's elevation
            // above its siblings while it is active, and its clearView restores it.
            viewHolder.itemView.setTranslationX(dX);
            viewHolder.itemView.setTranslationY(dY);
        }

        public void onChildDrawOver(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                float dX, float dY, int actionState, boolean isCurrentlyActive) { }
    }

    public abstract static class SimpleCallback extends Callback {
        private int mDefaultSwipeDirs;
        private int mDefaultDragDirs;

        public SimpleCallback(int dragDirs, int swipeDirs) {
            mDefaultSwipeDirs = swipeDirs;
            mDefaultDragDirs = dragDirs;
        }

        public void setDefaultSwipeDirs(int defaultSwipeDirs) { mDefaultSwipeDirs = defaultSwipeDirs; }

        public void setDefaultDragDirs(int defaultDragDirs) { mDefaultDragDirs = defaultDragDirs; }

        public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            return mDefaultSwipeDirs;
        }

        public int getDragDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            return mDefaultDragDirs;
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            return makeMovementFlags(getDragDirs(recyclerView, viewHolder), getSwipeDirs(recyclerView, viewHolder));
        }
    }
}
