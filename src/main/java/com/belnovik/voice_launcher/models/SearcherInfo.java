/*
 * Takes a snapshot of a searcher's icon, title, unique id and app package names once, in the
 * constructor, so later reads do not call the Searcher again. Parceling carries the title, id and
 * package names but not the drawable, so an instance rebuilt from a parcel returns null from
 * getDrawable. The context passed to getDrawable is not used.
 */
package com.belnovik.voice_launcher.models;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import com.belnovik.voice_launcher.searchers.Searcher;

public class SearcherInfo implements SearchResult {
	private Drawable mDrawable;
	private String mText;
	private String mUniqueId;
	private String[] mAppPackageNames;

	public SearcherInfo(Context context, Searcher searcher) {
		mDrawable = searcher.getDrawable(context);
		mText = searcher.getTitle(context);
		mUniqueId = searcher.getSearcherId(context);
		mAppPackageNames = searcher.getAppPackageNames();
	}

	@Override
	public Drawable getDrawable(Context context) {
		return mDrawable;
	}

	@Override
	public String getText() {
		return mText;
	}

	public String getUniqueId() {
		return mUniqueId;
	}

	public String[] getAppPackageNames() {
		return mAppPackageNames;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mText);
		dest.writeString(mUniqueId);
		// A null package array can be written here; createStringArray then reads it back as null.
		dest.writeStringArray(mAppPackageNames);
	}

	/**
	 * mDrawable is left null because the drawable is never written to the parcel.
	 */
	protected SearcherInfo(Parcel in) {
		this.mText = in.readString();
		this.mUniqueId = in.readString();
		this.mAppPackageNames = in.createStringArray();
	}

	public static final Parcelable.Creator<SearcherInfo> CREATOR = new Parcelable
			.Creator<SearcherInfo>() {
		@Override
		public SearcherInfo createFromParcel(Parcel source) {
			return new SearcherInfo(source);
		}

		@Override
		public SearcherInfo[] newArray(int size) {
			return new SearcherInfo[size];
		}
	};
}
