/*
 * Shows search results as rows with text and an optional icon, and reports the result of a tapped
 * row to a listener. The adapter keeps the caller's list reference and reads it on every count and
 * bind.
 */
package com.belnovik.voice_launcher.adapters;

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
import com.belnovik.voice_launcher.models.SearchResult;

import java.util.List;

public class SearchResultsRecyclerAdapter extends RecyclerView.Adapter<SearchResultsRecyclerAdapter.ViewHolder> {

    private List<SearchResult> results;
    private OnResultClickListener listener;

    public SearchResultsRecyclerAdapter(List<SearchResult> results, OnResultClickListener listener) {
        this.results = results;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty rather than as an error.
        if (results == null) {
            return 0;
        } else {
            return results.size();
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final SearchResult result = results.get(position);
        holder.textView.setText(result.getText());

        // A missing icon hides the image with GONE, so it takes no space and the text fills the
        // row.
        Drawable drawable = result.getDrawable(holder.imageView.getContext());
        if (drawable != null) {
            holder.imageView.setVisibility(View.VISIBLE);
            holder.imageView.setImageDrawable(drawable);
        } else {
            holder.imageView.setVisibility(View.GONE);
        }

        // The handler is set again on every bind because holders are reused. It captures this
        // position's result, and taps do nothing when no listener was given.
        holder.container.setOnClickListener(v -> {
            if (listener != null) {
                listener.onResultClick(result);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_search_result, parent, false);
        return new ViewHolder(v);
    }


    /**
     * Holds the container, icon and text views of one fragment_search_result row, bound by id.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.container)
        public View container;
        @BindView(R.id.imageView)
        public ImageView imageView;
        @BindView(R.id.textView)
        public TextView textView;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the result of the row the user tapped.
     */
    public interface OnResultClickListener {
        void onResultClick(SearchResult result);
    }

}
