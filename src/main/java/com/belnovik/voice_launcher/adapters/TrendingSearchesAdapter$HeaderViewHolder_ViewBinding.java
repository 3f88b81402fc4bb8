/*
 * Holds the header row's single container view: the constructor looks it up by id in the inflated
 * row and assigns it to the holder, and unbind clears it again.
 */
package com.belnovik.voice_launcher.adapters;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnovik.voice_launcher.R;

public class TrendingSearchesAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private TrendingSearchesAdapter.HeaderViewHolder target;

  public TrendingSearchesAdapter$HeaderViewHolder_ViewBinding(TrendingSearchesAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
  }

  @Override
  public void unbind() {
    TrendingSearchesAdapter.HeaderViewHolder target = this.target;
    // A second unbind finds the target already cleared and throws rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
  }
}
