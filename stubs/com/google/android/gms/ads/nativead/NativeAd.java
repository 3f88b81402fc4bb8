// Stand-in for Google Mobile Ads com.google.android.gms.ads.nativead.NativeAd: the assets of a loaded ad.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();
}
