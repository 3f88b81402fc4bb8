// Stand-in for AppLovin MAX com.applovin.mediation.MaxAd (not served): a loaded ad.
package com.applovin.mediation;

import com.applovin.mediation.nativeAds.MaxNativeAd;

public interface MaxAd {
    MaxNativeAd getNativeAd();
}
