package insets;

import android.app.Activity;
import android.view.View;

/**
 * Pads views by the system bars for edge-to-edge screens: the top view by the status bar and the
 * bottom view by the navigation bar; a null view means the activity's content view.
 */
public class InsetsHelper {

    public static void apply(Activity activity, View topView, View bottomView) {
        View content = activity.findViewById(android.R.id.content);
        content.setOnApplyWindowInsetsListener((v, insets) -> {
            View top = topView != null ? topView : v;
            View bottom = bottomView != null ? bottomView : v;
            top.setPadding(top.getPaddingLeft(), insets.getSystemWindowInsetTop(), top.getPaddingRight(), top.getPaddingBottom());
            bottom.setPadding(bottom.getPaddingLeft(), bottom.getPaddingTop(), bottom.getPaddingRight(), insets.getSystemWindowInsetBottom());
            return insets;
        });
    }
}
