/*
 * Binds the top-level configuration screen views, namely the preview image, save button and
 * settings list, from an already-inflated layout. The constructor binds first and then passes the
 * config to applyConfiguration, whose body is empty, so the config, null included, changes no view
 * here. Unlike the section holders, it adds nothing to the list.
 */
package com.belnovik.voice_launcher.widget.holders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.belnovik.voice_launcher.R;
import com.belnovik.voice_launcher.models.WidgetConfigurationInfo;

public class WidgetConfigViewHolder {

	@InjectView(R.id.previewSection)                public ImageView           previewSection;
	@InjectView(R.id.saveWidgetButton)              public View                saveWidgetButton;
	@InjectView(R.id.configurationSettingsListView) public ListView            configurationSettingsListView;

	public WidgetConfigViewHolder(View view, WidgetConfigurationInfo config) {
		injectAndBind(view, config);
	}

	private void injectAndBind(View view, WidgetConfigurationInfo config) {
		ButterKnife.inject(this, view);
		applyConfiguration(view.getContext(), config);
	}

	private void applyConfiguration(Context context, WidgetConfigurationInfo config) {
	}

}
