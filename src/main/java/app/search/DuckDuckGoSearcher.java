/*
 * Sends a recognised result's text to DuckDuckGo's web search through an ACTION_VIEW intent; the
 * remaining overrides give its fixed display strings, key and icon. Having no state, it writes an
 * empty parcel and its Parcel constructor reads nothing back, which keeps the two sides in step.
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

public class DuckDuckGoSearcher extends SearchProvider {
    public static final Parcelable.Creator<DuckDuckGoSearcher> CREATOR = new Parcelable.Creator<DuckDuckGoSearcher>() {
        @Override
        public DuckDuckGoSearcher createFromParcel(Parcel source) {
            return new DuckDuckGoSearcher(source);
        }

        @Override
        public DuckDuckGoSearcher[] newArray(int size) {
            return new DuckDuckGoSearcher[size];
        }
    };

    @Override
    public String getName(Context context) {
        return "Duck Duck Go";
    }

    @Override
    public String getKey(Context context) {
        return "DuckDuckGo.com";
    }

    @Override
    public String getLabel(Context context) {
        return "Duck Duck Go";
    }

    @Override
    public Drawable getDrawable(Context context) {
        return context.getResources().getDrawable(R.drawable.duckduckgo);
    }

    @Override
    public void startSearch(Activity activity, SearchResult result) {
        try {
            // The query is form-encoded, so with Android's default UTF-8 charset "café near me"
            // becomes "caf%C3%A9+near+me".
            String url = "https://duckduckgo.com/?q=" + URLEncoder.encode(result.getText());
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(url));
            // Failure to find a handler and permission refusals are caught and dropped, so nothing
            // opens and no error reaches the caller.
            activity.startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException e) {
        }
    }

    public DuckDuckGoSearcher() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected DuckDuckGoSearcher(Parcel in) {
    }
}
