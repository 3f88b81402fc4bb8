/*
 * Binds the widget layout's views onto a WidgetViewHolder: the app launch container with its icon
 * image and label, the inner content area, and four outer border edges. Only the icon and label
 * are cast; the other six fields are typed View and take the found view as is. reset nulls all
 * eight.
 */
package com.belnovik.voice_launcher.widget.holders;

import android.view.View;

import butterknife.ButterKnife;

import com.belnovik.voice_launcher.R;

public class WidgetViewHolder$$ViewInjector<T extends com.belnovik.voice_launcher.widget.holders.WidgetViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout missing any of these ids makes inject throw, naming the
    // field from the description string.
    view = finder.findRequiredView(source, R.id.containerAppLaunch, "field 'containerAppLaunch'");
    target.containerAppLaunch = view;
    view = finder.findRequiredView(source, R.id.imgAppLaunch, "field 'imgAppLaunch'");
    target.imgAppLaunch = finder.castView(view, R.id.imgAppLaunch, "field 'imgAppLaunch'");
    view = finder.findRequiredView(source, R.id.widgetInsides, "field 'widgetInsides'");
    target.widgetInsides = view;
    view = finder.findRequiredView(source, R.id.outerBorderLeft, "field 'outerBorderLeft'");
    target.outerBorderLeft = view;
    view = finder.findRequiredView(source, R.id.outerBorderRight, "field 'outerBorderRight'");
    target.outerBorderRight = view;
    view = finder.findRequiredView(source, R.id.outerBorderTop, "field 'outerBorderTop'");
    target.outerBorderTop = view;
    view = finder.findRequiredView(source, R.id.outerBorderBottom, "field 'outerBorderBottom'");
    target.outerBorderBottom = view;
    // The label is bound last, so an error on any earlier id leaves it unassigned.
    view = finder.findRequiredView(source, R.id.lblAppLaunch, "field 'lblAppLaunch'");
    target.lblAppLaunch = finder.castView(view, R.id.lblAppLaunch, "field 'lblAppLaunch'");
  }

  @Override public void reset(T target) {
    target.containerAppLaunch = null;
    target.imgAppLaunch = null;
    target.widgetInsides = null;
    target.outerBorderLeft = null;
    target.outerBorderRight = null;
    target.outerBorderTop = null;
    target.outerBorderBottom = null;
    target.lblAppLaunch = null;
  }
}
