/*
 * An immutable bundle of paywall id, placement, SKU id and a config-refresh flag, all set once in
 * the constructor.
 */
package com.belnovik.billing.paywall.model;

/** What a paywall offers and where it is placed. */
public class PaywallSetup {
    public final String paywallId;
    public final String placement;
    public final String skuId;
    public final boolean refreshConfig;

    public PaywallSetup(String paywallId, String placement, String skuId, boolean refreshConfig) {
        this.paywallId = paywallId;
        this.placement = placement;
        this.skuId = skuId;
        this.refreshConfig = refreshConfig;
    }
}
