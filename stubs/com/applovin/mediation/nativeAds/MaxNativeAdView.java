// Stand-in for AppLovin MAX com.applovin.mediation.nativeAds.MaxNativeAdView: a frame around the binder's layout.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.widget.FrameLayout;

public class MaxNativeAdView extends FrameLayout {
    public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
        super(context);
        addView(binder.mainView);
    }
}
