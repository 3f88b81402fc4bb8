package nativeads;

/** Fills an ad layout with a loaded native ad. */
public abstract class NativeAdConfigurator {
    public abstract void configure(NativeAdSource adSource, LoadedNativeAd loadedAd);
}
