/*
 * Lists search providers as tappable rows, each showing the provider's name and, when it has one,
 * its icon. The items come wrapped in SearcherRecyclerAdapterModel and are unwrapped at bind time.
 * A tap on a row's click region passes the provider to the listener.
 */
package com.belnovik.voice_launcher.adapters;

import app.search.SearchProvider;

import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnovik.voice_launcher.R;
import com.belnovik.voice_launcher.models.SearcherRecyclerAdapterModel;

import java.util.List;

public class SearcherRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<SearcherRecyclerAdapterModel> searchers;
    private OnSearcherClickListener listener;

    public SearcherRecyclerAdapter(List<SearcherRecyclerAdapterModel> searchers, OnSearcherClickListener listener) {
        this.searchers = searchers;
        this.listener = listener;
    }

    /**
     * Fills one row. The text is drawn at 15sp next to an icon and at 17sp when the provider has
     * no icon; in that case the image is hidden with GONE.
     */
    private void bindSearcher(final SearchProvider s, SearcherViewHolder holder) {
        holder.textView.setText(s.getName(holder.itemView.getContext()));

        Drawable drawable = s.getDrawable(holder.itemView.getContext());
        if (drawable != null) {
            holder.imageView.setVisibility(View.VISIBLE);
            holder.imageView.setImageDrawable(drawable);
            holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        } else {
            holder.imageView.setVisibility(View.GONE);
            holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        }

        // Only clickRegion reacts to taps, not the whole container, and taps do nothing when no
        // listener was given.
        holder.clickRegion.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSearcherClick(s);
            }
        });
    }

    @Override
    public int getItemCount() {
        return searchers == null ? 0 : searchers.size();
    }

    @Override
    public int getItemViewType(int position) {
        // There is a single view type, so every holder comes from onCreateViewHolder below.
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SearchProvider s = searchers.get(position).getSearcher();
        // The cast holds because onCreateViewHolder always builds a SearcherViewHolder.
        bindSearcher(s, (SearcherViewHolder) holder);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_quick_searcher, parent, false);
        return new SearcherViewHolder(v);
    }


    /**
     * Holds the views of one row_quick_searcher row, bound by id; clickRegion is the part of the
     * row that takes taps.
     */
    public static class SearcherViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.container)
        public View container;
        @BindView(R.id.clickRegion)
        public View clickRegion;
        @BindView(R.id.imageView)
        public ImageView imageView;
        @BindView(R.id.textView)
        public TextView textView;

        public SearcherViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnSearcherClickListener {
        void onSearcherClick(SearchProvider searcher);
    }
}
