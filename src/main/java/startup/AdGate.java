package startup;

import android.content.Context;

import app.launcher.AppInitQueue;

import common.Analytics;

/** Startup waits here until the ads SDK has been initialized (AppInitQueue). */
public final class AdGate {

    private AdGate() {
    }

    public static boolean isReady(Context context) {
        return AppInitQueue.isInitialized();
    }

    public static void waitFor(Context context, Analytics analytics, Runnable onReady) {
        analytics.logEvent("startup_waiting_for_ads");
        AppInitQueue.runWhenReady(onReady);
    }
}
