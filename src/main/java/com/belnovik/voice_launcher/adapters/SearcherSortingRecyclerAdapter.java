/*
 * Backs a drag-to-reorder list of search providers in which each row has a star checkbox and a
 * drag handle. A drag starts only on the handle. Each move is applied to the list right away and
 * reported through onOrderChanged, and each star tap is reported with the new checked state. The
 * list is edited in place, so getItems gives the caller the current order.
 */
package com.belnovik.voice_launcher.adapters;

import draggable.ItemTouchAdapter;
import draggable.ItemTouchResult;

import dragview.DraggableViewHolder;

import app.search.SearchProvider;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnovik.voice_launcher.App;
import com.belnovik.voice_launcher.R;

import java.util.List;

public class SearcherSortingRecyclerAdapter
        extends RecyclerView.Adapter<SearcherSortingRecyclerAdapter.ViewHolder>
        implements ItemTouchAdapter<SearcherSortingRecyclerAdapter.ViewHolder> {

    /**
     * This is the caller's list; moves reorder it directly.
     */
    private List<SearchProvider> items;
    private OnSortingChangeListener listener;


    @Override
    public ItemTouchResult getSwipeAction(ViewHolder vh, int pos) {
        // No swipe result is given for any row.
        return null;
    }

    @Override
    public void onItemMove(int dragPos, int dropPos) {
        // The move removes the item, then inserts it at the drop index: moving [A,B,C] from 0 to 2
        // gives [B,C], then [B,C,A]. The listener is called without a null check, so one must be
        // given whenever rows can be dragged.
        SearchProvider s = items.remove(dragPos);
        items.add(dropPos, s);
        listener.onOrderChanged();
    }


    public interface OnSortingChangeListener {
        void onStarToggled(SearchProvider s, boolean checked);

        void onOrderChanged();
    }


    /**
     * Holds the views of one row_sort_searcher row, bound by id, including the star checkbox and
     * the drag handle.
     */
    public static class ViewHolder extends DraggableViewHolder {
        @BindView(R.id.container)
        public View container;
        @BindView(R.id.starView)
        public CheckBox starView;
        @BindView(R.id.imageView)
        public ImageView imageView;
        @BindView(R.id.textView)
        public TextView textView;
        @BindView(R.id.dragHandleView)
        public View dragHandleView;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public SearcherSortingRecyclerAdapter(List<SearchProvider> items, OnSortingChangeListener listener) {
        // Stable ids let RecyclerView follow each provider by identity across the full refreshes
        // that happen after a drag.
        setHasStableIds(true);
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        SearchProvider s = items.get(position);
        // The id comes from the provider itself and uses the application context because no view
        // is at hand. Providers need distinct ids for the stable ids to hold.
        return s.getId(App.getAppContext());
    }

    @Override
    public boolean canDropOver(int fromPos, int toPos) {
        // Any row may be dropped over any other row.
        return true;
    }

    @Override
    public void onItemClear(int pos) {
        // When a drag ends, a full refresh rebinds every row in its new order.
        notifyDataSetChanged();
    }

    @Override
    public void onItemSettle(int fromPos, int toPos, boolean wasViewCapturedForDrag) {
        notifyDataSetChanged();
    }

    public List<SearchProvider> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final SearchProvider searcher = items.get(position);

        holder.textView.setText(searcher.getName(holder.textView.getContext()));

        Drawable drawable = searcher.getDrawable(holder.imageView.getContext());
        if (drawable != null) {
            holder.imageView.setVisibility(View.VISIBLE);
            holder.imageView.setImageDrawable(drawable);
        } else {
            holder.imageView.setVisibility(View.GONE);
        }

        // The star's state is read from the provider on each bind. The click only reports the
        // change, so the listener decides what to store.
        holder.starView.setChecked(searcher.isEnabled());
        holder.starView.setOnClickListener(v -> {
            // By the time the click listener runs, the checkbox has already toggled, so isChecked
            // gives the new state.
            CheckBox starView = (CheckBox) v;
            if (listener != null) {
                listener.onStarToggled(searcher, starView.isChecked());
            }
        });

    }

    @Override
    public boolean isDragHandleHit(ViewHolder vh, int pos, int x, int y) {
        View handleView = vh.dragHandleView;

        int handleWidth = handleView.getWidth();
        int handleHeight = handleView.getHeight();
        int handleLeft = handleView.getLeft();
        int handleTop = handleView.getTop();

        // The touch point is tested against the handle's bounds in its parent's coordinates, with
        // the right and bottom edges excluded. A handle at left 300 with width 48 accepts x from
        // 300 to 347.
        return x >= handleLeft && x < handleLeft + handleWidth &&
                y >= handleTop && y < handleTop + handleHeight;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_sort_searcher, parent, false);
        return new ViewHolder(v);
    }
}
