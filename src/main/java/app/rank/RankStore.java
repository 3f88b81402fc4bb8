/*
 * Keeps each search provider's priority (rank) and enabled state in SharedPreferences, under the
 * provider's key. Integer.MAX_VALUE means the provider is unranked. A flag records whether the
 * default ranks have been applied once.
 */
package app.rank;

import android.content.Context;
import android.content.SharedPreferences;

import app.search.SearchProvider;

/**
 * getInstance returns one instance per process. It keeps no state of its own, so every read and
 * write goes straight to the preferences file.
 */
public class RankStore {
    private static final String PREFS_NAME = "searcher_ranks";
    /**
     * Keys are a prefix plus the provider key, so a provider's rank and enabled flag never clash.
     * For key "web" they are "priority_web" and "enabled_web".
     */
    private static final String PRIORITY_PREFIX = "priority_";
    private static final String ENABLED_PREFIX = "enabled_";
    private static final String DEFAULT_RANKS_APPLIED = "default_ranks_applied";

    private static RankStore instance;

    public static synchronized RankStore getInstance() {
        if (instance == null) {
            instance = new RankStore();
        }
        return instance;
    }

    private SharedPreferences prefs(Context context) {
        // The application context is used, so the file is the same whichever screen passes the
        // context.
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public int getPriority(Context context, SearchProvider provider) {
        return prefs(context).getInt(PRIORITY_PREFIX + provider.getKey(context), Integer.MAX_VALUE);
    }

    public void setPriority(Context context, SearchProvider provider, int priority) {
        setPriorityForKey(context, provider.getKey(context), priority);
    }

    /**
     * Takes a raw key, so ranks can be stored without a SearchProvider instance. apply() writes in
     * the background, but reads in this process see the new value at once.
     */
    public void setPriorityForKey(Context context, String key, int priority) {
        prefs(context).edit().putInt(PRIORITY_PREFIX + key, priority).apply();
    }

    public boolean isEnabled(Context context, SearchProvider provider) {
        // A provider with nothing stored counts as enabled.
        return prefs(context).getBoolean(ENABLED_PREFIX + provider.getKey(context), true);
    }

    public void setEnabled(Context context, SearchProvider provider, boolean enabled) {
        prefs(context).edit().putBoolean(ENABLED_PREFIX + provider.getKey(context), enabled).apply();
    }

    /**
     * Stays true until onDefaultRanksApplied has run once. Nothing here clears the flag again.
     */
    public boolean shouldApplyDefaultRanks(Context context) {
        return !prefs(context).getBoolean(DEFAULT_RANKS_APPLIED, false);
    }

    public void onDefaultRanksApplied(Context context) {
        prefs(context).edit().putBoolean(DEFAULT_RANKS_APPLIED, true).apply();
    }
}
