package common;

import android.app.Activity;

import app.launcher.PremiumFacade;

import com.zipoapps.ads.PhAdError;
import com.zipoapps.ads.PhFullScreenContentCallback;

import config.RemoteConfig;

/**
 * Shows an interstitial at a startup step. Returns true only when the ad showed before the call
 * returned; then onClosed runs once the ad is dismissed. Premium users never get one.
 */
public final class AdPrompt {

    private AdPrompt() {
    }

    public static boolean tryShow(Activity activity, String trigger, Runnable onClosed) {
        if (PremiumFacade.isPremium()) return false;
        final boolean[] shown = {false};
        final boolean[] returned = {false};
        PremiumFacade.showInterstitial(activity, new PhFullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                if (returned[0]) return;
                shown[0] = true;
                RemoteConfig.setLastAdTime(activity, System.currentTimeMillis());
                Analytics.logEvent("startup_ad_" + trigger);
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                if (shown[0]) onClosed.run();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(PhAdError error) {
                if (shown[0]) onClosed.run();
            }
        });
        returned[0] = true;
        return shown[0];
    }
}
