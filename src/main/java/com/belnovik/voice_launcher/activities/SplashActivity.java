/*
 * Drives app launch as a state machine: it waits until remote config and ad readiness are both
 * known, then steps through an optional ad, the new-user intro, a preloaded forced paywall, a
 * consent form and a final ad, then opens the main activity and finishes. advanceStartupState is
 * the single transition function. Each state either moves on at once by calling it again, or stops
 * and waits for a callback that calls it later: the intro result, the paywall preload,
 * onPopupDismissed, the consent listener, remote config and ad callbacks. showingPopup is saved
 * across recreation so a restored instance waits for the open popup instead of re-entering the
 * flow. Whether remote config has loaded is stored in preferences under a key that includes a
 * revision number.
 */
package com.belnovik.voice_launcher.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.view.Window;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.core.content.ContextCompat;
import androidx.core.splashscreen.SplashScreen;
import androidx.core.splashscreen.SplashScreenViewProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.belnovik.billing.paywall.model.PaywallSetup;
import com.belnovik.voice_launcher.App;
import com.belnovik.voice_launcher.R;

import result.PaywallResult;

import java.util.List;
import java.util.Locale;

import request.PreloadRequest;

import common.PaywallSource;
import common.AdPrompt;
import common.MainThread;

import interstitial.AdLoader;
import ads.Ads;
import startup.AdGate;
import consent.ConsentHelper;
import paywall.Paywall;
import paywall.PaywallSetups;
import config.RemoteConfig;
import billing.BillingManager;
import preload.PaywallPreloader;
import base.BaseActivity;

public class SplashActivity extends BaseActivity implements ConsentHelper.Listener {


    /**
     * States are listed in flow order. The ThenAd variants only come from the no-paywall path and
     * lead to the extra full ad in AfterConsentFormThenAd. The path through a shown paywall uses
     * the plain variants and skips that ad.
     */
    private enum StartupState {
        Init,
        BeforeNue,
        Nue,
        AfterNue,
        BeforePaywall,
        Paywall,
        NoPaywall,
        AfterPaywall,
        ConsentFormThenAd,
        ConsentForm,
        AfterConsentFormThenAd,
        AfterConsentForm,
        StartApp
    }

    @BindView(R.id.loadingAnimation)
    LottieAnimationView mLoadingAnimation;

    @BindView(R.id.root)
    View mRoot;

    /**
     * Changed only inside advanceStartupState, except that the consent callbacks read it to decide
     * whether startup is waiting on them.
     */
    private StartupState startupState = StartupState.Init;

    /**
     * Allows at most one maybeShowAd prompt per activity instance, no matter how many states try.
     */
    private boolean adShown;
    /**
     * Init only moves on once both this and adReady are true. Whichever becomes true second
     * triggers the advance.
     */
    private boolean remoteConfigLoaded;
    private boolean adReady;
    /**
     * setupLoadingView can be reached from both the config path and showAd, and this flag keeps
     * the layout from being inflated twice.
     */
    private boolean layoutInflated;

    /**
     * Stored so onDestroy can cancel the posted startup work if the activity dies first.
     */
    private Runnable startRunnable;

    /**
     * Set while the intro, paywall or consent form is open. A restored instance that sees it true
     * waits for the dismissal callback instead of advancing.
     */
    private boolean showingPopup;

    /**
     * Set in BeforePaywall and read by preloadPaywall and the Paywall state.
     */
    private Paywall.Result paywallResult;
    /**
     * Three values: null means no request yet, false means a request is pending, and true means
     * done or not needed. Init always leaves it non-null, so later unboxing is sound.
     */
    private Boolean consentResult;
    /**
     * Held from onConsentFormLoaded until showConsentForm takes it.
     */
    private com.google.android.ump.ConsentForm consentForm;
    private com.google.android.ump.ConsentInformation consentLoadInfo;

    /**
     * Registered as a field initializer so it exists before the activity starts, as the activity
     * result API requires. parseResult ignores the outcome, so any return from the intro advances
     * startup.
     */
    private final ActivityResultLauncher<Void> newIntroLauncher = registerForActivityResult(new ActivityResultContract<Void, Void>() {
        @Override
        public Intent createIntent(Context context, Void unused) {
            return NewIntroActivity.createIntent(SplashActivity.this);
        }

        @Override
        public Void parseResult(int resultCode, Intent intent) {
            return null;
        }
    }, unused -> onNewIntroResult(unused));

    /**
     * The state has already moved to AfterNue before this runs, so the result callback continues
     * from there.
     */
    private void launchNewIntro() {
        if (isFinishing() || isDestroyed()) return;

        showingPopup = true;

        newIntroLauncher.launch(null);
    }

    private void showForcedPopup(Paywall.Result result) {
        if (isFinishing() || isDestroyed()) return;

        showingPopup = true;

        showPaywall(result, "forced_popup");
    }

    /**
     * Copying the fields and clearing them means each loaded form is shown at most once. A later
     * pass through the consent state then finds no form and advances.
     */
    private void showConsentForm() {
        if (isFinishing() || isDestroyed()) return;

        com.google.android.ump.ConsentForm form = consentForm;
        com.google.android.ump.ConsentInformation info = consentLoadInfo;

        consentForm = null;
        consentLoadInfo = null;

        showingPopup = true;

        ConsentHelper.show(this, form, info, this);
    }

    private void onNewIntroResult(Void unused) {
        showingPopup = false;
        advanceStartupState();
    }

    private boolean allowMaybeAd() {
        final long now = System.currentTimeMillis();
        final long lastAdTime = RemoteConfig.getLastAdTime();
        // The comparison is strict, so an ad exactly one day after the last one is still refused.
        return now - lastAdTime > DateUtils.DAY_IN_MILLIS;
    }

    /**
     * Each caller passes advanceStartupState and breaks when this returns true, leaving its state
     * unchanged. When the prompt finishes and calls back, the same state runs again, but adShown
     * is now true, so this returns false and the state proceeds.
     */
    private boolean maybeShowAd(String trigger, Runnable r) {
        if (allowMaybeAd() && !adShown) {
            if (AdPrompt.tryShow(this, trigger, r)) {
                adShown = true;
                return true;
            }
        }
        return false;
    }

    /**
     * The intro is skipped if either the new intro or the older IntroActivity has ever been seen.
     */
    private boolean shouldShowNueIntro() {
        return RemoteConfig.isNueEnabled() && !NewIntroActivity.hasSeenIntro(this) && !IntroActivity.hasSeenIntro(this);
    }

    private boolean shouldRequestConsent() {
        return RemoteConfig.isConsentRequired() && consentResult == null;
    }

    private boolean shouldShowAdAfterConsent() {
        return RemoteConfig.isAdEnabled() && !RemoteConfig.isPremium();
    }

    /**
     * The callback ignores both the result and the error, so a failed preload still moves on to
     * the Paywall state.
     */
    private void preloadPaywall() {
        final String paywallId = paywallResult.paywallId;
        final PaywallSetup setup = PaywallSetups.create(this, RemoteConfig.getConfig(), "preload", paywallId, false);
        final BillingManager billingManager = BillingManager.Companion.get(this);

        // Preload the paywall
        PaywallPreloader.preload(this, billingManager.getClient(),
                new PreloadRequest(paywallId, setup, true),
                (r, e) -> onPaywallPreloaded(r, e));
    }

    private void onPaywallPreloaded(PaywallResult r, Exception e) {
        advanceStartupState();
    }

    /**
     * Recursive calls chain states that need no waiting. For a premium user with consent done, one
     * call from Init runs through the states to StartApp without returning in between.
     */
    private void advanceStartupState() {
        switch (startupState) {
            case Init:
                if (remoteConfigLoaded && adReady) {
                    // Starting the consent request here lets it run while the ad, intro and
                    // paywall steps proceed.
                    if (shouldRequestConsent()) {
                        loadConsentForm();
                    } else {
                        consentResult = true;
                    }
                    startupState = StartupState.BeforeNue;
                    advanceStartupState();
                }
                break;
            case BeforeNue: {
                if (maybeShowAd("BeforeNue", this::advanceStartupState)) {
                    break;
                }

                // Show the nue intro if needed, otherwise continue on.
                if (shouldShowNueIntro()) {
                    startupState = StartupState.Nue;
                } else {
                    startupState = StartupState.AfterNue;
                }
                advanceStartupState();
                break;
            }
            case Nue: {
                startupState = StartupState.AfterNue;
                launchNewIntro();
                break;
            }
            case AfterNue: {

                if (maybeShowAd("AfterNue", this::advanceStartupState)) {
                    break;
                }

                startupState = StartupState.BeforePaywall;
                advanceStartupState();
                break;
            }
            case BeforePaywall: {


                if (maybeShowAd("BeforePaywall", this::advanceStartupState)) {
                    break;
                }

                // Check for a forced paywall popup
                paywallResult = !RemoteConfig.isPremium() ? Paywall.check(this, Paywall.Trigger.ON_OPEN) : null;
                if (paywallResult != null) {
                    startupState = StartupState.Paywall;
                    preloadPaywall();
                } else {
                    startupState = StartupState.NoPaywall;
                    advanceStartupState();
                }

                break;
            }
            // Premium is checked again because the preload completes asynchronously. The state is
            // set to AfterPaywall first so the popup's dismissal continues from there.
            case Paywall:
                startupState = StartupState.AfterPaywall;
                if (!RemoteConfig.isPremium()) {
                    showForcedPopup(paywallResult);
                } else {
                    advanceStartupState();
                }
                break;
            case NoPaywall:
            case AfterPaywall: {

                if (maybeShowAd("AfterPaywall", this::advanceStartupState)) {
                    break;
                }

                // The state is set before checking consent, so a consent callback that arrives
                // later finds startup in a consent state and advances it.
                startupState = startupState == StartupState.NoPaywall ? StartupState.ConsentFormThenAd : StartupState.ConsentForm;

                // wait here until the consent request has completed
                if (consentResult) {
                    advanceStartupState();
                }

                break;
            }
            case ConsentFormThenAd:
            case ConsentForm:
                startupState = startupState == StartupState.ConsentFormThenAd ? StartupState.AfterConsentFormThenAd : StartupState.AfterConsentForm;
                // Only display a consent form if we have one
                if (consentLoadInfo != null) {
                    showConsentForm();
                } else {
                    advanceStartupState();
                }
                break;

            case AfterConsentFormThenAd: {

                // AfterConsentFormThenAd and AfterConsentForm both prompt with this same trigger
                // name.
                if (maybeShowAd("DayAfterFirstOpen", this::advanceStartupState)) {
                    break;
                }

                startupState = StartupState.StartApp;

                // The state is already StartApp, so the ad callbacks only need to call
                // advanceStartupState to open the main activity.
                if (shouldShowAdAfterConsent()) {
                    showAd();
                } else {
                    advanceStartupState();
                }
                break;
            }

            case AfterConsentForm: {

                if (maybeShowAd("DayAfterFirstOpen", this::advanceStartupState)) {
                    break;
                }

                startupState = StartupState.StartApp;
                advanceStartupState();

                break;
            }
            case StartApp:
                startMainActivity();
                break;
        }
    }

    /**
     * Used only when remote config has not yet loaded for this revision. The answer arrives in
     * onRemoteConfigFetched.
     */
    private void showSplashThenContinue() {
        if (!layoutInflated) {
            setupLoadingView();
            layoutInflated = true;
        }
        fetchRemoteConfig();
    }

    private void loadAdThenContinue() {
        AdGate.waitFor(this, App.getAnalytics(),
                this::onAdLoaded
        );
    }

    /**
     * Ignores repeat callbacks so Init is only re-run once for ad readiness.
     */
    private void onAdLoaded() {
        if (!adReady) {
            adReady = true;
            advanceStartupState();
        }
    }


    /**
     * Part of the preference key, so changing it makes earlier loaded flags unreadable and brings
     * the splash fetch back on the next launch. For example, the key written now ends in 135.
     */
    private static final int REMOTE_CONFIG_REV = 135;


    private static final String PREFS_NAME = "AdConfiguration";
    private static final String PREFS_KEY_REMOTE_CONFIG_LOADED_FORMAT = "PREFS_KEY_REMOTE_CONFIG_LOADED_%d";

    private AdLoader adLoader;

    private boolean resumed;

    public static Intent createIntent(Context context) {
        return new Intent(context, SplashActivity.class);
    }

    /**
     * A VIEW intent whose path ends in open_paywall followed by an id, such as
     * /open_paywall/summer, queues the paywall summer. The segment match ignores case, and an
     * empty id is ignored.
     */
    private void handleDeepLink(Intent intent) {
        if (isFinishing() || isDestroyed()) return;
        final String action = intent.getAction();
        final Uri data = intent.getData();

        if (Intent.ACTION_VIEW.equals(action) && data != null) {
            final List<String> segments = data.getPathSegments();
            if (segments.size() > 1 && segments.get(segments.size() - 2).equalsIgnoreCase("open_paywall")) {
                final String paywallId = data.getLastPathSegment();
                if (!TextUtils.isEmpty(paywallId)) {
                    App.getPaywallManager().queuePaywall(PaywallSource.DEEP_LINK, paywallId);
                }
            }
        }

    }

    private static boolean isAdReady(Context context) {
        return AdGate.isReady(context);
    }

    private static boolean isRemoteConfigLoaded(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        String key = String.format(Locale.getDefault(), PREFS_KEY_REMOTE_CONFIG_LOADED_FORMAT, REMOTE_CONFIG_REV);
        return prefs.getBoolean(key, false);
    }

    private static void markRemoteConfigLoaded(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE).edit();
        String key = String.format(Locale.getDefault(), PREFS_KEY_REMOTE_CONFIG_LOADED_FORMAT, REMOTE_CONFIG_REV);
        editor.putBoolean(key, true);
        editor.apply();
    }

    /**
     * False marks the request as pending until a ConsentHelper callback sets it to true.
     */
    private void loadConsentForm() {
        consentResult = false;
        ConsentHelper.request(this, this, false);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The splash screen must be installed before super.onCreate for the platform splash to be
        // handled.
        final SplashScreen splashScreen = SplashScreen.installSplashScreen(this);

        super.onCreate(savedInstanceState);
        final Window window = getWindow();
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.primary_dark));
        window.setNavigationBarColor(Color.BLACK);

        // Posting defers the startup work until after onCreate returns.
        MainThread.post(startRunnable = () -> initAfterConfig(splashScreen, savedInstanceState));
    }

    private void initAfterConfig(SplashScreen splashScreen, Bundle savedInstanceState) {


        // A fresh launch reads the stored readiness flags. A restored instance assumes both config
        // and ads were ready before it was recreated.
        if (savedInstanceState == null) {
            if (!isRemoteConfigLoaded(this)) {
                showSplashThenContinue();
            } else {
                remoteConfigLoaded = true;
            }

            if (!isAdReady(this)) {
                loadAdThenContinue();
            } else {
                adReady = true;
            }
        } else {
            remoteConfigLoaded = true;
            adReady = true;
        }


        continueStartup(splashScreen, savedInstanceState);
    }

    private void continueStartup(SplashScreen splashScreen, Bundle savedInstanceState) {


        // setAdsEnabled(false) is called before any startup ad or popup logic runs.
        setAdsEnabled(false);

        if (savedInstanceState == null) {
            // Deep links are only handled on a fresh launch, so recreating the activity does not
            // queue the same paywall again. Later links arrive through onNewIntent.
            handleDeepLink(getIntent());
        }

        // If a popup was open when the state was saved, startup does not advance here and waits
        // for that popup's callback.
        showingPopup = savedInstanceState != null && savedInstanceState.getBoolean("STATE_IS_SHOWING_POPUP", false);

        if (!showingPopup) {
            advanceStartupState();
        }

        splashScreen.setOnExitAnimationListener(SplashScreenViewProvider::remove);
    }

    /**
     * Returns 0 instead of a layout id. The real layout is set only when needed, by
     * setupLoadingView.
     */
    @Override
    protected int getLayoutResId() {
        return 0;
    }

    /**
     * ButterKnife must bind after setContentView so the bound views exist. The animation loads
     * asynchronously and is applied in onLottieLoaded.
     */
    private void setupLoadingView() {
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        LottieCompositionFactory.fromRawRes(this, R.raw.loading_animation).addListener(this::onLottieLoaded);
    }

    private void onLottieLoaded(LottieComposition composition) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        mLoadingAnimation.setComposition(composition);
        mRoot.setBackgroundResource(R.color.splash_bg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (startRunnable != null) {
            MainThread.cancel(startRunnable);
        }

        if (adLoader != null) {
            adLoader.destroy();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleDeepLink(intent);
    }

    /**
     * resumed lets the ad callback skip showing an ad while the activity is in the background.
     */
    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the popup flag that continueStartup reads back on recreation.
        outState.putBoolean("STATE_IS_SHOWING_POPUP", showingPopup);
    }

    /**
     * Shared resume point once a popup closes, whatever the current state.
     */
    @Override
    protected void onPopupDismissed() {
        showingPopup = false;
        advanceStartupState();
    }

    /**
     * The flag is stored only on success, so a failed fetch still lets startup continue, and the
     * splash fetch is tried again on the next launch.
     */
    @Override
    protected void onRemoteConfigFetched(boolean success) {
        super.onRemoteConfigFetched(success);

        // Do not advance if the activity is finishing or has been destroyed
        if (isFinishing() || isDestroyed()) {
            return;
        }

        if (success) {
            markRemoteConfigLoaded(this);
        }

        if (!remoteConfigLoaded) {
            remoteConfigLoaded = true;
            advanceStartupState();
        }
    }

    @Override
    public void onConsentFormLoaded(com.google.android.ump.ConsentForm form, com.google.android.ump.ConsentInformation loadInfo) {
        this.consentForm = form;
        this.consentLoadInfo = loadInfo;
        consentResult = true;
        // Shows the form at once only if startup is already at or past a consent state. Otherwise
        // it stays stored until ConsentFormThenAd or ConsentForm picks it up.
        if (startupState == StartupState.ConsentFormThenAd
                || startupState == StartupState.ConsentForm
                || startupState == StartupState.AfterConsentFormThenAd
                || startupState == StartupState.AfterConsentForm) {
            showConsentForm();
        }
    }

    @Override
    public void onConsentLoadFailed(com.google.android.ump.FormError error) {
        // A failed load counts as finished so startup is never blocked on consent.
        consentResult = true;
        if (startupState == StartupState.ConsentFormThenAd
                || startupState == StartupState.ConsentForm
                || startupState == StartupState.AfterConsentFormThenAd
                || startupState == StartupState.AfterConsentForm) {
            advanceStartupState();
        }
    }

    @Override
    public void onConsentStatusUpdated(boolean inThirdPartyConsentRegions) {
        // Clears showingPopup when the status update reports that the user is in a consent region.
        if (inThirdPartyConsentRegions) {
            // Reset showing popup.
            showingPopup = false;
        }
        consentResult = true;
        if (startupState == StartupState.ConsentFormThenAd
                || startupState == StartupState.ConsentForm
                || startupState == StartupState.AfterConsentFormThenAd
                || startupState == StartupState.AfterConsentForm) {
            advanceStartupState();
        }
    }

    /**
     * Makes sure the loading layout is visible while the ad loads. The ad callbacks then drive the
     * final step.
     */
    private void showAd() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (!layoutInflated) {
            setupLoadingView();
            layoutInflated = true;
        }

        adLoader = Ads.load(this, new AdLoaderCallback());
    }

    private void startMainActivity() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        startActivity(MainActivity.createIntent(this));
        finish();
    }

    /**
     * Both callbacks return early if the activity is finishing or destroyed. Otherwise each either
     * shows the loaded ad or advances from StartApp, which opens the main activity.
     */
    private class AdLoaderCallback extends AdLoader.Callback {

        @Override
        public void onAdCompleted(boolean success) {

            if (isFinishing() || isDestroyed()) {
                return;
            }

            // The ad is shown only when loading succeeded, the activity is in the foreground, and
            // ads are still enabled and not premium. In every other case, startup goes straight to
            // the main activity.
            if (resumed && success && shouldShowAdAfterConsent()) {
                adLoader.show(SplashActivity.this);
            } else {
                // Continue with startup.
                advanceStartupState();
            }
        }

        @Override
        public void onAdClosed(boolean successQuestionably) {

            if (isFinishing() || isDestroyed()) {
                return;
            }

            advanceStartupState();
        }
    }

}
