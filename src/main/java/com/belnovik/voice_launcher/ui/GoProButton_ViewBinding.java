/*
 * ButterKnife.bind(this, rootView) in GoProButton finds this class by its name. Its constructor
 * fills the six annotated fields from the inflated view, and unbind nulls them again.
 */
package com.belnovik.voice_launcher.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnovik.voice_launcher.R;

public class GoProButton_ViewBinding implements Unbinder {
  private GoProButton target;

  public GoProButton_ViewBinding(GoProButton target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // field name goes into that error message.
    target.mBackground = Utils.findRequiredViewAsType(source, R.id.background, "field 'mBackground'", ImageView.class);
    target.mBackgroundShadow = Utils.findRequiredViewAsType(source, R.id.backgroundShadow, "field 'mBackgroundShadow'", ImageView.class);
    target.mForeground = Utils.findRequiredViewAsType(source, R.id.foreground, "field 'mForeground'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mSubTitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'mSubTitle'", TextView.class);
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    GoProButton target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackground = null;
    target.mBackgroundShadow = null;
    target.mForeground = null;
    target.mTitle = null;
    target.mSubTitle = null;
    target.mIcon = null;
  }
}
