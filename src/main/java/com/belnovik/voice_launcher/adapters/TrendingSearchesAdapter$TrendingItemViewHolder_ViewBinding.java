/*
 * Fills a trending-item holder's thirteen view fields from its inflated row and clears them again
 * on unbind. Views that the adapter only shows, hides or listens on are fetched as plain View.
 * Views whose type-specific methods it calls are fetched with the class to cast to, which is
 * TextView, ImageView or ExpandableLayout. Each lookup searches source by id and fails with the
 * quoted field name when the id is absent. The state here is the single target reference, set in
 * the constructor and cleared in unbind. That means unbind can run only once for each binding
 * object.
 */
package com.belnovik.voice_launcher.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnovik.voice_launcher.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public class TrendingSearchesAdapter$TrendingItemViewHolder_ViewBinding implements Unbinder {
  private TrendingSearchesAdapter.TrendingItemViewHolder target;

  public TrendingSearchesAdapter$TrendingItemViewHolder_ViewBinding(
      TrendingSearchesAdapter.TrendingItemViewHolder target, View source) {
    this.target = target;

    // The typed lookup also checks the found view's class, so a layout that uses another widget
    // type for this id fails here instead of at a later cast.
    target.searchTerm = Utils.findRequiredViewAsType(source, R.id.searchTerm, "field 'searchTerm'", TextView.class);
    target.mainImage = Utils.findRequiredViewAsType(source, R.id.mainImage, "field 'mainImage'", ImageView.class);
    target.textContainer = Utils.findRequiredView(source, R.id.textContainer, "field 'textContainer'");
    target.mainArticleTitle = Utils.findRequiredViewAsType(source, R.id.mainArticleTitle, "field 'mainArticleTitle'", TextView.class);
    target.mainArticleSource = Utils.findRequiredViewAsType(source, R.id.mainArticleSource, "field 'mainArticleSource'", TextView.class);
    target.mainArticleText = Utils.findRequiredViewAsType(source, R.id.mainArticleText, "field 'mainArticleText'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.secondaryArticleContainer = Utils.findRequiredView(source, R.id.secondaryArticleContainer, "field 'secondaryArticleContainer'");
    target.secondaryArticleText = Utils.findRequiredViewAsType(source, R.id.secondaryArticleText, "field 'secondaryArticleText'", TextView.class);
    target.secondaryArticleSource = Utils.findRequiredViewAsType(source, R.id.secondaryArticleSource, "field 'secondaryArticleSource'", TextView.class);
    // The layout id spelled carrot_container is stored in the camel-case field carrotContainer;
    // the id and the field name differ only in spelling style.
    target.carrotContainer = Utils.findRequiredView(source, R.id.carrot_container, "field 'carrotContainer'");
    target.carrot = Utils.findRequiredView(source, R.id.carrot, "field 'carrot'");
    // This must resolve to an ExpandableLayout because the adapter calls expand, collapse, toggle
    // and isExpanded on it.
    target.expandableLayout = Utils.findRequiredViewAsType(source, R.id.expandable_layout, "field 'expandableLayout'", ExpandableLayout.class);
  }

  @Override
  public void unbind() {
    TrendingSearchesAdapter.TrendingItemViewHolder target = this.target;
    // A repeated unbind throws here, because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the holder no longer refers to the
    // row's views.
    target.searchTerm = null;
    target.mainImage = null;
    target.textContainer = null;
    target.mainArticleTitle = null;
    target.mainArticleSource = null;
    target.mainArticleText = null;
    target.divider = null;
    target.secondaryArticleContainer = null;
    target.secondaryArticleText = null;
    target.secondaryArticleSource = null;
    target.carrotContainer = null;
    target.carrot = null;
    target.expandableLayout = null;
  }
}
