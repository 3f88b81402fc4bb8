/*
 * An app entry that may also carry the unique id of a searcher tied to that app, where a null id
 * means no searcher. equals, hashCode and parceling extend those of AppInfo with that id. The
 * parcel holds the AppInfo fields first, then the id, and the parcel constructor reads them back
 * in that order.
 */
package com.belnovik.voice_launcher.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class AppInfoWithSearcher extends AppInfo {
	private String mSearcherUniqueId;

	public AppInfoWithSearcher(String appPackageName, String appMainActivityName, String appName, String searcherUniqueId) {
		super(appPackageName, appMainActivityName, null, appName);
		mSearcherUniqueId = searcherUniqueId;
	}

	public boolean equals(Object o) {
		// TextUtils.equals counts two null ids as equal, so two entries without a searcher compare
		// by the AppInfo part alone.
		return super.equals(o) && TextUtils.equals(mSearcherUniqueId, ((AppInfoWithSearcher)o).mSearcherUniqueId);
	}

	public int hashCode() {
		// Example: a base hash of 2 and a null id give 2 * 37 + 0 = 74.
		int hash = super.hashCode() * 37;
		hash += mSearcherUniqueId == null ? 0 : mSearcherUniqueId.hashCode();
		return hash;
	}

	public boolean hasSearcher() {
		return mSearcherUniqueId != null;
	}

	public String getSearcherUniqueId() {
		return mSearcherUniqueId;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// The id is written after the superclass fields and read back in the same place by the
		// parcel constructor below.
		dest.writeString(mSearcherUniqueId);
	}

	protected AppInfoWithSearcher(Parcel in) {
		super(in);
		this.mSearcherUniqueId = in.readString();
	}

	public static final Parcelable.Creator<AppInfoWithSearcher> CREATOR = new Parcelable
			.Creator<AppInfoWithSearcher>() {
		@Override
		public AppInfoWithSearcher createFromParcel(Parcel source) {
			return new AppInfoWithSearcher(source);
		}

		@Override
		public AppInfoWithSearcher[] newArray(int size) {
			return new AppInfoWithSearcher[size];
		}
	};
}
