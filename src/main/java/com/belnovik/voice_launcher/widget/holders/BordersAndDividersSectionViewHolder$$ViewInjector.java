/*
 * Binds the outside border thickness seek bar and color swatch onto a
 * BordersAndDividersSectionViewHolder by id, casting each to its field type, and nulls both on
 * reset. A missing view or wrong type makes inject throw with the quoted field description.
 */
package com.belnovik.voice_launcher.widget.holders;

import android.view.View;

import butterknife.ButterKnife;

import com.belnovik.voice_launcher.R;

public class BordersAndDividersSectionViewHolder$$ViewInjector<T extends com.belnovik.voice_launcher.widget.holders.BordersAndDividersSectionViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.outsideBorderThicknessInPx, "field 'outsideBorderThicknessInPx'");
    target.outsideBorderThicknessInPx = finder.castView(view, R.id.outsideBorderThicknessInPx, "field 'outsideBorderThicknessInPx'");
    view = finder.findRequiredView(source, R.id.outsideBorderColor, "field 'outsideBorderColor'");
    target.outsideBorderColor = finder.castView(view, R.id.outsideBorderColor, "field 'outsideBorderColor'");
  }

  /**
   * After this the holder's applyConfiguration throws NullPointerException until the views are
   * bound again.
   */
  @Override public void reset(T target) {
    target.outsideBorderThicknessInPx = null;
    target.outsideBorderColor = null;
  }
}
