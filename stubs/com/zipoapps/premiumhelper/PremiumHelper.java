// Stand-in for the zipoapps Premium Helper com.zipoapps.premiumhelper.PremiumHelper (not served): never premium, no ads, no offering, no rate dialog.
package com.zipoapps.premiumhelper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.zipoapps.ads.PhAdError;
import com.zipoapps.ads.PhFullScreenContentCallback;
import com.zipoapps.premiumhelper.configuration.appconfig.PremiumHelperConfiguration;

public class PremiumHelper {
    public static final Companion Companion = new Companion();
    private static PremiumHelper instance;

    private final Preferences preferences;
    private final PremiumHelperConfiguration configuration;

    private PremiumHelper(Application application, PremiumHelperConfiguration configuration) {
        this.preferences = new Preferences(application);
        this.configuration = configuration;
    }

    public static final class Companion {
        public void initialize(Application application, PremiumHelperConfiguration configuration) {
            instance = new PremiumHelper(application, configuration);
        }
    }

    public static PremiumHelper getInstance() {
        if (instance == null) throw new IllegalStateException("PremiumHelper is not initialized");
        return instance;
    }

    public Preferences getPreferences() {
        return preferences;
    }

    public boolean hasActivePurchase() {
        return preferences.hasActivePurchase();
    }

    public boolean isAdFree() {
        return hasActivePurchase();
    }

    public void onHappyMoment(AppCompatActivity activity, int rateDialogLayout, int delay) {
    }

    public void showRateDialog(Activity activity, int launchSource) {
    }

    public void preloadAds(Context context) {
    }

    /** No ad is ever loaded, so showing one always fails. */
    public void showInterstitialAd(Activity activity, PhFullScreenContentCallback callback) {
        if (callback != null) callback.onAdFailedToShowFullScreenContent(new PhAdError(3, "No ad loaded"));
    }

    public void showPremiumOffering(Activity activity, String source) {
    }

    public void showPaywallDialog(FragmentManager fragmentManager) {
    }
}
