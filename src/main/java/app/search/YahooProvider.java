/*
 * Runs a web search for the spoken query on a general search engine. The fixed name, key and icon
 * identify the entry, and startSearch encodes the text into the search URL and opens it with
 * ACTION_VIEW. There are no fields, so parceling carries no data.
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

public class YahooProvider extends SearchProvider {
    @Override
    public String getName(Context context) {
        return "Yahoo!";
    }

    @Override
    public String getKey(Context context) {
        // This key feeds the id hash in SearchProvider and the lookup in findProviderByKey, so
        // changing it alters the provider's identity.
        return "Yahoo.com";
    }

    @Override
    public String getLabel(Context context) {
        return "Yahoo!";
    }

    @Override
    public Drawable getDrawable(Context context) {
        return context.getResources().getDrawable(R.drawable.ic_yahoo_white_48dp);
    }

    public void startSearch(Activity activity, SearchResult searchItem) {
        try {
            // The engine takes the query in the p parameter, form-encoded so spaces become "+".
            String url = "https://search.yahoo.com/search?p=" + URLEncoder.encode(searchItem.getText());
            Intent i = new Intent(Intent.ACTION_VIEW);
            // The result page opens in its own task, not the launcher's.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.setData(Uri.parse(url));
            // If nothing can open the URL or the launch is refused, the exceptions are swallowed
            // below.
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
     * Nothing is written because the provider is stateless; the matching constructor reads
     * nothing.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public YahooProvider() {
    }

    protected YahooProvider(Parcel in) {
    }

    /**
     * This is the Parcelable creator the platform calls to rebuild the provider.
     */
    public static final Parcelable.Creator<YahooProvider> CREATOR = new Parcelable.Creator<YahooProvider>() {
        @Override
        public YahooProvider createFromParcel(Parcel source) {
            return new YahooProvider(source);
        }

        @Override
        public YahooProvider[] newArray(int size) {
            return new YahooProvider[size];
        }
    };
}
