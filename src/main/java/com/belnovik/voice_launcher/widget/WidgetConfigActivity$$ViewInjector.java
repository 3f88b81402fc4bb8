/*
 * Connects three views of WidgetConfigActivity to its click handlers: the save button to submit,
 * the app launch header region to onAppLaunchClicked, and the preview section to
 * onPreviewSectionClicked.
 */
package com.belnovik.voice_launcher.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belnovik.voice_launcher.R;

public class WidgetConfigActivity$$ViewInjector<T extends com.belnovik.voice_launcher.widget.WidgetConfigActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout, and the quoted text names the
    // method in that error.
    view = finder.findRequiredView(source, R.id.saveWidgetButton, "method 'submit'");
    // DebouncingOnClickListener drops a click that arrives while a previous click is still being
    // handled.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.submit(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.appLaunchClickRegion, "method 'onAppLaunchClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onAppLaunchClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.previewSection, "method 'onPreviewSectionClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onPreviewSectionClicked(clickedView);
        }
      });
  }

  /**
   * Nothing to clear, because inject binds listeners only and assigns no fields on the target.
   */
  @Override public void reset(T target) {
  }
}
