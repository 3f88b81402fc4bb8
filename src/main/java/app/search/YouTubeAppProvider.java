/*
 * Hands the query to the YouTube app through an ACTION_SEARCH intent, with the text in the
 * SearchManager.QUERY extra. The name, label and icon come from the app's ResolveInfo through the
 * base class, and that ResolveInfo is the only value written to and read from a parcel.
 */
package app.search;

import android.app.Activity;
import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Parcel;
import android.os.Parcelable;

import com.belnovik.voice_launcher.models.SearchResult;

public class YouTubeAppProvider extends ResolveInfoProvider {


    public YouTubeAppProvider(ResolveInfo resolveInfo) {
        super(resolveInfo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void startSearch(Activity activity, SearchResult searchItem) {
        try {
            // The intent is limited to the app's package but names no activity, so the system
            // picks the app's search handler; unlike the web providers, no NEW_TASK flag is set.
            Intent i = new Intent(Intent.ACTION_SEARCH);
            i.setPackage("com.google.android.youtube");
            i.putExtra(SearchManager.QUERY, searchItem.getText());
            // If the app has no matching activity or refuses the launch, the exceptions below are
            // ignored.
            activity.startActivity(i);
        } catch (ActivityNotFoundException e) {
            //pass
        } catch (SecurityException e) {
            //pass
        }

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes one value, the ResolveInfo, in the order the Parcel constructor reads it.
        dest.writeValue(this.getResolveInfo());
    }

    protected YouTubeAppProvider(Parcel in) {
        super(in);
        // The base constructor reads nothing, so the ResolveInfo is read first and set through
        // setResolveInfo.
        this.setResolveInfo((ResolveInfo) in.readValue(ResolveInfo.class.getClassLoader()));
    }

    public static final Parcelable.Creator<YouTubeAppProvider> CREATOR = new Parcelable.Creator<YouTubeAppProvider>() {
        @Override
        public YouTubeAppProvider createFromParcel(Parcel source) {
            return new YouTubeAppProvider(source);
        }

        @Override
        public YouTubeAppProvider[] newArray(int size) {
            return new YouTubeAppProvider[size];
        }
    };
}
