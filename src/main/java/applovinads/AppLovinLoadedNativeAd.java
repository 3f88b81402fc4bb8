/*
 * Holds an AppLovin MAX ad after loading, so callers can treat it as a LoadedNativeAd and get the
 * MaxAd back.
 */
package applovinads;

import com.applovin.mediation.MaxAd;

import nativeads.LoadedNativeAd;

/** An AppLovin MAX native ad. */
public class AppLovinLoadedNativeAd implements LoadedNativeAd {
    private final MaxAd ad;

    public AppLovinLoadedNativeAd(MaxAd ad) {
        this.ad = ad;
    }

    public MaxAd getAd() {
        return ad;
    }
}
