/*
 * Forwards a recognised phrase to one specific installed activity, identified by the ResolveInfo
 * it wraps, as a voice-search intent built by SearchIntents. Unlike the stateless web searchers,
 * it must carry that ResolveInfo through parcels: writeToParcel stores it as one value, and the
 * Parcel constructor restores it after the superclass is built.
 */
package app.search;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Parcel;
import android.os.Parcelable;

import com.belnovik.voice_launcher.models.SearchResult;

import app.launcher.SearchIntents;

public class ActivitySearcher extends ResolveInfoProvider {
    public static final Parcelable.Creator<ActivitySearcher> CREATOR = new Parcelable.Creator<ActivitySearcher>() {
        @Override
        public ActivitySearcher createFromParcel(Parcel source) {
            return new ActivitySearcher(source);
        }

        @Override
        public ActivitySearcher[] newArray(int size) {
            return new ActivitySearcher[size];
        }
    };

    public ActivitySearcher(ResolveInfo info) {
        super(info);
    }

    @Override
    public void startSearch(Activity activity, SearchResult result) {
        try {
            Intent voiceIntent = SearchIntents.createVoiceSearchIntent(result.getText());
            // The explicit component, made of the package and activity class name from
            // activityInfo, sends the intent to this one app instead of to any matching handler.
            voiceIntent.setComponent(new ComponentName(getResolveInfo().activityInfo.packageName, getResolveInfo().activityInfo.name));
            voiceIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(voiceIntent);
        } catch (ActivityNotFoundException | SecurityException e) {
        }
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(getResolveInfo());
    }

    protected ActivitySearcher(Parcel in) {
        super(in);
        // ResolveInfo's class loader lets readValue rebuild the Parcelable that writeValue stored.
        setResolveInfo((ResolveInfo) in.readValue(ResolveInfo.class.getClassLoader()));
    }
}
