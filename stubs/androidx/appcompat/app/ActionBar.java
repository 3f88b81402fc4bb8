// Stand-in for androidx.appcompat.app.ActionBar: forwards to the activity's framework action bar, if it has one.
package androidx.appcompat.app;

import android.app.Activity;

/**
 * Only forwards to the framework action bar; the library's ActionBar is abstract, and AppCompat
 * supplies its own bar.
 */
public class ActionBar {
    private final Activity activity;

    ActionBar(Activity activity) {
        this.activity = activity;
    }

    private android.app.ActionBar bar() {
        return activity.getActionBar();
    }

    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        if (bar() != null) bar().setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    public void setTitle(CharSequence title) {
        if (bar() != null) bar().setTitle(title);
    }

    public CharSequence getTitle() {
        return bar() != null ? bar().getTitle() : activity.getTitle();
    }

    public void hide() {
        if (bar() != null) bar().hide();
    }

    public void show() {
        if (bar() != null) bar().show();
    }

    public boolean isShowing() {
        return bar() != null && bar().isShowing();
    }
}
