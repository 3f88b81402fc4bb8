// Stand-in for androidx.core.app.NavUtils: goes up to the manifest's parent activity, or just finishes without one.
package androidx.core.app;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

public final class NavUtils {
    private NavUtils() {}

    public static void navigateUpFromSameTask(Activity sourceActivity) {
        Intent upIntent = getParentActivityIntent(sourceActivity);
        // Without a parent this stub just finishes; AndroidX throws IllegalArgumentException
        // instead.
        if (upIntent != null) {
            upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            sourceActivity.startActivity(upIntent);
        }
        sourceActivity.finish();
    }

    public static Intent getParentActivityIntent(Activity sourceActivity) {
        try {
            ActivityInfo info = sourceActivity.getPackageManager().getActivityInfo(
                    sourceActivity.getComponentName(), PackageManager.GET_META_DATA);
            String parent = info.parentActivityName;
            if (parent == null && info.metaData != null) parent = info.metaData.getString("android.support.PARENT_ACTIVITY");
            if (parent == null) return null;
            if (parent.startsWith(".")) parent = sourceActivity.getPackageName() + parent;
            return new Intent().setComponent(new ComponentName(sourceActivity, parent));
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
