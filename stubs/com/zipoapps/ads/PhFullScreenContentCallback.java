// Stand-in for the zipoapps Premium Helper full-screen ad callback com.zipoapps.ads.PhFullScreenContentCallback.
package com.zipoapps.ads;

public abstract class PhFullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(PhAdError error) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
