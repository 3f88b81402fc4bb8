package common;

/** Where a paywall request came from. */
public enum PaywallSource {
    ON_OPEN,
    DEEP_LINK
}
