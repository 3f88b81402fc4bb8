/*
 * Opens an eBay item search for a recognised result, but only where the device's configured
 * country is one of a fixed set. buildSearchUrl is the single place that decides this: it returns
 * a search URL for those countries and null for any other. isAvailable probes it with a
 * placeholder query so callers can tell ahead of time whether the provider applies. startSearch
 * reuses the same builder, so availability and the opened link follow the same country rules, and
 * opens nothing when the country has left the set since the list was built.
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
import android.text.TextUtils;

import com.belnovik.voice_launcher.R;
import com.belnovik.voice_launcher.models.GeneralSearchResult;
import com.belnovik.voice_launcher.models.SearchResult;

import java.net.URLEncoder;

public class EbaySearcher extends SearchProvider {
    public static final Parcelable.Creator<EbaySearcher> CREATOR = new Parcelable.Creator<EbaySearcher>() {
        @Override
        public EbaySearcher createFromParcel(Parcel source) {
            return new EbaySearcher(source);
        }

        @Override
        public EbaySearcher[] newArray(int size) {
            return new EbaySearcher[size];
        }
    };

    private static String buildSearchUrl(Context context, SearchResult result) {
        String url = null;
        // The country comes from the resources' configuration locale, for example "GB" for an
        // English (United Kingdom) setting; the comparisons below ignore case.
        String country = context.getResources().getConfiguration().locale.getCountry();
        String query = URLEncoder.encode(result.getText());

        if ("US".equalsIgnoreCase(country)) {
            url = "https://www.ebay.com/sch/items/?_nkw=" + query;
        } else if ("BE".equalsIgnoreCase(country)) {
            url = "https://www.ebay.com/sch/items/?_nkw=" + query;
        } else if ("CA".equalsIgnoreCase(country)) {
            url = "https://www.ebay.com/sch/items/?_nkw=" + query;
        } else if ("DE".equalsIgnoreCase(country)) {
            url = "https://www.ebay.com/sch/items/?_nkw=" + query;
        } else if ("ES".equalsIgnoreCase(country)) {
            url = "https://www.ebay.com/sch/items/?_nkw=" + query;
        } else if ("FR".equalsIgnoreCase(country)) {
            url = "https://www.ebay.com/sch/items/?_nkw=" + query;
        } else if ("IT".equalsIgnoreCase(country)) {
            url = "https://www.ebay.com/sch/items/?_nkw=" + query;
        } else if ("GB".equalsIgnoreCase(country)) {
            url = "https://www.ebay.com/sch/items/?_nkw=" + query;
        }

        return url;
    }

    public static boolean isAvailable(Context context) {
        // The probe text only needs to be non-empty to pass through the encoder; the result
        // depends solely on the country, so a device set to "JP" gives false and one set to "US"
        // gives true.
        return TextUtils.isEmpty(buildSearchUrl(context, new GeneralSearchResult("Test"))) == false;
    }

    @Override
    public String getName(Context context) {
        return "Ebay";
    }

    @Override
    public String getKey(Context context) {
        return "Ebay.com";
    }

    @Override
    public String getLabel(Context context) {
        return "Ebay";
    }

    @Override
    public Drawable getDrawable(Context context) {
        return context.getResources().getDrawable(R.drawable.ebay);
    }

    @Override
    public void startSearch(Activity activity, SearchResult result) {
        try {
            // The activity serves as the Context for the country lookup.
            String url = buildSearchUrl(activity, result);
            // Outside the supported countries there is no eBay site to open.
            if (url == null) {
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(url));
            activity.startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException e) {
        }
    }

    public EbaySearcher() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected EbaySearcher(Parcel in) {
    }
}
