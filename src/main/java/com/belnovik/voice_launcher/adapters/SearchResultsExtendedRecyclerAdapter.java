/*
 * Shows app search results in a RecyclerView, with one fixed header row at position 0 and one
 * result per row after it. The row type chosen in getItemViewType picks the layout in
 * onCreateViewHolder, and onBindViewHolder shifts the position back by one to index the results.
 * Each result row forwards taps on its voice and open icons to the ResultActionListener given to
 * the constructor. replaceResults swaps the list contents in place and makes no change
 * notification itself.
 */
package com.belnovik.voice_launcher.adapters;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnovik.voice_launcher.R;
import com.belnovik.voice_launcher.models.AppInfoWithSearcher;

import java.util.ArrayList;
import java.util.List;

public class SearchResultsExtendedRecyclerAdapter extends RecyclerView.Adapter<SearchResultsExtendedRecyclerAdapter.BaseViewHolder> {
	/**
	 * The adapter's own list; the constructor and replaceResults copy into it, so later changes to
	 * the caller's list are not seen here.
	 */
	private List<AppInfoWithSearcher> results = new ArrayList<>();

	private static int TYPE_HEADER = 0;
	private static int TYPE_ITEM = 1;
	private ResultActionListener listener;

	public SearchResultsExtendedRecyclerAdapter(List<AppInfoWithSearcher> results,
																							ResultActionListener listener) {
		this.results.addAll(results);
		this.listener = listener;
	}

	@Override
	public int getItemCount() {
		// One extra row for the header
		return results != null ? results.size() + 1 : 0;
	}

	@Override
	public int getItemViewType(int position) {
		// Example: with 3 results getItemCount is 4; position 0 is the header and positions 1 to 3
		// are items showing results 0 to 2.
		return position == 0 ? TYPE_HEADER : TYPE_ITEM;
	}

	@Override
	public void onBindViewHolder(BaseViewHolder holder, int position) {
		if (holder instanceof ResultsViewHolder) {
			// Subtracting one undoes the header offset; header holders fall through without
			// binding because their layout is fixed.
			AppInfoWithSearcher result = results.get(position - 1);
			((ResultsViewHolder) holder).bind(result, listener);
		}
	}

	@Override
	public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (viewType == TYPE_HEADER) {
			// attachToRoot is false because the RecyclerView attaches each row itself.
			View view = LayoutInflater.from(parent.getContext())
					.inflate(R.layout.search_results_extended_header_item, parent, false);
			return new HeaderViewHolder(view);
		} else {
			View view = LayoutInflater.from(parent.getContext())
					.inflate(R.layout.search_results_extended_item, parent, false);
			return new ResultsViewHolder(view);
		}
	}

	public void replaceResults(List<AppInfoWithSearcher> results) {
		this.results.clear();
		this.results.addAll(results);
	}

	abstract static class BaseViewHolder extends RecyclerView.ViewHolder {
		BaseViewHolder(View itemView) {
			super(itemView);
		}
	}

	static class HeaderViewHolder extends BaseViewHolder {
		HeaderViewHolder(View itemView) {
			super(itemView);
		}
	}

	static class ResultsViewHolder extends BaseViewHolder {
		@BindView(R.id.container)
		public View container;

		@BindView(R.id.imageView)
		public ImageView imageView;

		@BindView(R.id.text)
		public TextView textView;

		@BindView(R.id.voice)
		public ImageView voice;

		@BindView(R.id.open)
		public ImageView open;


		ResultsViewHolder(View itemView) {
			super(itemView);
			// Fills the @BindView fields below from itemView; they stay null until this call.
			ButterKnife.bind(this, itemView);
		}

		void bind(AppInfoWithSearcher result, final ResultActionListener listener) {
			textView.setText(result.getText());
			// With no drawable the icon is set to GONE rather than INVISIBLE, so it takes no space
			// in the row.
			Drawable d = result.getDrawable(imageView.getContext());
			if (d != null) {
				imageView.setVisibility(View.VISIBLE);
				imageView.setImageDrawable(d);
			} else {
				imageView.setVisibility(View.GONE);
			}
			// A result with a searcher gets a full-opacity icon in the primary colour, and one
			// without gets half opacity and light gray; the click listener is set in both cases.
			if (result.hasSearcher()) {
				voice.setAlpha(1.0f);
				ImageViewCompat.setImageTintList(voice, ColorStateList.valueOf(
						ContextCompat.getColor(voice.getContext(), R.color.primary)));
			} else {
				voice.setAlpha(0.5f);
				ImageViewCompat.setImageTintList(voice, ColorStateList.valueOf(
						ContextCompat.getColor(voice.getContext(), R.color.light_gray)));
			}
			// Listeners are set again on every bind because holders are reused for other results;
			// each lambda captures the result of this bind.
			voice.setOnClickListener(v -> dispatchVoiceClick(listener, result, v));
			open.setOnClickListener(v -> dispatchOpenClick(listener, result, v));
		}

		private static void dispatchVoiceClick(ResultActionListener listener, AppInfoWithSearcher result, View v) {
			// With a null listener a tap does nothing.
			if (listener != null) {
				listener.onVoiceClicked(result);
			}
		}

		private static void dispatchOpenClick(ResultActionListener listener, AppInfoWithSearcher result, View v) {
			if (listener != null) {
				listener.onOpenClicked(result);
			}
		}
	}

	public interface ResultActionListener {
		public void onVoiceClicked(AppInfoWithSearcher result);

		public void onOpenClicked(AppInfoWithSearcher result);
	}
}
