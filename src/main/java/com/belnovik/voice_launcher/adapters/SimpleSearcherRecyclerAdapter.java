/*
 * Shows search providers as plain rows with a name and an optional icon, and passes the tapped
 * provider to a listener. Unlike SearcherRecyclerAdapter, it takes a bare list of providers, and
 * it makes the whole row container clickable.
 */
package com.belnovik.voice_launcher.adapters;

import app.search.SearchProvider;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnovik.voice_launcher.R;

import java.util.List;

public class SimpleSearcherRecyclerAdapter extends RecyclerView.Adapter<SimpleSearcherRecyclerAdapter.ViewHolder> {
    private List<SearchProvider> searchers;
    private OnSimpleSearcherClickListener listener;

    public SimpleSearcherRecyclerAdapter(List<SearchProvider> searchers, OnSimpleSearcherClickListener listener) {
        this.searchers = searchers;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty rather than as an error.
        return searchers == null ? 0 : searchers.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final SearchProvider searcher = searchers.get(position);
        holder.textView.setText(searcher.getName(holder.textView.getContext()));
        // A missing icon hides the image with GONE, so it takes no space and the name fills the
        // row.
        Drawable drawable = searcher.getDrawable(holder.imageView.getContext());
        if (drawable != null) {
            holder.imageView.setVisibility(View.VISIBLE);
            holder.imageView.setImageDrawable(drawable);
        } else {
            holder.imageView.setVisibility(View.GONE);
        }

        // The handler is set again on every bind because holders are reused. It captures this
        // position's provider, and taps do nothing when no listener was given.
        holder.container.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSimpleSearcherClick(searcher);
            }
        });

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_simple_searcher, parent, false);
        return new ViewHolder(v);
    }


    /**
     * Holds the container, icon and name views of one row_simple_searcher row, bound by id.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.container)
        public View container;
        @BindView(R.id.imageView)
        public ImageView imageView;
        @BindView(R.id.textView)
        public TextView textView;


        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Receives the provider of the row the user tapped.
     */
    public interface OnSimpleSearcherClickListener {
        void onSimpleSearcherClick(SearchProvider searcher);
    }
}
