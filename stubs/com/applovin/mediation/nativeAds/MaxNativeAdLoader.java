// Stand-in for AppLovin MAX com.applovin.mediation.nativeAds.MaxNativeAdLoader: no SDK, so nothing is rendered.
package com.applovin.mediation.nativeAds;

import com.applovin.mediation.MaxAd;

public class MaxNativeAdLoader {
    public boolean render(MaxNativeAdView adView, MaxAd ad) {
        return false;
    }
}
