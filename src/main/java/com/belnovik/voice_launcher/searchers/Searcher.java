package com.belnovik.voice_launcher.searchers;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Common type of every search target; app.search.SearchProvider extends it and supplies the
 * abstract members. The other names read the same key, name and enabled state.
 */
public abstract class Searcher {
    public abstract String getName(Context context);

    public abstract String getKey(Context context);

    public abstract Drawable getDrawable(Context context);

    public abstract boolean isEnabled();

    public String getTitle(Context context) {
        return getName(context);
    }

    public String getSearcherId(Context context) {
        return getKey(context);
    }

    public String getUniqueId(Context context) {
        return getKey(context);
    }

    /**
     * Packages of the installed app behind this searcher; null for web searchers.
     */
    public String[] getAppPackageNames() {
        return null;
    }

    public boolean isAvailable() {
        return isEnabled();
    }
}
