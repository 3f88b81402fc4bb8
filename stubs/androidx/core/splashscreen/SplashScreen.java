// Stand-in for androidx.core:core-splashscreen SplashScreen (Google Maven only): no system splash view, so exit is reported at once.
package androidx.core.splashscreen;

import android.app.Activity;

public final class SplashScreen {
    private final Activity activity;

    private SplashScreen(Activity activity) {
        this.activity = activity;
    }

    public static SplashScreen installSplashScreen(Activity activity) {
        return new SplashScreen(activity);
    }

    public void setOnExitAnimationListener(OnExitAnimationListener listener) {
        listener.onSplashScreenExit(new SplashScreenViewProvider(activity));
    }

    public interface OnExitAnimationListener {
        void onSplashScreenExit(SplashScreenViewProvider splashScreenViewProvider);
    }
}
