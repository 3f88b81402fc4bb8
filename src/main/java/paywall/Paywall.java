/*
 * Returns at most one Result per check. A queued result is taken and cleared, so it answers a
 * single check only. An ON_OPEN trigger then falls back to the remote-config paywall id, guarded
 * by a boolean in private preferences. Every other case returns null.
 */
package paywall;

import android.content.Context;
import android.content.SharedPreferences;

import com.belnovik.voice_launcher.App;

import common.PaywallSource;
import config.RemoteConfig;

/**
 * Decides whether a paywall opens at a trigger: a queued one (e.g. from a deep link) first, else
 * the on-open paywall once per install.
 */
public final class Paywall {

    public enum Trigger {
        ON_OPEN
    }

    public static final class Result {
        public final String paywallId;
        public final PaywallSource source;

        public Result(String paywallId, PaywallSource source) {
            this.paywallId = paywallId;
            this.source = source;
        }
    }

    private static final String PREFS_NAME = "Paywall";
    private static final String PREFS_KEY_ON_OPEN_SHOWN = "PREFS_KEY_ON_OPEN_SHOWN";

    private Paywall() {
    }

    public static Result check(Context context, Trigger trigger) {
        final Result queued = App.getPaywallManager().takeQueued();
        if (queued != null) {
            return queued;
        }
        if (trigger == Trigger.ON_OPEN) {
            final SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            if (!prefs.getBoolean(PREFS_KEY_ON_OPEN_SHOWN, false)) {
                // The flag is written before returning, so every later ON_OPEN check returns null
                // whether or not the caller actually shows this paywall.
                prefs.edit().putBoolean(PREFS_KEY_ON_OPEN_SHOWN, true).apply();
                return new Result(RemoteConfig.getOnOpenPaywallId(), PaywallSource.ON_OPEN);
            }
        }
        return null;
    }
}
