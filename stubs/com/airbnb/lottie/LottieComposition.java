// Stand-in for Lottie's com.airbnb.lottie.LottieComposition: holds the animation JSON text.
package com.airbnb.lottie;

public class LottieComposition {
    final String json;

    LottieComposition(String json) {
        this.json = json;
    }
}
