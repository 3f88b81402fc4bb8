/*
 * Connects a rating-prompt holder to the nine views of its row. The constructor finds each view by
 * id inside source and stores it in the matching holder field. The quoted field name is what the
 * lookup reports when that id is missing from the layout. The nudge, rate and feedback groups each
 * get a container plus its negative and positive buttons. unbind reverses this by dropping the
 * stored target and nulling every field, so the holder keeps no references to the row's views.
 */
package com.belnovik.voice_launcher.adapters;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnovik.voice_launcher.R;

public class TrendingSearchesAdapter$RateItemViewHolder_ViewBinding implements Unbinder {
  private TrendingSearchesAdapter.RateItemViewHolder target;

  public TrendingSearchesAdapter$RateItemViewHolder_ViewBinding(TrendingSearchesAdapter.RateItemViewHolder target,
      View source) {
    // The target is kept so unbind can later clear the same holder's fields.
    this.target = target;

    target.nudgeContainer = Utils.findRequiredView(source, R.id.nudgeContainer, "field 'nudgeContainer'");
    target.nudgeNegativeButton = Utils.findRequiredView(source, R.id.nudgeNegativeButton, "field 'nudgeNegativeButton'");
    target.nudgePositiveButton = Utils.findRequiredView(source, R.id.nudgePositiveButton, "field 'nudgePositiveButton'");
    target.rateContainer = Utils.findRequiredView(source, R.id.rateContainer, "field 'rateContainer'");
    target.rateNegativeButton = Utils.findRequiredView(source, R.id.rateNegativeButton, "field 'rateNegativeButton'");
    target.ratePositiveButton = Utils.findRequiredView(source, R.id.ratePositiveButton, "field 'ratePositiveButton'");
    target.feedbackContainer = Utils.findRequiredView(source, R.id.feedbackContainer, "field 'feedbackContainer'");
    target.feedbackNegativeButton = Utils.findRequiredView(source, R.id.feedbackNegativeButton, "field 'feedbackNegativeButton'");
    target.feedbackPositiveButton = Utils.findRequiredView(source, R.id.feedbackPositiveButton, "field 'feedbackPositiveButton'");
  }

  @Override
  public void unbind() {
    TrendingSearchesAdapter.RateItemViewHolder target = this.target;
    // Bindings can be cleared once only; a repeated call throws here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so a second call fails at the check
    // above.
    this.target = null;

    target.nudgeContainer = null;
    target.nudgeNegativeButton = null;
    target.nudgePositiveButton = null;
    target.rateContainer = null;
    target.rateNegativeButton = null;
    target.ratePositiveButton = null;
    target.feedbackContainer = null;
    target.feedbackNegativeButton = null;
    target.feedbackPositiveButton = null;
  }
}
