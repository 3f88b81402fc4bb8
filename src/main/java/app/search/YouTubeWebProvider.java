/*
 * Opens a video site's web search for the spoken query, and the registry uses it when the video
 * app cannot be launched. Fixed strings and an icon identify it, and startSearch encodes the text
 * into the results URL and dispatches ACTION_VIEW. With no fields, parceling is empty.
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

public class YouTubeWebProvider extends SearchProvider {
    @Override
    public String getName(Context context) {
        return "YouTube";
    }

    @Override
    public String getKey(Context context) {
        // The key is hashed by getId and matched by findProviderByKey, so changing it changes the
        // provider's identity.
        return "YouTube.com";
    }

    @Override
    public String getLabel(Context context) {
        return "YouTube";
    }

    @Override
    public Drawable getDrawable(Context context) {
        return context.getResources().getDrawable(R.drawable.ic_youtube_white_48dp);
    }

    public void startSearch(Activity activity, SearchResult searchItem) {
        try {
            // The text is form-encoded into search_query; for example "lo fi" becomes "lo+fi".
            String url = "https://www.youtube.com/results?search_query=" + URLEncoder.encode(searchItem.getText());
            Intent i = new Intent(Intent.ACTION_VIEW);
            // The page opens in a separate task instead of stacking onto the launcher.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.setData(Uri.parse(url));
            // An absent handler or a refused launch is caught below and ignored without feedback.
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
     * Nothing is written, because the object is stateless and the Parcel constructor reads
     * nothing.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public YouTubeWebProvider() {
    }

    protected YouTubeWebProvider(Parcel in) {
    }

    /**
     * The Parcelable creator the platform uses to recreate this provider from a parcel.
     */
    public static final Parcelable.Creator<YouTubeWebProvider> CREATOR = new Parcelable.Creator<YouTubeWebProvider>() {
        @Override
        public YouTubeWebProvider createFromParcel(Parcel source) {
            return new YouTubeWebProvider(source);
        }

        @Override
        public YouTubeWebProvider[] newArray(int size) {
            return new YouTubeWebProvider[size];
        }
    };
}
