// Stand-in for AppLovin MAX com.applovin.mediation.nativeAds.MaxNativeAd: a native ad's main image.
package com.applovin.mediation.nativeAds;

import android.graphics.drawable.Drawable;
import android.net.Uri;

public class MaxNativeAd {
    private final MaxNativeAdImage mainImage;

    public MaxNativeAd(MaxNativeAdImage mainImage) {
        this.mainImage = mainImage;
    }

    public MaxNativeAdImage getMainImage() {
        return mainImage;
    }

    public static class MaxNativeAdImage {
        private final Drawable drawable;
        private final Uri uri;

        public MaxNativeAdImage(Drawable drawable) {
            this.drawable = drawable;
            this.uri = null;
        }

        public MaxNativeAdImage(Uri uri) {
            this.drawable = null;
            this.uri = uri;
        }

        public Drawable getDrawable() {
            return drawable;
        }

        public Uri getUri() {
            return uri;
        }
    }
}
