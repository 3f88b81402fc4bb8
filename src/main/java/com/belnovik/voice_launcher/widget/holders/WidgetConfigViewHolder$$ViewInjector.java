/*
 * Binds the preview image, save button and settings list of the configuration screen onto a
 * WidgetConfigViewHolder, casting where the field type is narrower than View, and clears all three
 * on reset. A missing id or wrong type throws from inject with the quoted field description.
 */
package com.belnovik.voice_launcher.widget.holders;

import android.view.View;

import butterknife.ButterKnife;

import com.belnovik.voice_launcher.R;

public class WidgetConfigViewHolder$$ViewInjector<T extends com.belnovik.voice_launcher.widget.holders.WidgetConfigViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.previewSection, "field 'previewSection'");
    target.previewSection = finder.castView(view, R.id.previewSection, "field 'previewSection'");
    view = finder.findRequiredView(source, R.id.saveWidgetButton, "field 'saveWidgetButton'");
    // The field is typed View, so any widget with the saveWidgetButton id is accepted without a
    // cast.
    target.saveWidgetButton = view;
    view = finder.findRequiredView(source, R.id.configurationSettingsListView, "field 'configurationSettingsListView'");
    target.configurationSettingsListView = finder.castView(view, R.id.configurationSettingsListView, "field 'configurationSettingsListView'");
  }

  @Override public void reset(T target) {
    target.previewSection = null;
    target.saveWidgetButton = null;
    target.configurationSettingsListView = null;
  }
}
