package applovinads;

import com.applovin.mediation.nativeAds.MaxNativeAdLoader;

import nativeads.NativeAdSource;

/** The AppLovin MAX loader that loaded a native ad; it also renders it. */
public class AppLovinNativeAdSource implements NativeAdSource {
    private final MaxNativeAdLoader nativeAdLoader;

    public AppLovinNativeAdSource(MaxNativeAdLoader nativeAdLoader) {
        this.nativeAdLoader = nativeAdLoader;
    }

    public MaxNativeAdLoader getNativeAdLoader() {
        return nativeAdLoader;
    }
}
