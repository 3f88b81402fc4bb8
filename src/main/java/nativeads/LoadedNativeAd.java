package nativeads;

/** A native ad that a network has loaded. */
public interface LoadedNativeAd {
}
