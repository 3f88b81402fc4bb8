/*
 * Keeps one Play Billing client per process, along with cached SKU details and owned subscriptions
 * that screens read through getSkuDetails and hasPurchase. connect stores the listener and starts
 * the connection. On success it queries the default subscription's details, then the owned
 * subscriptions, and posts onBillingReady and onPurchaseStatus to the main handler. Later
 * purchases come in through the client's listener, are appended to the list and are signalled with
 * onPurchasesUpdated. launchPurchase starts a flow only for an offering whose details are in the
 * cache.
 */
package billing;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * The app's one Play Billing connection. connect() loads the default subscription's details and
 * the owned purchases, then reports to the screen on the main thread, as Play Billing does.
 */
public final class BillingManager {
    /**
     * Static holder, so Java callers write BillingManager.Companion.get(context).
     */
    public static final Companion Companion = new Companion();
    /** The subscription an empty offering id stands for. */
    public static final String DEFAULT_SKU = "voice_launcher_pro";

    private static BillingManager instance;

    public interface Listener {
        void onBillingReady(boolean success);

        void onPurchaseStatus(boolean owned);

        void onPurchasesUpdated();
    }

    public static final class Companion {
        /**
         * Synchronized, so concurrent first calls build a single manager. It keeps the application
         * context, so the singleton holds no activity.
         */
        public synchronized BillingManager get(Context context) {
            if (instance == null) {
                instance = new BillingManager(context.getApplicationContext());
            }
            return instance;
        }
    }

    private final BillingClient client;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, SkuDetails> skuDetails = new HashMap<>();
    private final List<Purchase> purchases = new ArrayList<>();
    /**
     * The listener from the latest connect. Purchase updates read it, and it stays null until
     * connect is first called.
     */
    private Listener listener;

    private BillingManager(Context context) {
        client = BillingClient.newBuilder(context)
                .setListener((result, updated) -> onPurchasesUpdated(result, updated))
                .enablePendingPurchases()
                .build();
    }

    public BillingClient getClient() {
        return client;
    }

    public void connect(Listener listener) {
        this.listener = listener;
        client.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    // On failed setup only onBillingReady(false) is sent. No query runs and
                    // onPurchaseStatus is not called.
                    mainHandler.post(() -> listener.onBillingReady(false));
                    return;
                }
                loadDetailsAndPurchases(listener);
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    private void loadDetailsAndPurchases(Listener listener) {
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setSkusList(Collections.singletonList(DEFAULT_SKU))
                .setType(BillingClient.SkuType.SUBS)
                .build();
        client.querySkuDetailsAsync(params, (detailsResult, details) -> {
            // A failed details query still goes on to the purchase query and leaves the map as it
            // was.
            if (detailsResult.getResponseCode() == BillingClient.BillingResponseCode.OK && details != null) {
                for (SkuDetails d : details) {
                    skuDetails.put(d.getSku(), d);
                }
            }
            // Nested inside the details callback, so purchases are queried only after the details
            // answer.
            client.queryPurchasesAsync(BillingClient.SkuType.SUBS, (purchasesResult, owned) -> {
                boolean ok = purchasesResult.getResponseCode() == BillingClient.BillingResponseCode.OK;
                // The list is replaced only on success. A failure keeps the earlier purchases, yet
                // ok=false still reaches the listener.
                if (ok && owned != null) {
                    purchases.clear();
                    purchases.addAll(owned);
                }
                // Both callbacks run in one main-thread message, so onPurchaseStatus always
                // directly follows onBillingReady.
                mainHandler.post(() -> {
                    listener.onBillingReady(ok);
                    listener.onPurchaseStatus(hasPurchase());
                });
            });
        });
    }

    private void onPurchasesUpdated(BillingResult result, List<Purchase> updated) {
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && updated != null) {
            // Updates are appended, not merged. hasPurchase only checks for an empty list, so a
            // repeated purchase leaves its answer unchanged.
            purchases.addAll(updated);
        }
        // Copied to a local, so the posted callback uses the listener present now, even if connect
        // swaps it before the message runs.
        Listener current = listener;
        if (current != null) {
            // Sent even when the result is not OK, so a cancelled or failed flow also triggers
            // onPurchasesUpdated.
            mainHandler.post(current::onPurchasesUpdated);
        }
    }

    /** Details of the offering's SKU; the empty id stands for the default subscription. */
    public SkuDetails getSkuDetails(String offeringId) {
        // The details query asks only for DEFAULT_SKU. So null or "" finds the cached default, and
        // any other id returns null.
        return skuDetails.get(TextUtils.isEmpty(offeringId) ? DEFAULT_SKU : offeringId);
    }

    public boolean hasPurchase() {
        // True when any subscription is held, whatever its SKU.
        return !purchases.isEmpty();
    }

    public void launchPurchase(Activity activity, String offeringId) {
        SkuDetails details = getSkuDetails(offeringId);
        // Returns with no callback before details have loaded, or for an offering other than the
        // default.
        if (details == null) {
            return;
        }
        BillingResult result = client.launchBillingFlow(activity,
                BillingFlowParams.newBuilder().setSkuDetails(details).build());
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            // A failed launch is only logged, and the screen gets no callback.
            Timber.d("Purchase flow not started: " + result.getDebugMessage());
        }
    }
}
