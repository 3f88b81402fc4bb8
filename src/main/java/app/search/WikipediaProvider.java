/*
 * Looks up the spoken query in an encyclopedia's English edition. Fixed strings and a drawable
 * describe the entry, and startSearch builds an encoded index.php search URL and hands it to an
 * ACTION_VIEW handler. The class has no fields, so its parcel form is empty.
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

public class WikipediaProvider extends SearchProvider {
    @Override
    public String getName(Context context) {
        return "Wikipedia";
    }

    @Override
    public String getKey(Context context) {
        // The key is hashed into the provider id and matched by findProviderByKey, so changing it
        // changes the provider's identity.
        return "Wikipedia.com";
    }

    @Override
    public String getLabel(Context context) {
        return "Wikipedia";
    }

    @Override
    public Drawable getDrawable(Context context) {
        return context.getResources().getDrawable(R.drawable.ic_wikipedia_white_48dp);
    }

    public void startSearch(Activity activity, SearchResult searchItem) {
        try {
            // The host fixes the search to the English edition; the text is form-encoded into the
            // search parameter.
            String url = "https://en.wikipedia.org/w/index.php?search=" + URLEncoder.encode(searchItem.getText());
            Intent i = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK launches the viewer in a separate task from the launcher.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.setData(Uri.parse(url));
            // Missing handler apps and refused launches are caught below and silently ignored.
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
     * There is no state to write, and the Parcel constructor correspondingly reads nothing.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public WikipediaProvider() {
    }

    protected WikipediaProvider(Parcel in) {
    }

    /**
     * Required by Parcelable so instances and arrays can be recreated from a parcel.
     */
    public static final Parcelable.Creator<WikipediaProvider> CREATOR = new Parcelable.Creator<WikipediaProvider>() {
        @Override
        public WikipediaProvider createFromParcel(Parcel source) {
            return new WikipediaProvider(source);
        }

        @Override
        public WikipediaProvider[] newArray(int size) {
            return new WikipediaProvider[size];
        }
    };
}
