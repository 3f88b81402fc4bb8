/*
 * Base for providers backed by an installed activity's ResolveInfo. Name, label and icon are
 * loaded through the PackageManager, with the name and icon cached on first use, and the key is
 * the application class name taken from the same ResolveInfo, or the package name for an app that
 * declares no Application class of its own.
 */
package app.search;

import android.content.Context;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Parcel;

public abstract class ResolveInfoProvider extends SearchProvider {
    private ResolveInfo resolveInfo;
    private String cachedLabel;
    private Drawable cachedIcon;

    public ResolveInfoProvider(ResolveInfo resolveInfo) {
        this.resolveInfo = resolveInfo;
    }

    public String getName(Context context) {
        // The name is loaded once per instance, and later calls return the cached string whatever
        // context they pass.
        if (cachedLabel == null) {
            cachedLabel = resolveInfo.loadLabel(context.getPackageManager()).toString();
        }
        return cachedLabel;
    }

    public String getKey(Context context) {
        String className = resolveInfo.activityInfo.applicationInfo.className;
        return className != null ? className : resolveInfo.activityInfo.packageName;
    }

    /**
     * Unlike getName, the label is reloaded from the PackageManager on every call.
     */
    public String getLabel(Context context) {
        return resolveInfo.loadLabel(context.getPackageManager()).toString();
    }

    public Drawable getDrawable(Context context) {
        if(cachedIcon == null)
        {
            cachedIcon = resolveInfo.loadIcon(context.getPackageManager());
        }
        return cachedIcon;
    }

    @Override
    public String[] getAppPackageNames() {
        return new String[]{resolveInfo.activityInfo.packageName};
    }

    public ResolveInfo getResolveInfo() {
        return resolveInfo;
    }

    public void setResolveInfo(ResolveInfo resolveInfo) {
        this.resolveInfo = resolveInfo;
    }

    /**
     * This leaves resolveInfo null; subclasses read it from the parcel and store it through
     * setResolveInfo.
     */
    protected ResolveInfoProvider(Parcel in) {
    }
}
