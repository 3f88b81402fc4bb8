/*
 * Holds only the text, which serves as the row label and is the one value written to a parcel.
 * getDrawable always returns null, so these rows show no icon.
 */
package com.belnovik.voice_launcher.models;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A recognised phrase shown as a plain text result, without an icon.
 */
public class GeneralSearchResult implements SearchResult {
	private String mText;

	public GeneralSearchResult(String text) {
		mText = text;
	}

	@Override
	public String getText() {
		return mText;
	}

	@Override
	public Drawable getDrawable(Context context) {
		return null;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mText);
	}

	protected GeneralSearchResult(Parcel in) {
		// Reads the one string that writeToParcel wrote, so a round trip keeps the text, null
		// included.
		mText = in.readString();
	}

	public static final Parcelable.Creator<GeneralSearchResult> CREATOR = new Parcelable.Creator<GeneralSearchResult>() {
		@Override
		public GeneralSearchResult createFromParcel(Parcel source) {
			return new GeneralSearchResult(source);
		}

		@Override
		public GeneralSearchResult[] newArray(int size) {
			return new GeneralSearchResult[size];
		}
	};
}
