/*
 * Wraps an already-inflated color picker layout and finds an optional root container. It binds the
 * picker, its sliders, the close button, the hex field and six recent-color slots, then links the
 * sliders to the picker and gives each recent swatch a background. Unlike the section holders, it
 * neither inflates nor adds anything to a list, so the caller owns the layout and decides where it
 * is shown.
 */
package com.belnovik.voice_launcher.widget.holders;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.larswerkman.lobsterpicker.LobsterPicker;
import com.larswerkman.lobsterpicker.sliders.LobsterOpacitySlider;
import com.larswerkman.lobsterpicker.sliders.LobsterShadeSlider;
import com.belnovik.voice_launcher.R;
import com.belnovik.voice_launcher.ui.CheckerboardDrawable;

public class ColorPickerViewHolder {

	@InjectView(R.id.lobsterpicker)                 public LobsterPicker           lobsterPicker;
	@InjectView(R.id.shadeslider)                   public LobsterShadeSlider      shadeSlider;
	@InjectView(R.id.opacityslider)                 public LobsterOpacitySlider    opacitySlider;
	@InjectView(R.id.closeColorChange)              public Button                  closeColorChange;
	@InjectView(R.id.hexValue)                      public EditText                hexValue;

	@InjectView(R.id.recentColorContainer1)         public View                    recentColorContainer1;
	@InjectView(R.id.recentColor1)                  public ImageView               recentColor1;
	@InjectView(R.id.recentColorContainer2)         public View                    recentColorContainer2;
	@InjectView(R.id.recentColor2)                  public ImageView               recentColor2;
	@InjectView(R.id.recentColorContainer3)         public View                    recentColorContainer3;
	@InjectView(R.id.recentColor3)                  public ImageView               recentColor3;
	@InjectView(R.id.recentColorContainer4)         public View                    recentColorContainer4;
	@InjectView(R.id.recentColor4)                  public ImageView               recentColor4;
	@InjectView(R.id.recentColorContainer5)         public View                    recentColorContainer5;
	@InjectView(R.id.recentColor5)                  public ImageView               recentColor5;
	@InjectView(R.id.recentColorContainer6)         public View                    recentColorContainer6;
	@InjectView(R.id.recentColor6)                  public ImageView               recentColor6;

	/**
	 * Looked up with findViewById rather than injected, so it is null when the layout lacks
	 * colorPickerRoot instead of throwing.
	 */
	public View container;

	public ColorPickerViewHolder(View view) {
		container = view.findViewById(R.id.colorPickerRoot);

		ButterKnife.inject(this, view);

		// Must run after inject, since it calls methods on the bound picker, sliders and swatches.
		setupColorViews(view.getContext());
	}

	private void setupColorViews(Context context) {
		lobsterPicker.addDecorator(shadeSlider);
		lobsterPicker.addDecorator(opacitySlider);

		// The checkerboardSize dimension is converted to whole pixels for the screen density, and
		// that one value serves all six swatches.
		final int sizePx = context.getResources().getDimensionPixelSize(R.dimen.checkerboardSize);

		// Each swatch gets its own drawable instance, because one Drawable has a single set of
		// bounds and one callback and cannot back several views at once.
		recentColor1.setBackgroundDrawable(new CheckerboardDrawable(sizePx));
		recentColor2.setBackgroundDrawable(new CheckerboardDrawable(sizePx));
		recentColor3.setBackgroundDrawable(new CheckerboardDrawable(sizePx));
		recentColor4.setBackgroundDrawable(new CheckerboardDrawable(sizePx));
		recentColor5.setBackgroundDrawable(new CheckerboardDrawable(sizePx));
		recentColor6.setBackgroundDrawable(new CheckerboardDrawable(sizePx));
	}
}
