package request;

import com.belnovik.billing.paywall.model.PaywallSetup;

/** A paywall to preload; forced means it opens on its own (not from a user tap). */
public class PreloadRequest {
    public final String paywallId;
    public final PaywallSetup setup;
    public final boolean forced;

    public PreloadRequest(String paywallId, PaywallSetup setup, boolean forced) {
        this.paywallId = paywallId;
        this.setup = setup;
        this.forced = forced;
    }
}
