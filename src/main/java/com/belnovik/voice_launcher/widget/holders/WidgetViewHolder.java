/*
 * Holds references to the views of an inflated widget layout: the root, the app launch container
 * with its icon and label, the inner area, and four outer border edges. The constructor stores the
 * root and binds the rest through ButterKnife, with no other setup.
 */
package com.belnovik.voice_launcher.widget.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.belnovik.voice_launcher.R;

public class WidgetViewHolder {

	@InjectView(R.id.containerAppLaunch)            public View                containerAppLaunch;
	@InjectView(R.id.imgAppLaunch)                  public ImageView           imgAppLaunch;
	@InjectView(R.id.widgetInsides)                 public View                widgetInsides;
	@InjectView(R.id.outerBorderLeft)               public View                outerBorderLeft;
	@InjectView(R.id.outerBorderRight)              public View                outerBorderRight;
	@InjectView(R.id.outerBorderTop)                public View                outerBorderTop;
	@InjectView(R.id.outerBorderBottom)             public View                outerBorderBottom;
    @InjectView(R.id.lblAppLaunch)                  public TextView            lblAppLaunch;

	/**
	 * Set before injection, so it holds the root even if binding then throws.
	 */
	public View rootView;

	public WidgetViewHolder(View rootView) {
		this.rootView = rootView;
		ButterKnife.inject(this, rootView);
	}
}
