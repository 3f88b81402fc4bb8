package paywall;

import common.PaywallSource;

/** Holds the paywall asked for from outside (deep link) until the next paywall check takes it. */
public class PaywallManager {
    private Paywall.Result queued;

    public synchronized void queuePaywall(PaywallSource source, String paywallId) {
        queued = new Paywall.Result(paywallId, source);
    }

    public synchronized Paywall.Result takeQueued() {
        final Paywall.Result result = queued;
        queued = null;
        return result;
    }
}
