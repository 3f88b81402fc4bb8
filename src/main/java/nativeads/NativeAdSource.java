package nativeads;

/** The network side that loaded a native ad. */
public interface NativeAdSource {
}
