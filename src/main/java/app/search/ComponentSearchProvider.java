/*
 * Sends the query as an ACTION_SEARCH intent aimed explicitly at the activity held in its
 * ResolveInfo. createSearchIntent builds the generic search intent, and startSearch pins it to
 * that activity's package and class name. The ResolveInfo is written to a parcel and read back
 * from it, so the provider survives being passed between components.
 */
package app.search;

import android.app.Activity;
import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Parcel;
import android.os.Parcelable;

import com.belnovik.voice_launcher.models.SearchResult;

public class ComponentSearchProvider extends ResolveInfoProvider {

    public ComponentSearchProvider(ResolveInfo resolveInfo) {
        super(resolveInfo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void startSearch(Activity activity, SearchResult searchItem) {
        try {
            Intent intent = createSearchIntent(searchItem.getText());
            // Setting the component makes the intent explicit, so only the resolved activity
            // receives it rather than any app that answers ACTION_SEARCH.
            intent.setComponent(new ComponentName(getResolveInfo().activityInfo.packageName, getResolveInfo().activityInfo.name));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // A missing activity or a refused launch is caught below and ignored.
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {

        } catch (SecurityException e) {

        }
    }

    public Intent createSearchIntent(String query) {
        Intent intent = new Intent(Intent.ACTION_SEARCH);
        // The query travels in the SearchManager.QUERY extra, which is where ACTION_SEARCH
        // receivers read it.
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra(SearchManager.QUERY, query);
        return intent;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue records a type marker before the ResolveInfo, which is why the constructor
        // below reads it with readValue and a class loader.
        dest.writeValue(this.getResolveInfo());
    }

    protected ComponentSearchProvider(Parcel in) {
        super(in);
        // This must read in the same order writeToParcel wrote; the base constructor reads
        // nothing, so the ResolveInfo is the only value.
        this.setResolveInfo((ResolveInfo) in.readValue(ResolveInfo.class.getClassLoader()));
    }

    public static final Parcelable.Creator<ComponentSearchProvider> CREATOR = new Parcelable.Creator<ComponentSearchProvider>() {
        @Override
        public ComponentSearchProvider createFromParcel(Parcel source) {
            return new ComponentSearchProvider(source);
        }

        @Override
        public ComponentSearchProvider[] newArray(int size) {
            return new ComponentSearchProvider[size];
        }
    };
}
