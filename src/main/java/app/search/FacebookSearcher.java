/*
 * Turns a recognised result's text into a Facebook "top results" search link and opens it with an
 * ACTION_VIEW intent; the other overrides return the provider's fixed name, key, label and logo.
 * With nothing to save, writeToParcel writes no data and the Parcel constructor consumes none, so
 * CREATOR needs only the type.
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

public class FacebookSearcher extends SearchProvider {
    public static final Parcelable.Creator<FacebookSearcher> CREATOR = new Parcelable.Creator<FacebookSearcher>() {
        @Override
        public FacebookSearcher createFromParcel(Parcel source) {
            return new FacebookSearcher(source);
        }

        @Override
        public FacebookSearcher[] newArray(int size) {
            return new FacebookSearcher[size];
        }
    };

    @Override
    public String getName(Context context) {
        return "Facebook";
    }

    @Override
    public String getKey(Context context) {
        return "Facebook.com";
    }

    @Override
    public String getLabel(Context context) {
        return "Facebook";
    }

    @Override
    public Drawable getDrawable(Context context) {
        return context.getResources().getDrawable(R.drawable.fb_search_logo);
    }

    @Override
    public void startSearch(Activity activity, SearchResult result) {
        try {
            // URLEncoder.encode escapes reserved characters, so "a&b" becomes "a%26b" and cannot
            // split into a second query parameter.
            String url = "https://www.facebook.com/search/top/?q=" + URLEncoder.encode(result.getText());
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(url));
            // An exception from a missing handler or a denied start is caught, leaving the search
            // unopened and the user on the current screen.
            activity.startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException e) {
        }
    }

    public FacebookSearcher() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected FacebookSearcher(Parcel in) {
    }
}
