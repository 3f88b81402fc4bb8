/*
 * Abstract base for every search target. Subclasses supply the name, key, label, icon and how to
 * launch a search. This class derives a numeric id from the key and asks RankStore for priority
 * and enabled state, using the application context.
 */
package app.search;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;

import com.belnovik.voice_launcher.App;
import com.belnovik.voice_launcher.models.GeneralSearchResult;
import com.belnovik.voice_launcher.models.SearchResult;
import com.belnovik.voice_launcher.searchers.Searcher;

import app.rank.RankStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public abstract class SearchProvider extends Searcher implements Parcelable {

    /**
     * Loaded from RankStore on the first getPriority call and kept for the life of the object, so
     * later rank changes are not seen by this instance.
     */
    private Integer priority;

    private Long cachedId = null;

    /**
     * Wraps each raw result string in a GeneralSearchResult, keeping the order; with a null
     * callback the list is built and then dropped.
     */
    public void search(List<String> systemResults, ResultsCallback resultsCallback) {

        List<SearchResult> searchItems = new ArrayList<>();
        for (String s : systemResults) {
            searchItems.add(new GeneralSearchResult(s));
        }

        if (resultsCallback != null) {
            resultsCallback.onResults(searchItems);
        }
    }

    public abstract String getName(Context context);

    public long getId(Context context) {
        if (cachedId != null)
            return cachedId;

        // The key is hashed in the style of String.hashCode but in a long and from a fixed seed:
        // for key "ab", hash = 31*(31*seed + 'a') + 'b'. The hash is recomputed on each call.
        String key = getKey(context);
        if (key != null) {
            int len = key.length();
            char val[] = key.toCharArray();
            long hash = 98764321261L;
            int i = 0;

            for (; i < len; i++) {
                hash = 31 * hash + val[i];
            }
            return hash;
        } else {
            // With no key, a random id is drawn once and cached, so the same instance keeps
            // returning it.
            cachedId = (new Random()).nextLong();
            return cachedId;
        }
    }

    public abstract String getKey(Context context);

    public abstract String getLabel(Context context);

    public abstract Drawable getDrawable(Context context);

    public abstract void startSearch(Activity activity, SearchResult searchItem);

    public int getPriority() {
        if (this.priority == null) {
            // Uses the application context because the method takes no context argument.
            this.priority = RankStore.getInstance().getPriority(App.getAppContext(), this);
        }

        return this.priority;
    }

    public boolean isEnabled() {
        return RankStore.getInstance().isEnabled(App.getAppContext(), this);
    }

    @Override
    public String toString() {
        // Uses the application context so toString works without a caller-supplied context.
        return this.getName(App.getAppContext());
    }

    public interface ResultsCallback {
        void onResults(List<SearchResult> searchItems);
    }
}
