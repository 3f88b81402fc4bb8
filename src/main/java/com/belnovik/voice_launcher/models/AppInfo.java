/*
 * Describes one launcher entry for the results list, with a lowercased copy of the name and an
 * icon fetched from PackageManager on demand. Identity rests only on package and activity, so the
 * label and icon do not affect equals or hashCode. Parcelling writes the package, activity and
 * name in that order. It rebuilds through the four-argument constructor and leaves the icon to be
 * loaded again.
 */
package com.belnovik.voice_launcher.models;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * A launchable app: package, main activity and label. The icon is loaded on first use when none
 * was given, and is not parcelled. Two entries are equal when they name the same activity.
 */
public class AppInfo implements SearchResult {
	public String appPackageName;
	public String appMainActivityName;
	public String appName;
	public String appNameLowerCase;
	private Drawable appIcon;

	public AppInfo(Context context, String appPackageName, String appMainActivityName, Drawable appIcon, String appName) {
		this(appPackageName, appMainActivityName, appIcon, appName);
	}

	public AppInfo(String appPackageName, String appMainActivityName, Drawable appIcon, String appName) {
		this.appPackageName = appPackageName;
		this.appMainActivityName = appMainActivityName;
		this.appIcon = appIcon;
		this.appName = appName;
		// A null name gives an empty lowercase copy, so readers of appNameLowerCase need no null
		// check.
		this.appNameLowerCase = appName == null ? "" : appName.toLowerCase();
	}

	@Override
	public String getText() {
		return appName;
	}

	@Override
	public Drawable getDrawable(Context context) {
		if (appIcon == null) {
			try {
				// Cached after the first successful load. If the package is not found, the icon
				// stays null and the lookup is tried again on the next call.
				appIcon = context.getPackageManager().getActivityIcon(new ComponentName(appPackageName, appMainActivityName));
			} catch (PackageManager.NameNotFoundException e) {
				// No icon for an app that is gone
			}
		}
		return appIcon;
	}

	@Override
	public boolean equals(Object o) {
		if (o == null || getClass() != o.getClass()) return false;
		AppInfo other = (AppInfo) o;
		return TextUtils.equals(appPackageName, other.appPackageName) && TextUtils.equals(appMainActivityName, other.appMainActivityName);
	}

	@Override
	public int hashCode() {
		// Matches equals: null parts hash to 0, so two entries with the same package and activity
		// give the same hash.
		return (appPackageName == null ? 0 : appPackageName.hashCode()) * 31 + (appMainActivityName == null ? 0 : appMainActivityName.hashCode());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(appPackageName);
		dest.writeString(appMainActivityName);
		dest.writeString(appName);
	}

	protected AppInfo(Parcel in) {
		// Java evaluates arguments left to right, so the three reads match the write order of
		// package, activity, then name.
		this(in.readString(), in.readString(), null, in.readString());
	}

	public static final Parcelable.Creator<AppInfo> CREATOR = new Parcelable.Creator<AppInfo>() {
		@Override
		public AppInfo createFromParcel(Parcel source) {
			return new AppInfo(source);
		}

		@Override
		public AppInfo[] newArray(int size) {
			return new AppInfo[size];
		}
	};
}
