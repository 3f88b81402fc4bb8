package interstitial;

import android.app.Activity;

import app.launcher.PremiumFacade;

import com.zipoapps.ads.PhAdError;
import com.zipoapps.ads.PhFullScreenContentCallback;

import common.MainThread;

/**
 * One interstitial request through the premium helper, which loads and holds the ad. The
 * callback hears once that loading is over, and once that the ad closed or failed to show.
 * Nothing is reported after destroy().
 */
public class AdLoader {

    public abstract static class Callback {
        public void onAdCompleted(boolean success) {
        }

        public void onAdClosed(boolean successQuestionably) {
        }
    }

    private final Callback callback;
    private boolean destroyed;

    public AdLoader(Callback callback) {
        this.callback = callback;
    }

    /** Asks the premium helper to preload; whether an ad came is known only when shown. */
    public void load(Activity activity) {
        PremiumFacade.preloadAds(activity);
        MainThread.post(() -> {
            if (!destroyed) callback.onAdCompleted(true);
        });
    }

    public void show(Activity activity) {
        PremiumFacade.showInterstitial(activity, new PhFullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                if (!destroyed) callback.onAdClosed(true);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(PhAdError error) {
                if (!destroyed) callback.onAdClosed(false);
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
