/*
 * Binds the color picker's views onto a ColorPickerViewHolder and clears the same seventeen fields
 * on reset. These are the picker with its shade and opacity sliders, the close button, the hex
 * text field, and six recent-color slots, each a plain container view plus an image swatch. Every
 * lookup is required, so a missing id throws before later fields are assigned. The picker,
 * sliders, button, field and swatches are cast to their declared types.
 */
package com.belnovik.voice_launcher.widget.holders;

import android.view.View;

import butterknife.ButterKnife;

import com.belnovik.voice_launcher.R;

public class ColorPickerViewHolder$$ViewInjector<T extends com.belnovik.voice_launcher.widget.holders.ColorPickerViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Fields are assigned in declaration order, which matters only on failure: an exception at one
   * lookup leaves the earlier fields set and the later ones as they were.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The ids here are lowercase (lobsterpicker, shadeslider, opacityslider) while the fields are
    // camel case; the description string carries the field name for error messages.
    view = finder.findRequiredView(source, R.id.lobsterpicker, "field 'lobsterPicker'");
    target.lobsterPicker = finder.castView(view, R.id.lobsterpicker, "field 'lobsterPicker'");
    view = finder.findRequiredView(source, R.id.shadeslider, "field 'shadeSlider'");
    target.shadeSlider = finder.castView(view, R.id.shadeslider, "field 'shadeSlider'");
    view = finder.findRequiredView(source, R.id.opacityslider, "field 'opacitySlider'");
    target.opacitySlider = finder.castView(view, R.id.opacityslider, "field 'opacitySlider'");
    view = finder.findRequiredView(source, R.id.closeColorChange, "field 'closeColorChange'");
    target.closeColorChange = finder.castView(view, R.id.closeColorChange, "field 'closeColorChange'");
    view = finder.findRequiredView(source, R.id.hexValue, "field 'hexValue'");
    target.hexValue = finder.castView(view, R.id.hexValue, "field 'hexValue'");
    // Container fields are typed View, so the found view is assigned without castView and any view
    // type is accepted for these ids.
    view = finder.findRequiredView(source, R.id.recentColorContainer1, "field 'recentColorContainer1'");
    target.recentColorContainer1 = view;
    view = finder.findRequiredView(source, R.id.recentColor1, "field 'recentColor1'");
    target.recentColor1 = finder.castView(view, R.id.recentColor1, "field 'recentColor1'");
    view = finder.findRequiredView(source, R.id.recentColorContainer2, "field 'recentColorContainer2'");
    target.recentColorContainer2 = view;
    view = finder.findRequiredView(source, R.id.recentColor2, "field 'recentColor2'");
    target.recentColor2 = finder.castView(view, R.id.recentColor2, "field 'recentColor2'");
    view = finder.findRequiredView(source, R.id.recentColorContainer3, "field 'recentColorContainer3'");
    target.recentColorContainer3 = view;
    view = finder.findRequiredView(source, R.id.recentColor3, "field 'recentColor3'");
    target.recentColor3 = finder.castView(view, R.id.recentColor3, "field 'recentColor3'");
    view = finder.findRequiredView(source, R.id.recentColorContainer4, "field 'recentColorContainer4'");
    target.recentColorContainer4 = view;
    view = finder.findRequiredView(source, R.id.recentColor4, "field 'recentColor4'");
    target.recentColor4 = finder.castView(view, R.id.recentColor4, "field 'recentColor4'");
    view = finder.findRequiredView(source, R.id.recentColorContainer5, "field 'recentColorContainer5'");
    target.recentColorContainer5 = view;
    view = finder.findRequiredView(source, R.id.recentColor5, "field 'recentColor5'");
    target.recentColor5 = finder.castView(view, R.id.recentColor5, "field 'recentColor5'");
    view = finder.findRequiredView(source, R.id.recentColorContainer6, "field 'recentColorContainer6'");
    target.recentColorContainer6 = view;
    // Slot 6 is the last one, so a seventh slot needs a field on the holder plus a matching lookup
    // pair here and matching lines in reset.
    view = finder.findRequiredView(source, R.id.recentColor6, "field 'recentColor6'");
    target.recentColor6 = finder.castView(view, R.id.recentColor6, "field 'recentColor6'");
  }

  /**
   * Drops every view reference, and the fields stay null until inject runs again. container is not
   * touched.
   */
  @Override public void reset(T target) {
    target.lobsterPicker = null;
    target.shadeSlider = null;
    target.opacitySlider = null;
    target.closeColorChange = null;
    target.hexValue = null;
    target.recentColorContainer1 = null;
    target.recentColor1 = null;
    target.recentColorContainer2 = null;
    target.recentColor2 = null;
    target.recentColorContainer3 = null;
    target.recentColor3 = null;
    target.recentColorContainer4 = null;
    target.recentColor4 = null;
    target.recentColorContainer5 = null;
    target.recentColor5 = null;
    target.recentColorContainer6 = null;
    target.recentColor6 = null;
  }
}
