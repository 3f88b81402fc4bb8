/*
 * Opens a web search for the spoken query on a social site. The fixed strings and icon identify
 * the entry, and startSearch form-encodes the text into the search URL and dispatches an
 * ACTION_VIEW intent. With no fields, parceling is empty in both directions.
 */
package app.search;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.belnovik.voice_launcher.R;
import com.belnovik.voice_launcher.models.SearchResult;

import java.net.URLEncoder;

public class TwitterProvider extends SearchProvider {
    @Override
    public String getName(Context context) {
        return "Twitter";
    }

    @Override
    public String getKey(Context context) {
        // getId hashes this key and findProviderByKey matches on it, so any change to the string
        // changes how the provider is identified.
        return "Twitter.com";
    }

    @Override
    public String getLabel(Context context) {
        return "Twitter";
    }

    @Override
    public Drawable getDrawable(Context context) {
        return context.getResources().getDrawable(R.drawable.ic_twitter_white_48dp);
    }

    public void startSearch(Activity activity, SearchResult searchItem) {
        try {
            // The encoded text goes into the q parameter; for example "hello world" becomes
            // "hello+world".
            String url = "https://twitter.com/search?q=" + URLEncoder.encode(searchItem.getText());
            Intent i = new Intent(Intent.ACTION_VIEW);
            // The browser starts in its own task instead of joining the launcher's task.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.setData(Uri.parse(url));
            // When no app handles the URL or the launch is denied, the exceptions below are
            // ignored and nothing happens.
            activity.startActivity(i);
        } catch (ActivityNotFoundException e) {
            //pass
        } catch (SecurityException e) {
            //pass
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The object carries no state, so nothing is written and the Parcel constructor reads nothing.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public TwitterProvider() {
    }

    protected TwitterProvider(Parcel in) {
    }

    /**
     * The platform uses this creator to rebuild TwitterProvider instances from parcels.
     */
    public static final Parcelable.Creator<TwitterProvider> CREATOR = new Parcelable.Creator<TwitterProvider>() {
        @Override
        public TwitterProvider createFromParcel(Parcel source) {
            return new TwitterProvider(source);
        }

        @Override
        public TwitterProvider[] newArray(int size) {
            return new TwitterProvider[size];
        }
    };
}
