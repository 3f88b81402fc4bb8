/*
 * Finds apps that match spoken words and tags each one with the id of a searcher whose package
 * list contains that app's package, so that selecting a result can route to that searcher. search
 * starts a new thread that polls every 200 ms until updateSearchers has set a list and the app
 * component reports ready. It then matches the words through AppFinder and delivers the results to
 * the listener on that same thread. Parceling writes nothing, so an instance rebuilt from a parcel
 * has a null listener and no searcher list.
 */
package com.belnovik.voice_launcher.searchers;

import apps.AppLauncher;
import apps.AppFinder;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import com.belnovik.voice_launcher.App;
import com.belnovik.voice_launcher.R;
import com.belnovik.voice_launcher.models.AppInfo;
import com.belnovik.voice_launcher.models.AppInfoWithSearcher;
import com.belnovik.voice_launcher.models.SearchResult;
import com.belnovik.voice_launcher.models.SearcherInfo;

import java.util.ArrayList;
import java.util.List;

import search.SearchProvider;

public class RoutingAppSearcher extends Searcher implements SearchProvider {
	private RouteListener listener;
	private AppFinder appFinder = new AppFinder();
	/**
	 * Stays null until updateSearchers runs, and searches wait for it. Volatile, so the search
	 * thread sees each new list.
	 */
	private volatile List<SearcherInfo> searcherInfos = null;

	public interface RouteListener {
		public void onRouted(String uniqueId);

		public void onUnrouted();
	}

	public RoutingAppSearcher(RouteListener listener) {
		this.listener = listener;
	}

	@Override
	public String getSearcherId(Context context) {
		// The id is a fixed string and does not depend on the context.
		return "com.belnovik.voice_launcher.searchers.RoutingAppSearcher";
	}

	@Override
	public void openResult(Activity activity, SearchResult result) {
		if (result instanceof AppInfoWithSearcher) {
			AppInfoWithSearcher a = (AppInfoWithSearcher) result;
			// Results of any other type are ignored.
			AppLauncher.launch(activity, a.appName, a.appPackageName, a.appMainActivityName);
		}
	}

	@Override
	public void onResultSelected(Activity activity, SearchResult result) {
		if (result instanceof AppInfoWithSearcher) {
			AppInfoWithSearcher a = (AppInfoWithSearcher) result;
			// A result tagged with a searcher reports that searcher's id, and an untagged one
			// reports onUnrouted.
			if (a.hasSearcher()) {
				listener.onRouted(a.getSearcherUniqueId());
			} else {
				listener.onUnrouted();
			}
		}
	}

	@Override
	public void search(List<String> words, SearchListener resultListener) {
		// Every call starts its own thread, so onResults runs on that thread and not on the
		// caller's.
		new Thread(() -> waitAndSearch(words, resultListener), "Process voice results").start();
	}

	private void waitAndSearch(List<String> words, SearchListener resultListener) {
		// Wait until the searcher list is set and the app data is ready
		while (searcherInfos == null || !App.getComponent().ready) {
			try {
				// An interrupt is swallowed here, so it does not end the wait; the loop keeps
				// polling.
				Thread.sleep(200);
			} catch (InterruptedException e) {
				// ignore this interrupt.
			}
		}
		searchApps(words, resultListener);
	}

	private void searchApps(List<String> words, SearchListener resultListener) {
		// Find apps that fit the voice results
		List<AppInfo> foundApps = appFinder.find(words, App.getComponent().packages);

		// Make a list of AppInfoWithSearchers
		List<SearcherInfo> searcherInfosCopy = new ArrayList<>(searcherInfos);
		// One result is built per found app, in the order AppFinder returned them.
		List<SearchResult> resultsWithSearcher = new ArrayList<>();
		for (AppInfo app : foundApps) {
			String foundSearcherId = null;
			// Look to see if searcher exists for found app
			for (SearcherInfo info : searcherInfosCopy) {
				// A searcher with no package list is not tied to any app and is skipped.
				if (info.getAppPackageNames() == null) {
					continue;
				}
				for (String packageName : info.getAppPackageNames()) {
					// Package names are compared without regard to case.
					if (packageName.equalsIgnoreCase(app.appPackageName)) {
						foundSearcherId = info.getUniqueId();
						break;
					}
				}
			}
			AppInfoWithSearcher appInfoWithSearcher =
					new AppInfoWithSearcher(app.appPackageName, app.appMainActivityName, app
							.appName, foundSearcherId);
			resultsWithSearcher.add(appInfoWithSearcher);
		}
		// The listener is called even when no app matched, with an empty list.
		resultListener.onResults(resultsWithSearcher);
	}

	@Override
	public String getHint(Context context) {
		return context.getResources().getString(R.string.Name_of_app_to_find);
	}

	@Override
	public Drawable getDrawable(Context context) {
		return context.getResources().getDrawable(R.mipmap.ic_launcher);
	}

	@Override
	public String getTitle(Context context) {
		return context.getResources().getString(R.string.apps);
	}

	/**
	 * Fills a new list and only then publishes it, so the field never returns to null and a
	 * running search never sees a list that is being filled.
	 */
	public void updateSearchers(Context context, List<Searcher> allSearchers) {
		List<SearcherInfo> infos = new ArrayList<>();
		for (Searcher searcher : allSearchers) {
			infos.add(new SearcherInfo(context, searcher));
		}
		// The finished list is assigned in one step, which also ends the wait in waitAndSearch
		// once the app component is ready.
		searcherInfos = infos;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}

	protected RoutingAppSearcher(Parcel in) {
	}

	public static final Parcelable.Creator<RoutingAppSearcher> CREATOR = new Parcelable.Creator<RoutingAppSearcher>() {
		@Override
		public RoutingAppSearcher createFromParcel(Parcel source) {
			return new RoutingAppSearcher(source);
		}

		@Override
		public RoutingAppSearcher[] newArray(int size) {
			return new RoutingAppSearcher[size];
		}
	};
}
