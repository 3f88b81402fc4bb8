/*
 * Builds an Amazon product-search web URL from a recognised result's text and hands it to whatever
 * app handles ACTION_VIEW links; the other methods supply the fixed name, key, label and logo that
 * describe the provider. It has no fields, so writeToParcel writes nothing, the Parcel constructor
 * reads nothing, and CREATOR rebuilds the searcher from its type alone.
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

public class AmazonSearcher extends SearchProvider {
    public static final Parcelable.Creator<AmazonSearcher> CREATOR = new Parcelable.Creator<AmazonSearcher>() {
        @Override
        public AmazonSearcher createFromParcel(Parcel source) {
            return new AmazonSearcher(source);
        }

        @Override
        public AmazonSearcher[] newArray(int size) {
            return new AmazonSearcher[size];
        }
    };

    @Override
    public String getName(Context context) {
        return "Amazon";
    }

    @Override
    public String getKey(Context context) {
        return "Amazon.com";
    }

    @Override
    public String getLabel(Context context) {
        return "Amazon";
    }

    @Override
    public Drawable getDrawable(Context context) {
        return context.getResources().getDrawable(R.drawable.amazon_logo_small_trans_300x300);
    }

    @Override
    public void startSearch(Activity activity, SearchResult result) {
        try {
            // URLEncoder.encode turns the spoken text into a query value, so "red shoes" becomes
            // "red+shoes" and spaces or symbols cannot break the URL.
            String url = "https://www.amazon.com/s/ref=nb_sb_noss_2?field-keywords=" + URLEncoder.encode(result.getText());
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(url));
            // If no app can view the link, or starting it is refused, the exception is caught and
            // the search simply does not open.
            activity.startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException e) {
        }
    }

    public AmazonSearcher() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected AmazonSearcher(Parcel in) {
    }
}
