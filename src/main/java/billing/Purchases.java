package billing;

import app.launcher.PremiumFacade;

import config.RemoteConfig;

/** Which upgrade offer to show (remote config, 0 for none) and whether the user owns pro. */
public final class Purchases {
    static final String KEY_OFFER = "go_pro_offer";
    static final String KEY_FIRST_START_OFFER = "go_pro_first_start_offer";

    private Purchases() {
    }

    public static int getOffer() {
        return (int) RemoteConfig.getConfig().getLong(KEY_OFFER);
    }

    public static int getFirstStartOffer() {
        return (int) RemoteConfig.getConfig().getLong(KEY_FIRST_START_OFFER);
    }

    public static boolean isPro() {
        return PremiumFacade.isPremium();
    }
}
