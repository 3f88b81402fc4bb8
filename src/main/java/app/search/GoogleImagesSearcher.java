/*
 * Opens Google's image search for a recognised result's text through an ACTION_VIEW intent, always
 * on the google.com host whatever the locale. All three identity strings are the same fixed value,
 * and with no fields the parcel is empty on both write and read.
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

public class GoogleImagesSearcher extends SearchProvider {
    public static final Parcelable.Creator<GoogleImagesSearcher> CREATOR = new Parcelable.Creator<GoogleImagesSearcher>() {
        @Override
        public GoogleImagesSearcher createFromParcel(Parcel source) {
            return new GoogleImagesSearcher(source);
        }

        @Override
        public GoogleImagesSearcher[] newArray(int size) {
            return new GoogleImagesSearcher[size];
        }
    };

    @Override
    public String getName(Context context) {
        return "Google Images";
    }

    @Override
    public String getKey(Context context) {
        // The key equals the display name, unlike the domain-style keys of the other web providers
        // here.
        return "Google Images";
    }

    @Override
    public String getLabel(Context context) {
        return "Google Images";
    }

    @Override
    public Drawable getDrawable(Context context) {
        return context.getResources().getDrawable(R.drawable.google_images);
    }

    @Override
    public void startSearch(Activity activity, SearchResult result) {
        try {
            // The encoded text follows the fixed tbm parameter, so "blue whale" gives
            // google.com/search?tbm=isch&q=blue+whale.
            String url = "https://www.google.com/search?tbm=isch&q=" + URLEncoder.encode(result.getText());
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(url));
            // Missing handlers and denied starts are caught, so the search just does not open.
            activity.startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException e) {
        }
    }

    public GoogleImagesSearcher() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected GoogleImagesSearcher(Parcel in) {
    }
}
