/*
 * Wraps the FirebaseRemoteConfig instance. The first getConfig call registers the in-code
 * defaults, and every getter goes through getConfig, so the defaults are queued before any value
 * is read. Premium status comes from PremiumFacade. The last ad time lives in the
 * SharedPreferences file "AdConfiguration", and AdPrompt writes it when an ad shows.
 */
package config;

import android.content.Context;

import app.launcher.PremiumFacade;

import com.belnovik.voice_launcher.App;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.HashMap;
import java.util.Map;

/** Startup switches read from remote config (with the defaults set here), plus premium and last-ad state. */
public final class RemoteConfig {
    public static final String KEY_NUE_ENABLED = "nue_enabled";
    public static final String KEY_CONSENT_REQUIRED = "consent_required";
    public static final String KEY_STARTUP_AD_ENABLED = "startup_ad_enabled";
    public static final String KEY_ON_OPEN_PAYWALL_ID = "on_open_paywall_id";

    private static final String PREFS_NAME = "AdConfiguration";
    private static final String PREFS_KEY_LAST_AD_TIME = "PREFS_KEY_LAST_AD_TIME";

    /**
     * Set once per process; reads and writes happen only inside the synchronized getConfig.
     */
    private static boolean defaultsSet;

    private RemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getConfig() {
        final FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        if (!defaultsSet) {
            final Map<String, Object> defaults = new HashMap<>();
            defaults.put(KEY_NUE_ENABLED, true);
            defaults.put(KEY_CONSENT_REQUIRED, true);
            defaults.put(KEY_STARTUP_AD_ENABLED, true);
            // The paywall id used when remote config has no value for this key.
            defaults.put(KEY_ON_OPEN_PAYWALL_ID, "first_start");
            // Go-pro offer (billing.Purchases): 0 and 1 open no paywall, 2 opens GoPro2Activity.
            defaults.put("go_pro_offer", 2);
            defaults.put("go_pro_first_start_offer", 2);
            // Defaults are applied asynchronously, and the flag is set without waiting. Later
            // calls therefore do not queue them again.
            config.setDefaultsAsync(defaults);
            defaultsSet = true;
        }
        return config;
    }

    public static boolean isNueEnabled() {
        // Returns the fetched remote value, or the default of true set above.
        return getConfig().getBoolean(KEY_NUE_ENABLED);
    }

    public static boolean isConsentRequired() {
        return getConfig().getBoolean(KEY_CONSENT_REQUIRED);
    }

    public static boolean isAdEnabled() {
        return getConfig().getBoolean(KEY_STARTUP_AD_ENABLED);
    }

    public static String getOnOpenPaywallId() {
        return getConfig().getString(KEY_ON_OPEN_PAYWALL_ID);
    }

    public static boolean isPremium() {
        return PremiumFacade.isPremium();
    }

    public static long getLastAdTime() {
        // Reads through App's application context rather than a caller's context. Returns 0 until
        // an ad time has been saved.
        return App.getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getLong(PREFS_KEY_LAST_AD_TIME, 0);
    }

    public static void setLastAdTime(Context context, long time) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putLong(PREFS_KEY_LAST_AD_TIME, time).apply();
    }
}
