// Stand-in for Lottie's com.airbnb.lottie.LottieTask: a result known at once, handed to each listener.
package com.airbnb.lottie;

public class LottieTask<T> {
    private final T result;

    LottieTask(T result) {
        this.result = result;
    }

    public LottieTask<T> addListener(LottieListener<T> listener) {
        if (result != null) listener.onResult(result);
        return this;
    }
}
