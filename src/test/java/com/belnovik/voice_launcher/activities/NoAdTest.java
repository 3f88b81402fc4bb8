/*
 * Robolectric tests checking that, with no ad delivered in the test environment, the main screen's
 * native ad container holds no child views and the post-paywall interstitial finishes itself at
 * once. Each test builds its activity through the full create, start and resume setup with an
 * explicit intent.
 */
package com.belnovik.voice_launcher.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.belnovik.voice_launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NoAdTest {

    @Test
    public void mainScreenNativeAdSlotStaysEmpty() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        // Runs work that was posted to the main looper during setup, so an empty container means
        // nothing was added and not merely that queued work had not run yet.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.native_ad_container)).getChildCount());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void postPaywallInterstitialClosesWhenNoAdShows() {
        PostPaywallInterstitialActivity activity = Robolectric.buildActivity(PostPaywallInterstitialActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PostPaywallInterstitialActivity.class)).setup().get();

        // No looper idle is needed here because the activity is expected to be finishing as soon
        // as setup returns.
        assertTrue(activity.isFinishing());
    }
}
