/*
 * Wraps static calls on the c_2 instance returned by c_2.P(). The only state kept here is
 * postPaywallPending. initPremium sets up the helper and sets the flag when S().J() is false.
 * shouldShowPostPaywallInterstitial then reads that flag, so initPremium must run first for the
 * check to ever return true.
 */
package app.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.zipoapps.ads.d_2;
import com.zipoapps.premiumhelper.c_2;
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
            c_2 helper = c_2.P();
            boolean isPremium = helper.S().J();
            // The result is true only when J() is true and both p0() and d0() are false. The flag
            // clears as soon as J() is true, so this can return true at most once per pending
            // flag. While J() stays false the flag stays set.
            boolean eligible = isPremium && !helper.p0() && !helper.d0();
            if (isPremium) {
                postPaywallPending = false;
            }
            return eligible;
        } catch (Exception e) {
            Sc.a_2.e(e, "Failed to check post-paywall interstitial");
            return false;
        }
    }

    public static boolean isPremium() {
        final c_2 phPlus = c_2.P();
        return phPlus.d0();
    }

    public static void initPremium(Application application) {
        com.zipoapps.premiumhelper.c_2.S.c(application, new PremiumHelperConfiguration.a_2(application, false)
                .b(false)
                .a());
        postPaywallPending = !com.zipoapps.premiumhelper.c_2.P().S().J();
    }

    public static void onHappyMoment(AppCompatActivity activity, int momentId) {
        Sc.a_2.d("onHappyMoment: Activity=%s", activity.getClass().getSimpleName());
        final c_2 phPlus = c_2.P();
        // 0 - 1 passes -1.
        phPlus.s0(activity, 0 - 1, momentId);
    }

    public static void showRatePrompt(Activity activity, int launchSource) {
        final c_2 phPlus = c_2.P();
        phPlus.v0(activity, launchSource);
    }

    public static void forceLightMode() {
        androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(1);
    }

    public static void preloadAds(Context context) {
        c_2.P().a0().a(context);
    }

    public static void showInterstitial(Activity activity, d_2 callback) {
        final c_2 phPlus = c_2.P();
        phPlus.F().b().f(activity, callback);
    }

    public static void openSupportScreen(Activity activity, String theme) {
        final c_2 phPlus = c_2.P();
        phPlus.T().b(activity, theme);
    }

    public static void showPaywallFragment(FragmentManager fm) {
        final c_2 phPlus = c_2.P();
        phPlus.E0(fm);
    }
}
