package common;

import android.app.Activity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/** The app's image loading front: Glide requests bound to the screen's lifecycle. */
public final class ImageLoader {

    private ImageLoader() {
    }

    public static RequestManager with(Activity activity) {
        return Glide.with(activity);
    }
}
