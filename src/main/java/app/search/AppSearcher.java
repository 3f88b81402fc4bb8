/*
 * Matches recognised speech against the launcher's list of runnable apps and launches the chosen
 * app. search runs on a new background thread that polls every 200 ms until App's listLoaded flag
 * is set. It then trims the candidate phrases to three and passes them, with runnableApps, to
 * AppVoiceMatcher. The callback receives the matches on that background thread, not the caller's.
 * startSearch acts only on AppInfo results, handing their name, package and main activity to
 * AppLauncher.
 */
package app.search;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import com.belnovik.voice_launcher.App;
import com.belnovik.voice_launcher.R;
import com.belnovik.voice_launcher.models.AppInfo;
import com.belnovik.voice_launcher.models.SearchResult;

import java.util.List;

import app.launcher.AppLauncher;
import app.launcher.AppVoiceMatcher;

public class AppSearcher extends SearchProvider {
    /**
     * Built by the instance initializer, so every constructor, including the Parcel one, ends up
     * with a matcher.
     */
    private AppVoiceMatcher matcher;

    {
        matcher = new AppVoiceMatcher();
    }

    public static final Parcelable.Creator<AppSearcher> CREATOR = new Parcelable.Creator<AppSearcher>() {
        @Override
        public AppSearcher createFromParcel(Parcel source) {
            return new AppSearcher(source);
        }

        @Override
        public AppSearcher[] newArray(int size) {
            return new AppSearcher[size];
        }
    };

    private void processResults(List<String> phrases, final ResultsCallback callback) {
        // Trims the caller's own list in place; only the first three phrases reach the matcher.
        trimResults(phrases, 3);
        // With a null callback no matching is done, since there is nowhere to deliver the results.
        if (callback != null) {
            List processed = matcher.match(phrases, App.getInstance().runnableApps);
            callback.onResults(processed);
        }
    }

    @Override
    public void search(final List<String> phrases, final ResultsCallback callback) {
        new Thread(new Runnable() {

            public void run() {
                if (App.getInstance().listLoaded) {
                    processResults(phrases, callback);
                } else {
                    // InterruptedException is ignored, so the loop keeps polling until the flag
                    // turns true.
                    while (!App.getInstance().listLoaded) {
                        try {
                            Thread.sleep(200);
                        } catch (InterruptedException ignored) {
                        }
                    }
                    processResults(phrases, callback);
                }
            }
        }, "Process voice results").start();
    }

    @Override
    public String getName(Context context) {
        return context.getResources().getString(R.string.resultTypeApp);
    }

    @Override
    public String getKey(Context context) {
        return "com.belnovik.voice_launcher.searchers.AppSearcher";
    }

    @Override
    public String getLabel(Context context) {
        return context.getResources().getString(R.string.screenLabelApps);
    }

    @Override
    public Drawable getDrawable(Context context) {
        return context.getResources().getDrawable(R.drawable.search_apps2);
    }

    @Override
    public void startSearch(Activity activity, SearchResult result) {
        // Results of any other type are ignored here.
        if (result instanceof AppInfo) {
            AppInfo appResult = (AppInfo) result;
            AppLauncher.launchApp(activity, appResult.appName, appResult.appPackageName, appResult.appMainActivityName);
        }
    }

    public AppSearcher() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected AppSearcher(Parcel in) {
    }

    /**
     * Removes items from the end of the given list until it holds at most max items
     *
     * @param list the given list to trim
     * @param max the maximum number of items to keep
     */
    public static void trimResults(List list, int max) {
        // size is captured once, so the loop runs size - max times and each pass removes the
        // current last element; with size 5 and max 3 it removes two items, leaving indexes 0 to
        // 2.
        int size = list.size();

        if (max >= size)
            return;

        for (int i = max; i < size; i++)
            list.remove(list.size() - 1);
    }
}
