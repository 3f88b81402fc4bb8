package result;

import com.android.billingclient.api.SkuDetails;

/** A preloaded paywall: its id and the product it offers. */
public class PaywallResult {
    public final String paywallId;
    public final SkuDetails product;

    public PaywallResult(String paywallId, SkuDetails product) {
        this.paywallId = paywallId;
        this.product = product;
    }
}
