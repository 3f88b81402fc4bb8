/*
 * Looks up a recognised result's text on IMDb's find page through an ACTION_VIEW intent, while the
 * remaining overrides return fixed identifying strings and an icon. It keeps no state, so
 * parceling writes nothing and reads nothing.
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

public class ImdbSearcher extends SearchProvider {
    public static final Parcelable.Creator<ImdbSearcher> CREATOR = new Parcelable.Creator<ImdbSearcher>() {
        @Override
        public ImdbSearcher createFromParcel(Parcel source) {
            return new ImdbSearcher(source);
        }

        @Override
        public ImdbSearcher[] newArray(int size) {
            return new ImdbSearcher[size];
        }
    };

    @Override
    public String getName(Context context) {
        return "IMDb";
    }

    @Override
    public String getKey(Context context) {
        return "IMDb.com";
    }

    @Override
    public String getLabel(Context context) {
        return "IMDb";
    }

    @Override
    public Drawable getDrawable(Context context) {
        return context.getResources().getDrawable(R.drawable.imdb);
    }

    @Override
    public void startSearch(Activity activity, SearchResult result) {
        try {
            // Encoding keeps titles with punctuation valid in the query, so "Ocean's 11" becomes
            // "Ocean%27s+11".
            String url = "http://www.imdb.com/find?q=" + URLEncoder.encode(result.getText());
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The new-task flag starts the viewer in its own task, separate from the launching
            // activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(url));
            // If nothing can open the link or the start is denied, the exception is caught and the
            // call returns having done nothing.
            activity.startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException e) {
        }
    }

    public ImdbSearcher() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected ImdbSearcher(Parcel in) {
    }
}
