/*
 * Wraps calls on the PremiumHelper instance returned by PremiumHelper.getInstance(). The only state
 * kept here is postPaywallPending. initPremium sets up the helper and sets the flag when
 * getPreferences().isOnboardingComplete() is false.
 * shouldShowPostPaywallInterstitial then reads that flag, so initPremium must run first for the
 * check to ever return true.
 */
package app.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentManager;

import com.zipoapps.ads.PhFullScreenContentCallback;
import com.zipoapps.premiumhelper.PremiumHelper;
import com.zipoapps.premiumhelper.configuration.appconfig.PremiumHelperConfiguration;

/**
 * Wraps Premium Helper calls.
 */
public class PremiumFacade {
    private static boolean postPaywallPending = false;

    public static boolean shouldShowPostPaywallInterstitial() {
        // Once the flag is cleared, this returns false without calling the helper.
        if (!postPaywallPending) return false;
        try {
            PremiumHelper helper = PremiumHelper.getInstance();
            boolean isPremium = helper.getPreferences().isOnboardingComplete();
            // The result is true only when isOnboardingComplete() is true and both isAdFree() and
            // hasActivePurchase() are false. The flag clears as soon as isOnboardingComplete() is
            // true, so this can return true at most once per pending flag. While it stays false
            // the flag stays set.
            boolean eligible = isPremium && !helper.isAdFree() && !helper.hasActivePurchase();
            if (isPremium) {
                postPaywallPending = false;
            }
            return eligible;
        } catch (Exception e) {
            timber.log.Timber.e(e, "Failed to check post-paywall interstitial");
            return false;
        }
    }

    public static boolean isPremium() {
        final PremiumHelper phPlus = PremiumHelper.getInstance();
        return phPlus.hasActivePurchase();
    }

    public static void initPremium(Application application) {
        PremiumHelper.Companion.initialize(application, new PremiumHelperConfiguration.Builder(application, false)
                .useTestAds(false)
                .build());
        postPaywallPending = !PremiumHelper.getInstance().getPreferences().isOnboardingComplete();
    }

    public static void onHappyMoment(AppCompatActivity activity, int momentId) {
        timber.log.Timber.d("onHappyMoment: Activity=%s", activity.getClass().getSimpleName());
        PremiumHelper.getInstance().onHappyMoment(activity, -1, momentId);
    }

    public static void showRatePrompt(Activity activity, int launchSource) {
        PremiumHelper.getInstance().showRateDialog(activity, launchSource);
    }

    public static void forceLightMode() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    public static void preloadAds(Context context) {
        PremiumHelper.getInstance().preloadAds(context);
    }

    public static void showInterstitial(Activity activity, PhFullScreenContentCallback callback) {
        PremiumHelper.getInstance().showInterstitialAd(activity, callback);
    }

    public static void openSupportScreen(Activity activity, String source) {
        PremiumHelper.getInstance().showPremiumOffering(activity, source);
    }

    public static void showPaywallFragment(FragmentManager fm) {
        PremiumHelper.getInstance().showPaywallDialog(fm);
    }
}
