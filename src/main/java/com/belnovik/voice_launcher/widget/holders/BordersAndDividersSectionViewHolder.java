/*
 * Builds the outside border settings section as an unselectable header of the settings ListView.
 * The constructor inflates the layout, binds the swatch and seek bar, shows the border color and
 * thickness from the config, and then adds the header. applyConfiguration can be run again later
 * to refresh both controls.
 */
package com.belnovik.voice_launcher.widget.holders;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.belnovik.voice_launcher.R;
import com.belnovik.voice_launcher.models.WidgetConfigurationInfo;
import com.belnovik.voice_launcher.ui.CheckerboardDrawable;

public class BordersAndDividersSectionViewHolder {

	@InjectView(R.id.outsideBorderColor)                public ImageView           outsideBorderColor;
	@InjectView(R.id.outsideBorderThicknessInPx)        public SeekBar             outsideBorderThicknessInPx;

	public BordersAndDividersSectionViewHolder(LayoutInflater inflater, ListView listView, WidgetConfigurationInfo config) {
		View view = inflater.inflate(R.layout.widget_config_borders_and_dividers_section, listView, false);
		injectAndBind(view, config);
		listView.addHeaderView(view, null, false);
	}

	private void injectAndBind(View view, WidgetConfigurationInfo config) {
		ButterKnife.inject(this, view);
		applyConfiguration(view.getContext(), config);
	}

	/**
	 * Unlike the app launch section, config is dereferenced with no null check, so both config and
	 * its outsideBorderConfig must be non-null.
	 */
	public void applyConfiguration(Context context, WidgetConfigurationInfo config) {
		final int sizePx = context.getResources().getDimensionPixelSize(R.dimen.checkerboardSize);

		outsideBorderColor.setBackgroundDrawable(new CheckerboardDrawable(sizePx));
		outsideBorderColor.setImageDrawable(new ColorDrawable(config.outsideBorderConfig.color));
		// Thickness in pixels is used directly as the position, so 3px gives 3; values above the
		// bar's max are clamped to max.
		outsideBorderThicknessInPx.setProgress(config.outsideBorderConfig.thicknessInPx);
	}
}
