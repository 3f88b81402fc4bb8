/*
 * Only the product id is read from remote config, at call time; placement, paywall id and the
 * refresh flag go into the setup unchanged.
 */
package paywall;

import android.content.Context;

import com.belnovik.billing.paywall.model.PaywallSetup;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/** Builds a paywall's setup from remote config: its product comes from "<paywallId>_sku". */
public final class PaywallSetups {

    private PaywallSetups() {
    }

    public static PaywallSetup create(Context context, FirebaseRemoteConfig config, String placement,
                                      String paywallId, boolean refreshConfig) {
        final String skuId = config.getString(paywallId + "_sku");
        return new PaywallSetup(paywallId, placement, skuId, refreshConfig);
    }
}
