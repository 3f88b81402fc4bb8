/*
 * Runs a web search for the spoken query on the engine that the registry offers only for
 * Russian-language devices. Fixed strings and an icon identify it, and startSearch opens the
 * encoded touchsearch URL through ACTION_VIEW. No fields means an empty parcel.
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

public class YandexProvider extends SearchProvider {
    @Override
    public String getName(Context context) {
        return "Yandex";
    }

    @Override
    public String getKey(Context context) {
        // getId hashes this key and findProviderByKey compares against it, so changing it gives
        // the provider a new identity.
        return "Yandex.ru";
    }

    @Override
    public String getLabel(Context context) {
        return "Yandex";
    }

    @Override
    public Drawable getDrawable(Context context) {
        return context.getResources().getDrawable(R.drawable.ic_yandex_white_48dp);
    }

    public void startSearch(Activity activity, SearchResult searchItem) {
        try {
            // The query goes into the text parameter after form encoding, so Cyrillic text becomes
            // percent-escaped bytes.
            String url = "https://www.yandex.ru/touchsearch?text=" + URLEncoder.encode(searchItem.getText());
            Intent i = new Intent(Intent.ACTION_VIEW);
            // Starts the page in a fresh task rather than the launcher's.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.setData(Uri.parse(url));
            // Launch failures from a missing handler or a denied permission are caught and ignored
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
     * Stateless, so nothing is written, matching the empty Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public YandexProvider() {
    }

    protected YandexProvider(Parcel in) {
    }

    /**
     * Lets the platform rebuild YandexProvider objects and arrays from a parcel.
     */
    public static final Parcelable.Creator<YandexProvider> CREATOR = new Parcelable.Creator<YandexProvider>() {
        @Override
        public YandexProvider createFromParcel(Parcel source) {
            return new YandexProvider(source);
        }

        @Override
        public YandexProvider[] newArray(int size) {
            return new YandexProvider[size];
        }
    };
}
