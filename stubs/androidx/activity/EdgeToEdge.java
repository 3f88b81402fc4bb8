// Stand-in for androidx.activity.EdgeToEdge: lays the window out behind transparent system bars.
package androidx.activity;

import android.graphics.Color;
import android.os.Build;
import android.view.Window;

public final class EdgeToEdge {
    private EdgeToEdge() {}

    public static void enable(ComponentActivity activity) {
        Window window = activity.getWindow();
        // Below Android 11 this stub does nothing; AndroidX also goes edge to edge there.
        if (window == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.R) return;
        window.setDecorFitsSystemWindows(false);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
    }
}
