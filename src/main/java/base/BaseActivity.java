/*
 * Gives every screen a shared lifecycle: onCreate inflates and binds the layout, and empty hooks
 * let subclasses react to remote config, paywall closure and billing events. Remote config fetches
 * report through onRemoteConfigFetched or onConfigReady. Their listener is scoped to this
 * activity, so it is dropped once the activity stops. showPaywall starts the paywall, and
 * onActivityResult turns its return into onPopupDismissed. initBilling must run before
 * getSkuDetails, hasPurchase or launchPurchase, because those use the manager it stores. It
 * forwards the manager's three callbacks to the matching hooks.
 */
package base;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import billing.BillingManager;

import com.android.billingclient.api.SkuDetails;
import com.belnovik.voice_launcher.activities.BaseGoProActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import config.RemoteConfig;
import paywall.Paywall;

/**
 * Base of the app's screens. onCreate sets the layout that getLayoutResId() names and binds its
 * views; a screen whose hook returns 0 sets its own layout.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = getLayoutResId();
        // A return of 0 skips both setContentView and view binding, so a screen that builds its
        // views in code gets no binding.
        if (layoutId != 0) {
            setContentView(layoutId);
            ButterKnife.bind(this);
        }
    }

    protected abstract int getLayoutResId();

    /**
     * Request code that marks the paywall's return in onActivityResult. Any other code goes to the
     * superclass.
     */
    private static final int REQUEST_POPUP = 0x5057;

    // Splash turns ads off through setAdsEnabled; nothing reads the flag.
    private boolean adsEnabled = true;

    protected void setAdsEnabled(boolean enabled) {
        adsEnabled = enabled;
    }

    protected void fetchRemoteConfig() {
        RemoteConfig.getConfig().fetchAndActivate().addOnCompleteListener(this, task -> onRemoteConfigFetched(task.isSuccessful()));
    }

    protected void onRemoteConfigFetched(boolean success) {
    }

    /** Opens the paywall the result names; onPopupDismissed follows when it closes, or at once without one. */
    protected void showPaywall(Paywall.Result result, String source) {
        Intent intent = BaseGoProActivity.createLaunchIntent(this, source, result.paywallId, BaseGoProActivity.LaunchMode.FIRST_START);
        if (intent == null) {
            onPopupDismissed();
        } else {
            startActivityForResult(intent, REQUEST_POPUP);
        }
    }

    protected void onPopupDismissed() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code is not checked, so a purchase, a cancel or a back press all reach
        // onPopupDismissed.
        if (requestCode == REQUEST_POPUP) {
            onPopupDismissed();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    // Billing and remote config for the screens that sell pro; billing reports on the main thread.
    private BillingManager billingManager;
    /**
     * Stays null until initRemoteConfig runs, so getRemoteConfig returns null before then.
     */
    private FirebaseRemoteConfig remoteConfig;

    protected boolean isRemoteConfigRequired() {
        return false;
    }

    protected void initRemoteConfig() {
        remoteConfig = RemoteConfig.getConfig();
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, task -> onConfigReady(task.isSuccessful()));
    }

    protected FirebaseRemoteConfig getRemoteConfig() {
        return remoteConfig;
    }

    protected void onConfigReady(boolean success) {
    }

    protected void initBilling() {
        // The manager is a shared singleton, and each connect replaces its listener. The last
        // screen to call initBilling therefore receives later purchase updates.
        billingManager = BillingManager.Companion.get(this);
        billingManager.connect(new BillingManager.Listener() {
            @Override
            public void onBillingReady(boolean success) {
                BaseActivity.this.onBillingReady(success);
            }

            @Override
            public void onPurchaseStatus(boolean owned) {
                BaseActivity.this.onPurchaseStatus(owned);
            }

            @Override
            public void onPurchasesUpdated() {
                BaseActivity.this.onPurchasesUpdated();
            }
        });
    }

    /**
     * Requires initBilling first, because billingManager is null until then. The same holds for
     * hasPurchase and launchPurchase.
     */
    protected SkuDetails getSkuDetails(String offeringId) {
        return billingManager.getSkuDetails(offeringId);
    }

    protected boolean hasPurchase() {
        return billingManager.hasPurchase();
    }

    protected void launchPurchase(String offeringId) {
        billingManager.launchPurchase(this, offeringId);
    }

    /**
     * Arrives on the main thread, with false when setup or the purchase query fails. Whenever
     * setup succeeded, onPurchaseStatus follows, even after a failed query.
     */
    protected void onBillingReady(boolean success) {
    }

    protected void onPurchaseStatus(boolean isPro) {
    }

    protected void onPurchasesUpdated() {
    }
}
