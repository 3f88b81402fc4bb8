/*
 * Opens the Google Translate web page with a recognised result's text preloaded, targeting the
 * device's default language, through an ACTION_VIEW intent. Its other overrides supply a fixed
 * name, key, label and icon. There are no fields, so the parcel form is empty and CREATOR rebuilds
 * the searcher from its type alone.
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
import java.util.Locale;

public class GoogleTranslateSearcher extends SearchProvider {
    public static final Parcelable.Creator<GoogleTranslateSearcher> CREATOR = new Parcelable.Creator<GoogleTranslateSearcher>() {
        @Override
        public GoogleTranslateSearcher createFromParcel(Parcel source) {
            return new GoogleTranslateSearcher(source);
        }

        @Override
        public GoogleTranslateSearcher[] newArray(int size) {
            return new GoogleTranslateSearcher[size];
        }
    };

    @Override
    public String getName(Context context) {
        return "Translate";
    }

    @Override
    public String getKey(Context context) {
        return "GoogleTranslate.com";
    }

    @Override
    public String getLabel(Context context) {
        return "Translate";
    }

    @Override
    public Drawable getDrawable(Context context) {
        return context.getResources().getDrawable(R.drawable.google_translate_icon);
    }

    @Override
    public void startSearch(Activity activity, SearchResult result) {
        try {
            // The text goes in the URL fragment after "auto" and the default locale's language
            // code, so on an English device "hola amigo" yields
            // translate.google.com/#auto/en/hola+amigo.
            String url = "https://translate.google.com/#auto/" + Locale.getDefault().getLanguage() + "/" + URLEncoder.encode(result.getText());
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(url));
            // A missing handler or a refused start is caught, and the request is dropped without
            // feedback.
            activity.startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException e) {
        }
    }

    public GoogleTranslateSearcher() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected GoogleTranslateSearcher(Parcel in) {
    }
}
