/*
 * Builds the app launch settings section as a non-selectable header of a settings ListView and
 * fills its controls from a WidgetConfigurationInfo. The constructor inflates the section layout,
 * binds its views through ButterKnife, applies the configuration, and only then adds the view to
 * the list, so the header already shows the config when added. applyConfiguration is public and
 * can be called again later to refresh the controls from another config.
 */
package com.belnovik.voice_launcher.widget.holders;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.belnovik.voice_launcher.R;
import com.belnovik.voice_launcher.models.WidgetConfigurationInfo;
import com.belnovik.voice_launcher.ui.CheckerboardDrawable;

public class AppLaunchSectionViewHolder {

	@InjectView(R.id.appLaunchBackgroundColor)          public ImageView           appLaunchBackgroundColor;
	@InjectView(R.id.appLaunchTextColor)                public ImageView           appLaunchTextColor;
	@InjectView(R.id.appLaunchIconVisibility)           public CompoundButton      appLaunchIconVisibility;
	@InjectView(R.id.appLaunchIconSize)                 public SeekBar             appLaunchIconSize;
	@InjectView(R.id.appSearcher)                       public Button              appSearcher;
	@InjectView(R.id.appLaunchText)                     public Button              appLaunchText;
	@InjectView(R.id.appLaunchTextSizeInSp)             public SeekBar             appLaunchTextSizeSp;
    @InjectView(R.id.appLaunchTextVisibility)           public CompoundButton      appLaunchTextVisibility;

	/**
	 * Inflates with listView as parent but not attached, so the row gets list layout params; the
	 * false passed to addHeaderView makes the header unselectable.
	 */
	public AppLaunchSectionViewHolder(LayoutInflater inflater, ListView listView, WidgetConfigurationInfo config) {
		View view = inflater.inflate(R.layout.widget_config_app_launch_section, listView, false);
		injectAndBind(view, config);
		listView.addHeaderView(view, null, false);
	}

	private void injectAndBind(View view, WidgetConfigurationInfo config) {
		// Injection must come first, because applyConfiguration reads the bound fields and would
		// throw NullPointerException on unbound ones.
		ButterKnife.inject(this, view);
		applyConfiguration(view.getContext(), config);
	}

	public void applyConfiguration(Context context, WidgetConfigurationInfo config) {
		final int sizePx = context.getResources().getDimensionPixelSize(R.dimen.checkerboardSize);

		// Backgrounds are set even for a null config, with a new drawable for each view on each
		// call. The swatch's ColorDrawable image draws over this background, so a translucent
		// color lets it show through.
		appLaunchBackgroundColor.setBackgroundDrawable(new CheckerboardDrawable(sizePx));
		appLaunchTextColor.setBackgroundDrawable(new CheckerboardDrawable(sizePx));

		// With a null config only the backgrounds change, and the toggles and seek bars keep their
		// current state.
		if (config != null) {
			appLaunchBackgroundColor.setImageDrawable(new ColorDrawable(config.appLaunchSectionBackgroundConfig.color));
			appLaunchTextColor.setImageDrawable(new ColorDrawable(config.appLaunchTextConfig.color));
			appLaunchIconVisibility.setChecked(config.appLaunchIconConfig.isShown);
            appLaunchTextVisibility.setChecked(config.appLaunchTextConfig.isShown);
			appLaunchIconSize.setProgress(config.appLaunchIconConfig.getSeekbarPositionForSize());
			// Seek bar position is the text size minus 9, so 14sp gives 5 and 9sp gives 0;
			// ProgressBar clamps the result to 0..max, so 8sp also shows 0.
			appLaunchTextSizeSp.setProgress(config.appLaunchTextConfig.textSizeInSp - 9);
		}
	}
}
