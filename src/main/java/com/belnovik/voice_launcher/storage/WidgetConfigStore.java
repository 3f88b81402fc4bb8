package com.belnovik.voice_launcher.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.belnovik.voice_launcher.models.WidgetConfigurationInfo;

/**
 * Keeps widget configurations in SharedPreferences "widget_configs": one serialized entry per
 * widget id under "config_<id>", and the last saved one under "config_last", which is the
 * starting point for a new widget.
 */
public class WidgetConfigStore {

    private static final String PREFS_NAME = "widget_configs";
    private static final String KEY_PREFIX = "config_";
    private static final String KEY_LAST = "config_last";

    private static WidgetConfigStore instance;

    public static synchronized WidgetConfigStore getInstance() {
        if (instance == null) {
            instance = new WidgetConfigStore();
        }
        return instance;
    }

    private SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void save(Context context, WidgetConfigurationInfo config) {
        String text = config.serialize();
        prefs(context).edit()
                .putString(KEY_PREFIX + config.widgetId, text)
                .putString(KEY_LAST, text)
                .apply();
    }

    /**
     * The last saved configuration, or null if none was saved.
     */
    public WidgetConfigurationInfo load(Context context) {
        return WidgetConfigurationInfo.deserialize(prefs(context).getString(KEY_LAST, null));
    }

    /**
     * The configuration saved for this widget id, or null if none was saved.
     */
    public WidgetConfigurationInfo load(Context context, int widgetId) {
        return WidgetConfigurationInfo.deserialize(prefs(context).getString(KEY_PREFIX + widgetId, null));
    }
}
