// Stand-in for androidx.core.splashscreen.SplashScreenViewProvider: there is no splash view to remove.
package androidx.core.splashscreen;

import android.app.Activity;

public final class SplashScreenViewProvider {
    SplashScreenViewProvider(Activity activity) {
    }

    public void remove() {
    }
}
