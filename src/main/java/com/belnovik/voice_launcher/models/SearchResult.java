package com.belnovik.voice_launcher.models;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;

/**
 * One row of the results list: its text and an optional icon.
 */
public interface SearchResult extends Parcelable {
	String getText();

	Drawable getDrawable(Context context);
}
