/*
 * Short-lived host for the interstitial shown after the paywall. It ignores back, and it finishes
 * at once when recreated from saved state. Otherwise it schedules a 5000 ms fallback finish and
 * then asks PremiumFacade to show the ad. The ad callbacks either finish the activity or cancel
 * the fallback.
 */
package com.belnovik.voice_launcher.activities;

import ads.InterstitialHost;

import app.launcher.PremiumFacade;

import timber.log.Timber;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

public class PostPaywallInterstitialActivity extends AppCompatActivity implements InterstitialHost {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finishRunnable = this::finish;

    /**
     * Every exit passes through this override, so the pending fallback is removed and the close
     * runs with no transition animation.
     */
    @Override
    public void finish() {
        handler.removeCallbacks(finishRunnable);
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Back is ignored while the interstitial is pending
            }
        });

        if (savedInstanceState != null) {
            finish();
            return;
        }

        // If no callback arrives, the activity closes itself after 5 seconds.
        handler.postDelayed(finishRunnable, 5000);

        try {
            PremiumFacade.showInterstitial(this, new com.zipoapps.ads.PhFullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    finish();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(com.zipoapps.ads.PhAdError adError) {
                    finish();
                }

                // Cancels only the timeout, so after this callback the activity waits for
                // onAdDismissedFullScreenContent or onAdFailedToShowFullScreenContent to finish it.
                @Override
                public void onAdShowedFullScreenContent() {
                    handler.removeCallbacks(finishRunnable);
                }
            });
        } catch (Exception e) {
            Timber.e(e, "Failed to show post-paywall interstitial");
            finish();
        }
    }
}
