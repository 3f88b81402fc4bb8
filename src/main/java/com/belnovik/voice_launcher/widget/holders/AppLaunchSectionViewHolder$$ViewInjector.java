/*
 * Binds the eight widgets of the app launch settings section onto an AppLaunchSectionViewHolder
 * and clears them again on reset. Each widget is looked up by id in the given source and cast to
 * its field's type. ButterKnife.inject in the holder drives inject, so the fields are usable only
 * after that call returns. A missing id or a view of the wrong type stops inject with an exception
 * whose message uses the quoted field description, and any fields assigned before the failure stay
 * set.
 */
package com.belnovik.voice_launcher.widget.holders;

import android.view.View;

import butterknife.ButterKnife;

import com.belnovik.voice_launcher.R;

public class AppLaunchSectionViewHolder$$ViewInjector<T extends com.belnovik.voice_launcher.widget.holders.AppLaunchSectionViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Looks views up in source, whose kind depends on the Finder; for example, it is the inflated
   * View root when the holder calls ButterKnife.inject(this, view).
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.appLaunchIconSize, "field 'appLaunchIconSize'");
    target.appLaunchIconSize = finder.castView(view, R.id.appLaunchIconSize, "field 'appLaunchIconSize'");
    view = finder.findRequiredView(source, R.id.appSearcher, "field 'appSearcher'");
    target.appSearcher = finder.castView(view, R.id.appSearcher, "field 'appSearcher'");
    view = finder.findRequiredView(source, R.id.appLaunchIconVisibility, "field 'appLaunchIconVisibility'");
    target.appLaunchIconVisibility = finder.castView(view, R.id.appLaunchIconVisibility, "field 'appLaunchIconVisibility'");
    view = finder.findRequiredView(source, R.id.appLaunchBackgroundColor, "field 'appLaunchBackgroundColor'");
    target.appLaunchBackgroundColor = finder.castView(view, R.id.appLaunchBackgroundColor, "field 'appLaunchBackgroundColor'");
    view = finder.findRequiredView(source, R.id.appLaunchText, "field 'appLaunchText'");
    target.appLaunchText = finder.castView(view, R.id.appLaunchText, "field 'appLaunchText'");
    // The id is appLaunchTextSizeInSp but the field is appLaunchTextSizeSp, and the description
    // string names the field, so an error message shows the field name.
    view = finder.findRequiredView(source, R.id.appLaunchTextSizeInSp, "field 'appLaunchTextSizeSp'");
    target.appLaunchTextSizeSp = finder.castView(view, R.id.appLaunchTextSizeInSp, "field 'appLaunchTextSizeSp'");
    view = finder.findRequiredView(source, R.id.appLaunchTextVisibility, "field 'appLaunchTextVisibility'");
    target.appLaunchTextVisibility = finder.castView(view, R.id.appLaunchTextVisibility, "field 'appLaunchTextVisibility'");
    view = finder.findRequiredView(source, R.id.appLaunchTextColor, "field 'appLaunchTextColor'");
    target.appLaunchTextColor = finder.castView(view, R.id.appLaunchTextColor, "field 'appLaunchTextColor'");
  }

  /**
   * Nulls all eight fields, so the holder keeps no views; applyConfiguration throws
   * NullPointerException until inject runs again.
   */
  @Override public void reset(T target) {
    target.appLaunchIconSize = null;
    target.appSearcher = null;
    target.appLaunchIconVisibility = null;
    target.appLaunchBackgroundColor = null;
    target.appLaunchText = null;
    target.appLaunchTextSizeSp = null;
    target.appLaunchTextVisibility = null;
    target.appLaunchTextColor = null;
  }
}
