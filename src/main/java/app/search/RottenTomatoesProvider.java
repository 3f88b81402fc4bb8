/*
 * Sends the query to a movie-review site's search page. Its identity comes from fixed strings and
 * a drawable, and startSearch builds the search URL and opens it with an ACTION_VIEW intent.
 * Having no fields, it parcels to and from an empty payload.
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

public class RottenTomatoesProvider extends SearchProvider {
    @Override
    public String getName(Context context) {
        return "Rotten Tomatoes";
    }

    @Override
    public String getKey(Context context) {
        // The key is hashed by SearchProvider.getId and looked up by
        // SearchProviderRegistry.findProviderByKey, so editing it gives the provider a new
        // identity.
        return "rottentomatoes.com";
    }

    @Override
    public String getLabel(Context context) {
        return "Rotten Tomatoes";
    }

    @Override
    public Drawable getDrawable(Context context) {
        return context.getResources().getDrawable(R.drawable.ic_tomato_white_48dp);
    }

    public void startSearch(Activity activity, SearchResult searchItem) {
        try {
            // The query is form-encoded into the search parameter, so spaces become "+" and
            // reserved characters become percent escapes.
            String url = "https://www.rottentomatoes.com/search/?search=" + URLEncoder.encode(searchItem.getText());
            Intent i = new Intent(Intent.ACTION_VIEW);
            // The page opens in a new task instead of inside the launcher's task.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.setData(Uri.parse(url));
            // A missing handler app or a refused launch is caught below and ignored, so no error
            // reaches the caller.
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
     * Writes nothing, matching the Parcel constructor, which reads nothing.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public RottenTomatoesProvider() {
    }

    protected RottenTomatoesProvider(Parcel in) {
    }

    /**
     * This is the Parcelable creator the platform uses to rebuild instances and arrays of this
     * provider.
     */
    public static final Parcelable.Creator<RottenTomatoesProvider> CREATOR = new Parcelable.Creator<RottenTomatoesProvider>() {
        @Override
        public RottenTomatoesProvider createFromParcel(Parcel source) {
            return new RottenTomatoesProvider(source);
        }

        @Override
        public RottenTomatoesProvider[] newArray(int size) {
            return new RottenTomatoesProvider[size];
        }
    };
}
