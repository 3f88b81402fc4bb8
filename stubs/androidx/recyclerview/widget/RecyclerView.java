// Stand-in for androidx.recyclerview.widget.RecyclerView (androidx.recyclerview:recyclerview).
// Small but real: every adapter change (re)creates/binds one ViewHolder per item (no recycling),
// lays the item views out in rows of the LayoutManager's span count, applies ItemDecorations
// (getItemOffsets/onDraw/onDrawOver) and feeds OnItemTouchListeners (used by ItemTouchHelper).
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ViewGroup {
    public static final int NO_POSITION = -1;
    public static final long NO_ID = -1;
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private Adapter mAdapter;
    private LayoutManager mLayout;
    private ItemAnimator mItemAnimator = new DefaultItemAnimator();
    private boolean mHasFixedSize;
    private final ArrayList<ItemDecoration> mItemDecorations = new ArrayList<>();
    private final ArrayList<OnItemTouchListener> mOnItemTouchListeners = new ArrayList<>();
    private OnItemTouchListener mInterceptingListener;
    private final ArrayList<ViewHolder> mHolders = new ArrayList<>();
    private final State mState = new State();
    private final AdapterDataObserver mObserver = new AdapterDataObserver() {
        @Override public void onChanged() { rebuildAll(); }
        @Override public void onItemRangeChanged(int positionStart, int itemCount) {
            for (int i = positionStart; i < positionStart + itemCount && i < mHolders.size(); i++) rebindAt(i);
            requestLayout();
        }
        @Override public void onItemRangeInserted(int positionStart, int itemCount) {
            for (int i = positionStart; i < positionStart + itemCount; i++) insertAt(i);
            renumber();
        }
        @Override public void onItemRangeRemoved(int positionStart, int itemCount) {
            for (int i = 0; i < itemCount && positionStart < mHolders.size(); i++) {
                ViewHolder vh = mHolders.remove(positionStart);
                removeView(vh.itemView);
                vh.mOwner = null;
                vh.mPosition = NO_POSITION;
            }
            renumber();
        }
        @Override public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            if (fromPosition < 0 || fromPosition >= mHolders.size() || toPosition < 0 || toPosition >= mHolders.size()) return;
            ViewHolder vh = mHolders.remove(fromPosition);
            mHolders.add(toPosition, vh);
            removeView(vh.itemView);
            addView(vh.itemView, toPosition);
            renumber();
        }
    };

    public RecyclerView(Context context) { this(context, null); }
    public RecyclerView(Context context, AttributeSet attrs) { this(context, attrs, 0); }
    public RecyclerView(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    // ---- adapter / layout manager / animator ----
    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) mAdapter.unregisterAdapterDataObserver(mObserver);
        mAdapter = adapter;
        if (adapter != null) adapter.registerAdapterDataObserver(mObserver);
        rebuildAll();
    }
    public Adapter getAdapter() { return mAdapter; }
    public void setLayoutManager(LayoutManager layout) {
        if (mLayout != null) mLayout.mRecyclerView = null;
        mLayout = layout;
        // Takes the manager even if another RecyclerView holds it; the library throws
        // IllegalArgumentException when the LayoutManager is already attached elsewhere.
        if (layout != null) layout.mRecyclerView = this;
        requestLayout();
    }
    public LayoutManager getLayoutManager() { return mLayout; }
    public ItemAnimator getItemAnimator() { return mItemAnimator; }
    public void setItemAnimator(ItemAnimator animator) { mItemAnimator = animator; }
    public void setHasFixedSize(boolean hasFixedSize) { mHasFixedSize = hasFixedSize; }
    public boolean hasFixedSize() { return mHasFixedSize; }

    // ---- decorations ----
    public void addItemDecoration(ItemDecoration decor) { addItemDecoration(decor, -1); }
    public void addItemDecoration(ItemDecoration decor, int index) {
        setWillNotDraw(false);
        if (index < 0) mItemDecorations.add(decor); else mItemDecorations.add(index, decor);
        invalidateItemDecorations();
    }
    public void removeItemDecoration(ItemDecoration decor) {
        mItemDecorations.remove(decor);
        invalidateItemDecorations();
    }
    public int getItemDecorationCount() { return mItemDecorations.size(); }
    public ItemDecoration getItemDecorationAt(int index) { return mItemDecorations.get(index); }
    public void invalidateItemDecorations() { requestLayout(); invalidate(); }

    // ---- touch listeners ----
    public void addOnItemTouchListener(OnItemTouchListener listener) { mOnItemTouchListeners.add(listener); }
    public void removeOnItemTouchListener(OnItemTouchListener listener) {
        mOnItemTouchListeners.remove(listener);
        if (mInterceptingListener == listener) mInterceptingListener = null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        mInterceptingListener = null;
        for (OnItemTouchListener l : new ArrayList<>(mOnItemTouchListeners)) {
            if (l.onInterceptTouchEvent(this, e) && e.getAction() != MotionEvent.ACTION_CANCEL) {
                mInterceptingListener = l;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (mInterceptingListener != null) {
            mInterceptingListener.onTouchEvent(this, e);
            int action = e.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) mInterceptingListener = null;
            return true;
        }
        // Without an intercepting listener the event gets plain View handling; the library would
        // scroll or fling the list here.
        return super.onTouchEvent(e);
    }

    // ---- holders / positions ----
    public ViewHolder findViewHolderForAdapterPosition(int position) {
        return position >= 0 && position < mHolders.size() ? mHolders.get(position) : null;
    }
    public ViewHolder findViewHolderForLayoutPosition(int position) { return findViewHolderForAdapterPosition(position); }
    public ViewHolder findViewHolderForItemId(long id) {
        if (mAdapter == null || !mAdapter.hasStableIds()) return null;
        for (ViewHolder vh : mHolders) if (vh.mItemId == id) return vh;
        return null;
    }
    public ViewHolder getChildViewHolder(View child) {
        // Gives null for a view that is not a child; the library throws IllegalArgumentException
        // when the view's parent is another view.
        for (ViewHolder vh : mHolders) if (vh.itemView == child) return vh;
        return null;
    }
    public ViewHolder findContainingViewHolder(View view) {
        View v = view;
        while (v != null && v.getParent() != this) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return v == null ? null : getChildViewHolder(v);
    }
    public View findChildViewUnder(float x, float y) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View c = getChildAt(i);
            float tx = c.getTranslationX(), ty = c.getTranslationY();
            if (x >= c.getLeft() + tx && x <= c.getRight() + tx && y >= c.getTop() + ty && y <= c.getBottom() + ty) return c;
        }
        return null;
    }
    public int getChildAdapterPosition(View child) {
        ViewHolder vh = getChildViewHolder(child);
        return vh == null ? NO_POSITION : vh.getAdapterPosition();
    }
    public int getChildLayoutPosition(View child) { return getChildAdapterPosition(child); }
    public long getChildItemId(View child) {
        ViewHolder vh = getChildViewHolder(child);
        return vh == null ? NO_ID : vh.getItemId();
    }

    private ViewHolder createAndBind(int position) {
        ViewHolder vh = mAdapter.createViewHolder(this, mAdapter.getItemViewType(position));
        vh.mOwner = this;
        vh.mPosition = position;
        mAdapter.bindViewHolder(vh, position);
        return vh;
    }

    private void rebuildAll() {
        for (ViewHolder vh : mHolders) { vh.mOwner = null; vh.mPosition = NO_POSITION; }
        mHolders.clear();
        removeAllViews();
        if (mAdapter != null) {
            int count = mAdapter.getItemCount();
            for (int i = 0; i < count; i++) {
                ViewHolder vh = createAndBind(i);
                mHolders.add(vh);
                addView(vh.itemView);
            }
        }
        requestLayout();
        invalidate();
    }

    private void rebindAt(int position) {
        ViewHolder old = mHolders.get(position);
        if (old.mItemViewType == mAdapter.getItemViewType(position)) {
            mAdapter.bindViewHolder(old, position);
        } else {
            ViewHolder vh = createAndBind(position);
            mHolders.set(position, vh);
            removeView(old.itemView);
            addView(vh.itemView, position);
            old.mOwner = null;
            old.mPosition = NO_POSITION;
        }
    }

    private void insertAt(int position) {
        if (position < 0 || position > mHolders.size()) return;
        ViewHolder vh = createAndBind(position);
        mHolders.add(position, vh);
        addView(vh.itemView, position);
    }

    private void renumber() {
        for (int i = 0; i < mHolders.size(); i++) mHolders.get(i).mPosition = i;
        requestLayout();
        invalidate();
    }

    // ---- measure / layout / draw ----
    private int spanCount() {
        return mLayout instanceof GridLayoutManager ? Math.max(1, ((GridLayoutManager) mLayout).getSpanCount()) : 1;
    }
    private int spanSize(int position) {
        if (mLayout instanceof GridLayoutManager) {
            GridLayoutManager.SpanSizeLookup l = ((GridLayoutManager) mLayout).getSpanSizeLookup();
            // Oversized span sizes are clamped to the span count; the library's GridLayoutManager
            // throws IllegalArgumentException when an item needs more spans than it has.
            return Math.max(1, Math.min(spanCount(), l.getSpanSize(position)));
        }
        return 1;
    }
    private Rect decorInsets(View child) {
        Rect total = new Rect();
        Rect r = new Rect();
        for (ItemDecoration d : mItemDecorations) {
            r.set(0, 0, 0, 0);
            d.getItemOffsets(r, child, this, mState);
            total.left += r.left; total.top += r.top; total.right += r.right; total.bottom += r.bottom;
        }
        return total;
    }

    private int[] mCellLeft = new int[0];
    private int[] mCellTop = new int[0];

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        mState.mItemCount = mAdapter == null ? 0 : mAdapter.getItemCount();
        int span = spanCount();
        int widthMode = MeasureSpec.getMode(widthSpec);
        int width = MeasureSpec.getSize(widthSpec);
        int inner = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int cell = widthMode == MeasureSpec.UNSPECIFIED ? 0 : inner / span;
        int n = getChildCount();
        mCellLeft = new int[n];
        mCellTop = new int[n];
        int col = 0, rowTop = getPaddingTop(), rowHeight = 0, maxRowWidth = 0, rowWidth = 0;
        for (int i = 0; i < n; i++) {
            View child = getChildAt(i);
            int s = spanSize(i);
            if (col + s > span) { rowTop += rowHeight; rowHeight = 0; col = 0; rowWidth = 0; }
            Rect insets = decorInsets(child);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            lp.mDecorInsets.set(insets);
            int hUsed = insets.left + insets.right + lp.leftMargin + lp.rightMargin;
            int vUsed = insets.top + insets.bottom + lp.topMargin + lp.bottomMargin;
            int cw = widthMode == MeasureSpec.UNSPECIFIED
                    ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                    : getChildMeasureSpec(MeasureSpec.makeMeasureSpec(cell * s, MeasureSpec.EXACTLY), hUsed, lp.width);
            int ch = lp.height >= 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(cw, ch);
            mCellLeft[i] = getPaddingLeft() + col * cell + insets.left + lp.leftMargin;
            mCellTop[i] = rowTop + insets.top + lp.topMargin;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + vUsed);
            rowWidth += child.getMeasuredWidth() + hUsed;
            maxRowWidth = Math.max(maxRowWidth, rowWidth);
            col += s;
        }
        // The height covers every row and nothing here scrolls the children, whereas the library
        // keeps children within its own bounds and scrolls them.
        int contentHeight = rowTop + rowHeight + getPaddingBottom();
        int contentWidth = maxRowWidth + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(Math.max(contentWidth, getSuggestedMinimumWidth()), widthSpec),
                resolveSize(Math.max(contentHeight, getSuggestedMinimumHeight()), heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int n = Math.min(getChildCount(), mCellLeft.length);
        for (int i = 0; i < n; i++) {
            View child = getChildAt(i);
            child.layout(mCellLeft[i], mCellTop[i], mCellLeft[i] + child.getMeasuredWidth(),
                    mCellTop[i] + child.getMeasuredHeight());
        }
    }

    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);
        for (ItemDecoration d : mItemDecorations) d.onDraw(c, this, mState);
    }

    @Override
    public void draw(Canvas c) {
        super.draw(c);
        for (ItemDecoration d : mItemDecorations) d.onDrawOver(c, this, mState);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) { return p instanceof LayoutParams; }
    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Same default with or without a LayoutManager; the library asks the LayoutManager
        // (LinearLayoutManager gives WRAP_CONTENT both ways) and throws IllegalStateException when
        // none is set.
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }
    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) { return new LayoutParams(getContext(), attrs); }
    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    // ---- nested types ----
    public static class LayoutParams extends MarginLayoutParams {
        final Rect mDecorInsets = new Rect();
        public LayoutParams(Context c, AttributeSet attrs) { super(c, attrs); }
        public LayoutParams(int width, int height) { super(width, height); }
        public LayoutParams(MarginLayoutParams source) { super(source); }
        public LayoutParams(ViewGroup.LayoutParams source) { super(source); }
    }

    public static class State {
        int mItemCount;
        public int getItemCount() { return mItemCount; }
        /**
         * Always false, as no pre-layout pass runs; the library reports true during the pre-layout
         * step it uses for predictive item animations.
         */
        public boolean isPreLayout() { return false; }
    }

    public abstract static class AdapterDataObserver {
        public void onChanged() { }
        public void onItemRangeChanged(int positionStart, int itemCount) { }
        public void onItemRangeInserted(int positionStart, int itemCount) { }
        public void onItemRangeRemoved(int positionStart, int itemCount) { }
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) { }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private final ArrayList<AdapterDataObserver> mObservers = new ArrayList<>();
        private boolean mHasStableIds;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);
        public abstract void onBindViewHolder(VH holder, int position);
        public abstract int getItemCount();
        public int getItemViewType(int position) { return 0; }
        public long getItemId(int position) { return NO_ID; }
        /**
         * No check on observers; the library throws IllegalStateException when this is changed
         * while observers are registered.
         */
        public void setHasStableIds(boolean hasStableIds) { mHasStableIds = hasStableIds; }
        public final boolean hasStableIds() { return mHasStableIds; }

        public final VH createViewHolder(ViewGroup parent, int viewType) {
            VH holder = onCreateViewHolder(parent, viewType);
            holder.mItemViewType = viewType;
            return holder;
        }
        public final void bindViewHolder(VH holder, int position) {
            holder.mPosition = position;
            if (mHasStableIds) holder.mItemId = getItemId(position);
            onBindViewHolder(holder, position);
        }

        /**
         * Duplicates are accepted and unregistering an unknown observer is silent; the library's
         * Observable throws on a null, duplicate or unregistered observer.
         */
        public void registerAdapterDataObserver(AdapterDataObserver observer) { mObservers.add(observer); }
        public void unregisterAdapterDataObserver(AdapterDataObserver observer) { mObservers.remove(observer); }
        public final boolean hasObservers() { return !mObservers.isEmpty(); }

        private List<AdapterDataObserver> observers() { return new ArrayList<>(mObservers); }
        public final void notifyDataSetChanged() { for (AdapterDataObserver o : observers()) o.onChanged(); }
        public final void notifyItemChanged(int position) { notifyItemRangeChanged(position, 1); }
        public final void notifyItemRangeChanged(int positionStart, int itemCount) {
            for (AdapterDataObserver o : observers()) o.onItemRangeChanged(positionStart, itemCount);
        }
        public final void notifyItemInserted(int position) { notifyItemRangeInserted(position, 1); }
        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            for (AdapterDataObserver o : observers()) o.onItemRangeInserted(positionStart, itemCount);
        }
        public final void notifyItemRemoved(int position) { notifyItemRangeRemoved(position, 1); }
        public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
            for (AdapterDataObserver o : observers()) o.onItemRangeRemoved(positionStart, itemCount);
        }
        public final void notifyItemMoved(int fromPosition, int toPosition) {
            for (AdapterDataObserver o : observers()) o.onItemRangeMoved(fromPosition, toPosition, 1);
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        RecyclerView mOwner;
        int mPosition = NO_POSITION;
        int mItemViewType = 0;
        long mItemId = NO_ID;

        public ViewHolder(View itemView) {
            if (itemView == null) throw new IllegalArgumentException("itemView may not be null");
            this.itemView = itemView;
        }
        @Deprecated
        public final int getAdapterPosition() { return mOwner == null ? NO_POSITION : mPosition; }
        public final int getBindingAdapterPosition() { return getAdapterPosition(); }
        public final int getAbsoluteAdapterPosition() { return getAdapterPosition(); }
        public final int getLayoutPosition() { return mPosition; }
        @Deprecated
        public final int getPosition() { return mPosition; }
        public final long getItemId() { return mItemId; }
        public final int getItemViewType() { return mItemViewType; }
    }

    /**
     * Lays nothing out: in the library the LayoutManager measures, places and recycles children,
     * while here RecyclerView.onMeasure and onLayout place them and this class only reaches back
     * to the view.
     */
    public abstract static class LayoutManager {
        RecyclerView mRecyclerView;
        public int getItemCount() {
            Adapter a = mRecyclerView == null ? null : mRecyclerView.getAdapter();
            return a == null ? 0 : a.getItemCount();
        }
        public int getChildCount() { return mRecyclerView == null ? 0 : mRecyclerView.getChildCount(); }
        public View getChildAt(int index) { return mRecyclerView == null ? null : mRecyclerView.getChildAt(index); }
        public int getPosition(View view) { return mRecyclerView == null ? NO_POSITION : mRecyclerView.getChildLayoutPosition(view); }
        public void requestLayout() { if (mRecyclerView != null) mRecyclerView.requestLayout(); }
    }

    public abstract static class ItemDecoration {
        public void onDraw(Canvas c, RecyclerView parent, State state) { }
        public void onDrawOver(Canvas c, RecyclerView parent, State state) { }
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }
    }

    public abstract static class ItemAnimator {
    }

    public interface OnItemTouchListener {
        boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e);
        void onTouchEvent(RecyclerView rv, MotionEvent e);
        void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept);
    }
}
