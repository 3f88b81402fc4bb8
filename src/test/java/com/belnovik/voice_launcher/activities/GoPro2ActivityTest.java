/*
 * Drives the paywall screen through its factory intent under a custom runner. Each test opens it
 * with an offering id and briefly idles the main looper. The tests then check the following: the
 * offer and price show fully, an unknown offering falls back to the empty id, restoring and
 * tapping the trial both leave premium off, and close finishes the screen.
 */
package com.belnovik.voice_launcher.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnovik.voice_launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import billing.Purchases;

@RunWith(GoPro2ActivityTest.Runner.class)
public class GoPro2ActivityTest {

    /** Loads time4j outside the sandbox (its resource lookup needs the jar's code source); the named class keeps this sandbox apart. */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
            // The builder starts from the default configuration for the method, so everything
            // except the named package and class stays instrumented as usual.
            return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                    .doNotAcquirePackage("net.time4j").doNotAcquireClass("net.time4j.PrettyTime").build();
        }
    }

    private GoPro2Activity open(String offeringId) {
        // Only the offering id varies between tests; the other factory arguments stay fixed.
        Intent intent = GoPro2Activity.createIntent(RuntimeEnvironment.getApplication(), offeringId, "settings", true);
        GoPro2Activity activity = Robolectric.buildActivity(GoPro2Activity.class, intent).setup().get();
        // The 10 ms idle lets main-looper work posted during setup run before any assertion reads
        // the views.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        return activity;
    }

    @Test
    public void paywallShowsTheOfferOnceBillingAndConfigAreReady() {
        GoPro2Activity activity = open("");

        assertEquals(View.VISIBLE, activity.findViewById(R.id.contentElements).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
        assertEquals("Voice Launcher Pro", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        String below = ((TextView) activity.findViewById(R.id.belowButtonText)).getText().toString();
        assertTrue(below, below.contains("$4.99"));
        // Each key view must be entirely on screen: getGlobalVisibleRect must succeed and the
        // visible height must equal the full height, so a clipped view fails with its resource
        // name.
        for (int id : new int[]{R.id.closeButton, R.id.title, R.id.goProButton, R.id.belowButtonText, R.id.restorePurchase}) {
            View view = activity.findViewById(id);
            Rect shown = new Rect();
            assertTrue(activity.getResources().getResourceEntryName(id),
                    view.getGlobalVisibleRect(shown) && shown.height() == view.getHeight());
        }
        assertNotNull(((ImageView) activity.findViewById(R.id.closeButton)).getDrawable());
    }

    @Test
    public void unknownOfferingFallsBackToTheDefaultSubscription() {
        GoPro2Activity activity = open("no_such_offering");

        assertFalse(activity.isFinishing());
        // offeringId is read directly, so the field must stay visible to this package.
        assertEquals("", activity.offeringId);
    }

    @Test
    public void restoreFindsNoPurchaseAndPremiumStaysOff() {
        GoPro2Activity activity = open("");

        activity.findViewById(R.id.restorePurchase).performClick();
        // Idling lets any restore result posted to the main looper arrive before the latest dialog
        // is looked up.
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.go_pro_no_purchase_found_title), shadowOf(dialog).getTitle().toString());
        // After the no-purchase dialog, the restore button is expected to be usable again.
        assertTrue(activity.findViewById(R.id.restorePurchase).isEnabled());
        assertFalse(Purchases.isPro());
    }

    @Test
    public void trialClickStartsNoPurchaseAndTheScreenStays() {
        GoPro2Activity activity = open("");

        activity.findViewById(R.id.goProButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // No purchase completes in the test environment, so the screen must stay open and premium
        // must stay off.
        assertFalse(activity.isFinishing());
        assertFalse(Purchases.isPro());
    }

    @Test
    public void closeButtonClosesThePaywall() {
        GoPro2Activity activity = open("");

        activity.findViewById(R.id.closeButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
    }
}
