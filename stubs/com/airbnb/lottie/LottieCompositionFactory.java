// Stand-in for Lottie's com.airbnb.lottie.LottieCompositionFactory: reads the raw JSON into a composition.
package com.airbnb.lottie;

import android.content.Context;

import java.io.InputStream;
import java.util.Scanner;

public class LottieCompositionFactory {
    public static LottieTask<LottieComposition> fromRawRes(Context context, int rawRes) {
        try (InputStream in = context.getResources().openRawResource(rawRes); Scanner s = new Scanner(in, "UTF-8")) {
            return new LottieTask<>(new LottieComposition(s.useDelimiter("\\A").hasNext() ? s.next() : ""));
        } catch (Exception e) {
            // A failed read is silent here, while Lottie reports it through failure listeners.
            return new LottieTask<>(null);
        }
    }
}
