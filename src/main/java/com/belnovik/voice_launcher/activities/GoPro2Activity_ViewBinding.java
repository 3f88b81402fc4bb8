/*
 * Extends the base binding, which first sets up the shared views and click listeners, to fill the
 * eight GoPro2Activity view fields from the same root. unbind clears these fields and then
 * delegates to the base unbind.
 */
package com.belnovik.voice_launcher.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.belnovik.voice_launcher.R;
import com.belnovik.voice_launcher.ui.GoProButton;
import com.belnovik.voice_launcher.ui.GoProGradientView;

public class GoPro2Activity_ViewBinding extends BaseGoProActivity_ViewBinding {
  private GoPro2Activity target2;

  public GoPro2Activity_ViewBinding(GoPro2Activity target, View source) {
    super(target, source);

    this.target2 = target;

    // closeButton is looked up again here as an ImageView; the base binding has already attached
    // its click listener to the same view.
    target.mCloseButton = Utils.findRequiredViewAsType(source, R.id.closeButton, "field 'mCloseButton'", ImageView.class);
    target.mGradient = Utils.findRequiredViewAsType(source, R.id.gradient, "field 'mGradient'", GoProGradientView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mSubtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'mSubtitle'", TextView.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
    target.mGoProButton = Utils.findRequiredViewAsType(source, R.id.goProButton, "field 'mGoProButton'", GoProButton.class);
    target.mBelowButtonText = Utils.findRequiredViewAsType(source, R.id.belowButtonText, "field 'mBelowButtonText'", TextView.class);
    target.mLegalText = Utils.findRequiredViewAsType(source, R.id.legalText, "field 'mLegalText'", TextView.class);
  }

  @Override
  public void unbind() {
    GoPro2Activity target = this.target2;
    // target2 is kept apart from the base target, so each level detects a repeated unbind on its
    // own.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target2 = null;

    target.mCloseButton = null;
    target.mGradient = null;
    target.mTitle = null;
    target.mSubtitle = null;
    target.mImage = null;
    target.mGoProButton = null;
    target.mBelowButtonText = null;
    target.mLegalText = null;

    // The base unbind runs last, clearing the shared views and detaching the click listeners.
    super.unbind();
  }
}
