/*
 * Binds the five views of one search result row to the holder's fields by resource id, and clears
 * those fields again on unbind. The constructor looks each id up under source, and Utils fails
 * with the quoted field name if a view is missing or has the wrong type. Unbind may run only once
 * per binding.
 */
package com.belnovik.voice_launcher.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnovik.voice_launcher.R;

public class SearchResultsExtendedRecyclerAdapter$ResultsViewHolder_ViewBinding implements Unbinder {
  private SearchResultsExtendedRecyclerAdapter.ResultsViewHolder target;

  public SearchResultsExtendedRecyclerAdapter$ResultsViewHolder_ViewBinding(
      SearchResultsExtendedRecyclerAdapter.ResultsViewHolder target, View source) {
    this.target = target;

    target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.text, "field 'textView'", TextView.class);
    target.voice = Utils.findRequiredViewAsType(source, R.id.voice, "field 'voice'", ImageView.class);
    target.open = Utils.findRequiredViewAsType(source, R.id.open, "field 'open'", ImageView.class);
  }

  @Override
  public void unbind() {
    SearchResultsExtendedRecyclerAdapter.ResultsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means a second unbind call fails at the check above instead
    // of clearing the fields again.
    this.target = null;

    target.container = null;
    target.imageView = null;
    target.textView = null;
    target.voice = null;
    target.open = null;
  }
}
