/*
 * Robolectric tests for the app's start routing. SplashActivity waits for the background start
 * tracked by AppInitQueue, then sends the user to the intro, the GoPro2Activity paywall or
 * MainActivity, depending on stored state and the start intent. Each test reads the started intent
 * from the shadow, feeds a result back with receiveResult and idles again, because the next step
 * only starts after the previous activity reports back. afterFirstStart writes the state that a
 * finished first run leaves, so the later-start and deep-link cases skip the intro.
 */
package com.belnovik.voice_launcher.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import app.launcher.AppInitQueue;

import com.belnovik.voice_launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import paywall.Paywall;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** Runs the main looper until the app's background start (AppInitQueue) has finished. */
    private static void idle() throws InterruptedException {
        // Polls at most 500 times with 10 ms sleeps, about five seconds, so a start that never
        // finishes cannot hang the test; the final idle runs whatever the last background step
        // posted.
        for (int i = 0; i < 500 && !AppInitQueue.isInitialized(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static SplashActivity startSplash(Intent intent) throws InterruptedException {
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        idle();
        return splash;
    }

    /** What a first start leaves behind: the intro was seen and the on-open paywall was used. */
    private static void afterFirstStart() {
        IntroActivity.markIntroSeen(RuntimeEnvironment.getApplication());
        Paywall.check(RuntimeEnvironment.getApplication(), Paywall.Trigger.ON_OPEN);
    }

    private static void assertStarted(Class<? extends Activity> expected, Intent intent) {
        assertEquals(expected.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void firstStartGoesThroughIntroAndPaywallToMain() throws Exception {
        // A null intent starts the splash the way a plain launch with no extra data would.
        final SplashActivity activity = startSplash(null);
        final ShadowActivity splash = shadowOf(activity);
        final Intent introIntent = splash.getNextStartedActivity();
        assertStarted(NewIntroActivity.class, introIntent);

        final NewIntroActivity intro = Robolectric.buildActivity(NewIntroActivity.class, introIntent).setup().get();
        // Two clicks on next are expected to be enough to finish this intro.
        intro.findViewById(R.id.next).performClick();
        intro.findViewById(R.id.next).performClick();
        assertTrue(intro.isFinishing());
        // The intro's own result code is passed back with no data.
        splash.receiveResult(introIntent, shadowOf(intro).getResultCode(), null);
        idle();

        final Intent paywall = splash.getNextStartedActivity();
        assertStarted(GoPro2Activity.class, paywall);
        // Cancelling the paywall still leads on to MainActivity.
        splash.receiveResult(paywall, Activity.RESULT_CANCELED, null);
        idle();

        assertStarted(MainActivity.class, splash.getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void recreatedWhileIntroShowsWaitsForItsResult() throws Exception {
        final ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        idle();
        assertStarted(NewIntroActivity.class, shadowOf(controller.get()).getNextStartedActivity());

        // recreate destroys and rebuilds the activity, and the new instance must not start a
        // second intro while the first one's result is still pending.
        controller.recreate();
        idle();
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void laterStartGoesStraightToMain() throws Exception {
        afterFirstStart();
        final SplashActivity splash = startSplash(null);
        assertStarted(MainActivity.class, shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void deepLinkOpensItsPaywallBeforeMain() throws Exception {
        afterFirstStart();
        // A VIEW intent whose path has an open_paywall segment is expected to show the paywall
        // even though the on-open paywall was already used.
        final ShadowActivity splash = shadowOf(startSplash(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://voicelauncher.example/open_paywall/summer"))));
        final Intent paywall = splash.getNextStartedActivity();
        assertStarted(GoPro2Activity.class, paywall);
        splash.receiveResult(paywall, Activity.RESULT_CANCELED, null);
        idle();
        assertStarted(MainActivity.class, splash.getNextStartedActivity());
    }

    @Test
    public void introOpensPostPaywallInterstitialOnlyOnceAfterHelperOnboarding() {
        // commit writes synchronously, so the onboarding flag in premium_helper_data is stored
        // before the intro is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("premium_helper_data", Context.MODE_PRIVATE).edit()
                .putBoolean("is_onboarding_complete", true).commit();
        final NewIntroActivity intro = Robolectric.buildActivity(NewIntroActivity.class).setup().get();
        assertStarted(PostPaywallInterstitialActivity.class, shadowOf(intro).getNextStartedActivity());
        // A second intro started afterwards starts nothing, so the interstitial opens at most
        // once.
        final NewIntroActivity again = Robolectric.buildActivity(NewIntroActivity.class).setup().get();
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void postPaywallInterstitialClosesWhenNoAdComes() {
        assertTrue(Robolectric.buildActivity(PostPaywallInterstitialActivity.class).setup().get().isFinishing());
    }
}
