/*
 * Shows a list of TrendingItemAdapterModel rows in a RecyclerView as three row kinds: a header, a
 * trending search with its news articles, and a rate-this-app prompt. getItemViewType turns each
 * model into a type code, onCreateViewHolder inflates the layout and holder for that code, and
 * onBindViewHolder sends the holder to the matching bind method. Taps on rows are passed to an
 * optional TrendingSearchesListener. Expand and collapse state for trending rows is kept by
 * position in a map that the bind step reads and the arrow's click handler writes. The rating
 * prompt moves between its nudge, rate and feedback panels inside the row itself and only reports
 * the final answers to the listener.
 */
package com.belnovik.voice_launcher.adapters;

import android.os.Build;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnovik.voice_launcher.R;
import com.belnovik.voice_launcher.api.model.NewsItem;
import com.belnovik.voice_launcher.api.model.TrendingItem;
import com.belnovik.voice_launcher.models.TrendingItemAdapterModel;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.cachapa.expandablelayout.ExpandableLayout;

public class TrendingSearchesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Stored as given. A null list is allowed and shows as an empty list through getItemCount.
     */
    private List<TrendingItemAdapterModel> items;
    /**
     * Keyed by adapter position, not by item. A missing key counts as collapsed. Because the key
     * is the position, the recorded state stays at its position if rows are inserted or removed.
     */
    private Map<Integer, Boolean> expandedStates = new HashMap<>();

    /**
     * Callbacks for taps on rows. Every call site checks the listener for null, so with none given
     * the taps do nothing.
     */
    public interface TrendingSearchesListener {
        void onArticleClicked(String url);
        void onSearchTermClicked(String searchTerm);
        void onRatingPositive();
        void onRatingNegative();
        void onFeedbackPositive();
        void onHeaderClicked();
    }

    /**
     * Row for one trending search. The views are bound in the constructor, and bindTrendingItem
     * fills them and sets their click listeners again on every bind.
     */
    public static class TrendingItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.searchTerm) public TextView searchTerm;
        @BindView(R.id.mainImage) public ImageView mainImage;
        @BindView(R.id.textContainer) public View textContainer;
        @BindView(R.id.mainArticleTitle) public TextView mainArticleTitle;
        @BindView(R.id.mainArticleSource) public TextView mainArticleSource;
        @BindView(R.id.mainArticleText) public TextView mainArticleText;
        @BindView(R.id.divider) public View divider;
        @BindView(R.id.secondaryArticleContainer) public View secondaryArticleContainer;
        @BindView(R.id.secondaryArticleText) public TextView secondaryArticleText;
        @BindView(R.id.secondaryArticleSource) public TextView secondaryArticleSource;
        @BindView(R.id.carrot_container) public View carrotContainer;
        @BindView(R.id.carrot) public View carrot;
        @BindView(R.id.expandable_layout) public ExpandableLayout expandableLayout;

        public TrendingItemViewHolder(final View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Rating-prompt row holding the nudge, rate and feedback panels and a negative and positive
     * button for each.
     */
    public static class RateItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.nudgeContainer) public View nudgeContainer;
        @BindView(R.id.nudgeNegativeButton) public View nudgeNegativeButton;
        @BindView(R.id.nudgePositiveButton) public View nudgePositiveButton;
        @BindView(R.id.rateContainer) public View rateContainer;
        @BindView(R.id.rateNegativeButton) public View rateNegativeButton;
        @BindView(R.id.ratePositiveButton) public View ratePositiveButton;
        @BindView(R.id.feedbackContainer) public View feedbackContainer;
        @BindView(R.id.feedbackNegativeButton) public View feedbackNegativeButton;
        @BindView(R.id.feedbackPositiveButton) public View feedbackPositiveButton;

        public RateItemViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.container) public View container;

        public HeaderViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * May be null; each click handler checks it at the moment of the tap.
     */
    private TrendingSearchesListener listener;

    public TrendingSearchesAdapter(List<TrendingItemAdapterModel> items, TrendingSearchesListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The codes match getItemViewType. Any code other than 2 or 0 gets the trending-item
        // layout. Each layout is inflated with attachToRoot false because the RecyclerView
        // attaches the row itself.
        if(viewType == 2) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rating_item, parent, false);
            return new RateItemViewHolder(v);
        } else if(viewType == 0) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.trending_search_item_header, parent, false);
            return new HeaderViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.trending_search_item, parent, false);
            return new TrendingItemViewHolder(v);
        }
    }

    // View types: 0 = header, 1 = trending item, 2 = rate-this-app nag
    @Override
    public int getItemViewType(int position) {
        // The header flag is checked first, so a model marked both as header and as rating prompt
        // is treated as a header.
        TrendingItemAdapterModel itemModel = items.get(position);
        if(itemModel.isTrendingItemHeader()) {
            return 0;
        } else if(itemModel.isRateThisAppNag()) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
         // getItemViewType is computed again for each branch. Each cast relies on
         // onCreateViewHolder having built the holder class that matches the same code.
         if(getItemViewType(position) == 1) {
            bindTrendingItem(((TrendingItemViewHolder) vh), position);
        } else if(getItemViewType(position) == 2) {
            bindRateItem(((RateItemViewHolder) vh));
        } else if(getItemViewType(position) == 0) {
            bindHeader(((HeaderViewHolder) vh));
        }
    }

    private void bindHeader(final HeaderViewHolder holder) {
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onHeaderClicked();
                }
            }
        });
    }

    /**
     * Each click listener replaces the one from the holder's previous bind and captures this row's
     * position and item, so a recycled holder reports only its current row.
     */
    private void bindTrendingItem(final TrendingItemViewHolder holder, final int position) {
        final TrendingItem trendingItem = items.get(position).getTrendingItem();
        holder.searchTerm.setText(trendingItem.getTitle());
        Picasso.get().load(trendingItem.getPictureUrl()).into(holder.mainImage);

        // Example: position 3 was never tapped, so get returns null and the row is collapsed with
        // a down arrow. After one tap the map stores true and the next bind expands it. The false
        // argument applies the state without animation.
        Boolean isExpanded = expandedStates.get(position);
        if(isExpanded != null && isExpanded) {
            holder.expandableLayout.expand(false);
            holder.carrot.setBackgroundResource(R.drawable.ic_arrow_up);
        } else {
            holder.expandableLayout.collapse(false);
            holder.carrot.setBackgroundResource(R.drawable.ic_arrow_down);
        }

        List<NewsItem> newsItems = trendingItem.getItems();
        // The main article is always read from index 0. With a null list the arrow container is
        // hidden, so the row cannot be expanded.
        if(newsItems != null) {
            holder.carrotContainer.setVisibility(View.VISIBLE);

            // parseHtml turns the markup in the feed text into styled text before it is shown.
            holder.mainArticleTitle.setText(parseHtml(newsItems.get(0).getTitle()));
            holder.mainArticleSource.setText(parseHtml(newsItems.get(0).getSource()));
            holder.mainArticleText.setText(parseHtml(newsItems.get(0).getSnippet()));

            // The secondary article texts are filled from a second item, and emptied without one
            // so that a recycled holder shows nothing of its previous row.
            if(newsItems.size() > 1) {
                holder.secondaryArticleText.setText(parseHtml(newsItems.get(1).getTitle()));
                holder.secondaryArticleSource.setText(parseHtml(newsItems.get(1).getSource()));
            } else {
                holder.secondaryArticleText.setText(null);
                holder.secondaryArticleSource.setText(null);
            }
        } else {
            holder.carrotContainer.setVisibility(View.GONE);
        }

        // The current state is read from the layout itself. The opposite state is recorded before
        // toggle runs. Example: a collapsed row gets an up arrow, stores true for its position,
        // and then expands.
        holder.carrotContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(holder.expandableLayout.isExpanded()) {
                    holder.carrot.setBackgroundResource(R.drawable.ic_arrow_down);
                    expandedStates.put(position, false);
                } else {
                    holder.carrot.setBackgroundResource(R.drawable.ic_arrow_up);
                    expandedStates.put(position, true);
                }
                holder.expandableLayout.toggle();
            }
        });

        holder.mainArticleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getItems is read again when the tap happens rather than using the list from bind
                // time. The main text, the image and the text container below all open the first
                // article's url.
                if(listener != null && trendingItem.getItems() != null) {
                    listener.onArticleClicked(trendingItem.getItems().get(0).getUrl());
                }
            }
        });

        holder.mainImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null && trendingItem.getItems() != null) {
                    listener.onArticleClicked(trendingItem.getItems().get(0).getUrl());
                }
            }
        });

        holder.textContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null && trendingItem.getItems() != null) {
                    listener.onArticleClicked(trendingItem.getItems().get(0).getUrl());
                }
            }
        });

        holder.secondaryArticleContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The size check means a row with a single article ignores taps on the secondary
                // area.
                if(listener != null && trendingItem.getItems() != null && trendingItem.getItems().size() > 1) {
                    listener.onArticleClicked(trendingItem.getItems().get(1).getUrl());
                }
            }
        });

        holder.searchTerm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    // The trending item's title is passed as the search term, the same text that
                    // is shown in searchTerm.
                    listener.onSearchTermClicked(trendingItem.getTitle());
                }
            }
        });
    }

    /**
     * The nudge buttons only swap which panel is visible and never call the listener. A negative
     * answer shows the feedback panel and a positive one shows the rate panel. Only the rate and
     * feedback buttons report to the listener.
     */
    private void bindRateItem(final RateItemViewHolder holder) {
        holder.nudgeNegativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.nudgeContainer.setVisibility(View.GONE);
                holder.rateContainer.setVisibility(View.GONE);
                holder.feedbackContainer.setVisibility(View.VISIBLE);
            }
        });
        holder.nudgePositiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.nudgeContainer.setVisibility(View.GONE);
                holder.rateContainer.setVisibility(View.VISIBLE);
                holder.feedbackContainer.setVisibility(View.GONE);
            }
        });

        holder.rateNegativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onRatingNegative();
                }
            }
        });
        holder.ratePositiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onRatingPositive();
                }
            }
        });

        // This negative button reports onRatingNegative just like rateNegativeButton, so the
        // listener cannot tell from this call which panel the refusal came from.
        holder.feedbackNegativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onRatingNegative();
                }
            }
        });
        holder.feedbackPositiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onFeedbackPositive();
                }
            }
        });
    }

    private Spanned parseHtml(String html) {
        // From API level 24 the form with an explicit flag is used, with the legacy mode. Older
        // versions use the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(html);
        }
    }
}
