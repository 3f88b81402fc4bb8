/*
 * Binds the three BaseGoProActivity view fields from the given root and wires the restore, close
 * and go-pro buttons to their click handlers through debouncing listeners. The clickable views are
 * kept so that unbind can clear the fields and detach the listeners in one pass.
 */
package com.belnovik.voice_launcher.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnovik.voice_launcher.R;

public class BaseGoProActivity_ViewBinding implements Unbinder {
  private BaseGoProActivity target;

  private View viewRestorePurchase;

  private View viewCloseButton;

  private View viewGoProButton;

  public BaseGoProActivity_ViewBinding(final BaseGoProActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when an id is missing, so the layout must contain all five ids used
    // here.
    target.mContentElements = Utils.findRequiredView(source, R.id.contentElements, "field 'mContentElements'");
    view = Utils.findRequiredView(source, R.id.restorePurchase, "field 'mRestorePurchase' and method 'onRestorePurchaseClicked'");
    // The restore view is looked up once and used both as the field and as the target of the click
    // listener.
    target.mRestorePurchase = Utils.castView(view, R.id.restorePurchase, "field 'mRestorePurchase'", TextView.class);
    viewRestorePurchase = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRestorePurchaseClicked();
      }
    });
    target.mProgressBar = Utils.findRequiredView(source, R.id.progressBar, "field 'mProgressBar'");
    view = Utils.findRequiredView(source, R.id.closeButton, "method 'onCloseButtonClicked'");
    viewCloseButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.goProButton, "method 'onGoProButtonClicked'");
    viewGoProButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoProButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BaseGoProActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentElements = null;
    target.mRestorePurchase = null;
    target.mProgressBar = null;

    // Listeners are removed so the views no longer reference the activity through them.
    viewRestorePurchase.setOnClickListener(null);
    viewRestorePurchase = null;
    viewCloseButton.setOnClickListener(null);
    viewCloseButton = null;
    viewGoProButton.setOnClickListener(null);
    viewGoProButton = null;
  }
}
