/*
 * Wraps a loaded AdMob NativeAd so it can be passed around as a LoadedNativeAd, and hands the same
 * object back through its getter.
 */
package admobads;

import com.google.android.gms.ads.nativead.NativeAd;

import nativeads.LoadedNativeAd;

/** An AdMob native ad. */
public class AdMobLoadedNativeAd implements LoadedNativeAd {
    private final NativeAd nativeAd;

    public AdMobLoadedNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }
}
