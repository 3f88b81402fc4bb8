/*
 * Queries subscription details for exactly one product id, taken from the request's setup. Each
 * call reports to the callback once, with exactly one of result or error non-null.
 */
package preload;

import android.content.Context;
import android.text.TextUtils;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.Collections;

import request.PreloadRequest;
import result.PaywallResult;

/** Loads the product of a paywall before it opens; the callback gets the result or the error. */
public final class PaywallPreloader {

    public interface Callback {
        void onPreloaded(PaywallResult result, Exception error);
    }

    private PaywallPreloader() {
    }

    public static void preload(Context context, BillingClient client, PreloadRequest request, Callback callback) {
        final String skuId = request.setup.skuId;
        // An empty product id or a billing client that is not ready fails immediately, calling
        // back synchronously on the caller's thread.
        if (TextUtils.isEmpty(skuId) || !client.isReady()) {
            callback.onPreloaded(null, new IllegalStateException("Nothing to preload for paywall " + request.paywallId));
            return;
        }
        final SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setSkusList(Collections.singletonList(skuId))
                .setType(BillingClient.SkuType.SUBS)
                .build();
        client.querySkuDetailsAsync(params, (billingResult, details) -> {
            // Success needs an OK response and a non-empty list, and only the first detail is
            // kept. Any other outcome reports the billing debug message as the error.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && details != null && !details.isEmpty()) {
                callback.onPreloaded(new PaywallResult(request.paywallId, details.get(0)), null);
            } else {
                callback.onPreloaded(null, new IllegalStateException(billingResult.getDebugMessage()));
            }
        });
    }
}
