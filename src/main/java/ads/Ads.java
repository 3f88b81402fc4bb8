package ads;

import android.app.Activity;

import interstitial.AdLoader;

/** Entry point for full-screen ads: starts a load whose outcome goes to the callback. */
public final class Ads {

    private Ads() {
    }

    public static AdLoader load(Activity activity, AdLoader.Callback callback) {
        AdLoader loader = new AdLoader(callback);
        loader.load(activity);
        return loader;
    }
}
