/*
 * Opens a Netflix search page for a recognised result's text through ACTION_VIEW, while holding a
 * ResolveInfo supplied at construction through its superclass. startSearch builds its URL without
 * that ResolveInfo; it matters for parceling, where writeToParcel stores it as one value and the
 * Parcel constructor reads it back after super(in).
 */
package app.search;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.belnovik.voice_launcher.models.SearchResult;

import java.net.URLEncoder;

public class NetflixSearcher extends ResolveInfoProvider {
    public static final Parcelable.Creator<NetflixSearcher> CREATOR = new Parcelable.Creator<NetflixSearcher>() {
        @Override
        public NetflixSearcher createFromParcel(Parcel source) {
            return new NetflixSearcher(source);
        }

        @Override
        public NetflixSearcher[] newArray(int size) {
            return new NetflixSearcher[size];
        }
    };

    public NetflixSearcher(ResolveInfo info) {
        super(info);
    }

    @Override
    public void startSearch(Activity activity, SearchResult result) {
        try {
            // The encoded text becomes a path segment, so "stranger things" gives
            // /search/stranger+things.
            String url = "https://www.netflix.com/search/" + URLEncoder.encode(result.getText());
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(url));
            // Handler-not-found and security errors are caught and dropped.
            activity.startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException e) {
        }
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(getResolveInfo());
    }

    protected NetflixSearcher(Parcel in) {
        super(in);
        setResolveInfo((ResolveInfo) in.readValue(ResolveInfo.class.getClassLoader()));
    }
}
