/*
 * Runs a Google search for a recognised result. It prefers the device's global search activity and
 * falls back to a browser URL on a country- or language-specific Google domain. getDomain feeds
 * both the provider key and the fallback link, so the key changes with locale. startSearch tries
 * openGlobalSearch first; a missing global search activity, or any exception on that path, routes
 * to openInBrowser, whose own failures are only printed. There are no fields, so the parcel form
 * is empty.
 */
package app.search;

import android.app.Activity;
import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.belnovik.voice_launcher.R;
import com.belnovik.voice_launcher.models.SearchResult;

import java.net.URLEncoder;

import app.launcher.LocaleChecks;
import timber.log.Timber;

/**
 * Starts a search on Google
 */
public class GoogleSearcher extends SearchProvider {
    public static final Parcelable.Creator<GoogleSearcher> CREATOR = new Parcelable.Creator<GoogleSearcher>() {
        @Override
        public GoogleSearcher createFromParcel(Parcel source) {
            return new GoogleSearcher(source);
        }

        @Override
        public GoogleSearcher[] newArray(int size) {
            return new GoogleSearcher[size];
        }
    };

    /**
     * The checks run in order and the first match wins: a Russian-language device gets google.ru
     * even if its country is Brazil, and a device matching none of the four gets google.com.
     */
    private String getDomain(Context context) {
        if (LocaleChecks.isRussianLanguage(context)) {
            return "google.ru";
        } else if (LocaleChecks.isBrazilCountry(context)) {
            return "google.com.br";
        } else if (LocaleChecks.isIndiaCountry(context)) {
            return "google.co.in";
        } else if (LocaleChecks.isTurkeyCountry(context)) {
            return "google.com.tr";
        }

        return "google.com";
    }

    @Override
    public String getName(Context context) {
        return "Google";
    }

    @Override
    public String getKey(Context context) {
        return getDomain(context);
    }

    @Override
    public String getLabel(Context context) {
        return "Google";
    }

    @Override
    public Drawable getDrawable(Context context) {
        return context.getResources().getDrawable(R.drawable.google_logo1);
    }

    /**
     * Fallback used when the global search activity is missing or fails: opens the search in the browser.
     */
    private void openInBrowser(Activity activity, SearchResult result) {
        try {
            String url = "http://www." + getDomain(activity) + "/search?q=" + URLEncoder.encode(result.getText());
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(url));
            activity.startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException e) {
            e.printStackTrace();
        }
    }

    private void openGlobalSearch(Activity activity, SearchResult result) {
        SearchManager searchManager = (SearchManager) activity.getSystemService(Context.SEARCH_SERVICE);
        // getGlobalSearchActivity returns null when no app provides global search, and that case
        // goes straight to the browser.
        ComponentName globalSearchActivity = searchManager.getGlobalSearchActivity();
        if (globalSearchActivity == null) {
            Timber.d("No global search activity found.");
            openInBrowser(activity, result);
            return;
        }

        // The intent is explicit: it targets the component found above, carries the query text,
        // asks for the query to be selected, and attaches an app-data bundle naming a source
        // package.
        Intent gSearchIntent = new Intent(SearchManager.INTENT_ACTION_GLOBAL_SEARCH);
        gSearchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        gSearchIntent.setComponent(globalSearchActivity);
        Bundle args = new Bundle();
        args.putString("source", "com.google.android.gm");
        gSearchIntent.putExtra(SearchManager.APP_DATA, args);
        gSearchIntent.putExtra(SearchManager.QUERY, result.getText());
        gSearchIntent.putExtra(SearchManager.EXTRA_SELECT_QUERY, true);
        activity.startActivity(gSearchIntent);
    }

    @Override
    public void startSearch(Activity activity, SearchResult result) {
        try {
            openGlobalSearch(activity, result);
        } catch (Exception e) {
            openInBrowser(activity, result);
        }
    }

    public GoogleSearcher() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected GoogleSearcher(Parcel in) {
    }
}
