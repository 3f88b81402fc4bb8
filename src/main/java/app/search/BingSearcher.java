/*
 * Opens a Bing web search for a recognised result's text through an ACTION_VIEW intent, and
 * otherwise only reports a fixed name, key, label and logo. The class holds no fields, so its
 * parcel form is empty and CREATOR rebuilds it from the type alone.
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

public class BingSearcher extends SearchProvider {
    public static final Parcelable.Creator<BingSearcher> CREATOR = new Parcelable.Creator<BingSearcher>() {
        @Override
        public BingSearcher createFromParcel(Parcel source) {
            return new BingSearcher(source);
        }

        @Override
        public BingSearcher[] newArray(int size) {
            return new BingSearcher[size];
        }
    };

    @Override
    public String getName(Context context) {
        return "Bing";
    }

    @Override
    public String getKey(Context context) {
        return "Bing.com";
    }

    @Override
    public String getLabel(Context context) {
        return "Bing";
    }

    @Override
    public Drawable getDrawable(Context context) {
        return context.getResources().getDrawable(R.drawable.bing_logo);
    }

    @Override
    public void startSearch(Activity activity, SearchResult result) {
        try {
            // The text is form-encoded before it is appended, so "what is 2+2" becomes
            // "what+is+2%2B2" and the literal plus survives as a query character.
            String url = "https://www.bing.com/search?q=" + URLEncoder.encode(result.getText());
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The new-task flag places the viewing app in its own task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(url));
            // When no app handles the link, or starting it is denied, the exception is caught and
            // the user stays where they were.
            activity.startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException e) {
        }
    }

    public BingSearcher() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected BingSearcher(Parcel in) {
    }
}
