/*
 * Lists the apps that have a launcher entry. It asks the package manager for activities that
 * handle MAIN with the LAUNCHER category. It builds an AppInfo from each one's package name,
 * activity class name and label, passing null as the fourth argument. A failed query gives an
 * empty list, and a failed label load gives an empty label for that entry alone.
 */
package app.launcher;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.belnovik.voice_launcher.models.AppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads launchable apps from the package manager as AppInfo objects.
 */
public class AppLister {

    private AppInfo toAppInfo(ResolveInfo resolveInfo, Context context) {
        return new AppInfo(
                context,
                getPackageName(resolveInfo, context),
                getActivityClassName(resolveInfo, context),
                null,
                getAppLabel(resolveInfo, context)
        );
    }

    private List<ResolveInfo> queryLauncherActivities(Context context) {
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

        List<ResolveInfo> launcherActivities = null;
        try {
            // Flags 0 applies no extra filtering. Any exception leaves launcherActivities null,
            // and loadInstalledApps checks for that.
            launcherActivities = context.getPackageManager().queryIntentActivities(mainIntent, 0);
        } catch (Exception ex) {
            // A failed query yields no list
        }

        return launcherActivities;
    }

    private String getActivityClassName(ResolveInfo item, Context context) {
        return item.activityInfo.name;
    }

    private String getAppLabel(ResolveInfo item, Context context) {

        String label = "";
        try {
            // The failure case also covers a null label, because calling toString on it throws.
            label = item.activityInfo.loadLabel(context.getPackageManager()).toString();
        } catch (Exception ex) {
            // Falls back to an empty label
        }

        return label;
    }

    private String getPackageName(ResolveInfo item, Context context) {
        return item.activityInfo.packageName;
    }

    public List<AppInfo> loadInstalledApps(Context context) {

        List<ResolveInfo> launchableActivities = queryLauncherActivities(context);
        List<AppInfo> launchableApps = new ArrayList<AppInfo>();
        // A null result from the query is treated as no apps.
        if (launchableActivities != null) {
            for (ResolveInfo item : launchableActivities) {
                launchableApps.add(toAppInfo(item, context));
            }
        }
        return launchableApps;
    }
}
