package com.belnovik.voice_launcher.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/** Remote config values with resource fallbacks, and the app restart. */
public final class ConfigHelper {

    private ConfigHelper() {
    }

    public static String getRawString(Context context, FirebaseRemoteConfig config, String key) {
        return config.getString(key);
    }

    /** The config text, or the resource string when the key has no value. */
    public static String getString(Context context, FirebaseRemoteConfig config, String key, int defaultResId) {
        String value = getRawString(context, config, key);
        return TextUtils.isEmpty(value) ? context.getString(defaultResId) : value;
    }

    /** The config color ("#RRGGBB" or "#AARRGGBB"), or the resource color when absent or unparsable. */
    public static int getColor(Context context, FirebaseRemoteConfig config, String key, int defaultResId) {
        String value = getRawString(context, config, key);
        if (!TextUtils.isEmpty(value)) {
            try {
                return Color.parseColor(value.trim());
            } catch (IllegalArgumentException ignored) {
            }
        }
        return ContextCompat.getColor(context, defaultResId);
    }

    /** Starts the launcher screen in a new task and closes the current one. */
    public static void restartApp(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).finishAffinity();
        }
    }
}
