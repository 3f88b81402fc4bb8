/*
 * Opens a web search for the spoken query. The fixed name, key and icon describe the entry, and
 * startSearch builds an encoded search URL and hands it to whichever activity handles ACTION_VIEW.
 * The class has no fields, so parceling writes and reads nothing.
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

public class RedditProvider extends SearchProvider {
    @Override
    public String getName(Context context) {
        return "Reddit";
    }

    @Override
    public String getKey(Context context) {
        // SearchProvider.getId hashes this key, and SearchProviderRegistry.findProviderByKey
        // matches on it, so changing the string changes the provider's identity.
        return "Reddit.com";
    }

    @Override
    public String getLabel(Context context) {
        return "Reddit";
    }

    @Override
    public Drawable getDrawable(Context context) {
        return context.getResources().getDrawable(R.drawable.ic_reddit_white_48dp);
    }

    public void startSearch(Activity activity, SearchResult searchItem) {
        try {
            // URLEncoder.encode applies form encoding, so a query such as "cat videos" arrives in
            // the q parameter as "cat+videos".
            String url = "https://www.reddit.com/search?q=" + URLEncoder.encode(searchItem.getText());
            Intent i = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK makes the browser open in its own task rather than on top of the launcher's
            // stack.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.setData(Uri.parse(url));
            // If no app can show the URL or the launch is refused, the exceptions below are
            // swallowed and the call does nothing.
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
     * There is nothing to write because the object has no state, and the Parcel constructor below
     * reads nothing back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public RedditProvider() {
    }

    protected RedditProvider(Parcel in) {
    }

    /**
     * Parcelable requires this creator so the platform can rebuild a RedditProvider from a parcel.
     */
    public static final Parcelable.Creator<RedditProvider> CREATOR = new Parcelable.Creator<RedditProvider>() {
        @Override
        public RedditProvider createFromParcel(Parcel source) {
            return new RedditProvider(source);
        }

        @Override
        public RedditProvider[] newArray(int size) {
            return new RedditProvider[size];
        }
    };
}
