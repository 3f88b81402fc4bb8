/*
 * Wraps the User Messaging Platform in two steps. request refreshes the consent information, then
 * either loads a form and passes it to the listener, or reports the status straight away. show
 * displays a form that was loaded earlier. From request the listener gets one of: form loaded,
 * load failed, or status updated with false. When a shown form closes, it gets status updated with
 * true.
 */
package consent;

import android.app.Activity;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

/** Asks the consent platform whether a consent form is needed, loads it and shows it. */
public final class ConsentHelper {

    public interface Listener {
        void onConsentFormLoaded(ConsentForm form, ConsentInformation loadInfo);

        void onConsentLoadFailed(FormError error);

        void onConsentStatusUpdated(boolean inThirdPartyConsentRegions);
    }

    private ConsentHelper() {
    }

    /**
     * forceForm loads the form even when consent is not REQUIRED, but only if a form is available.
     */
    public static void request(Activity activity, Listener listener, boolean forceForm) {
        final ConsentInformation info = UserMessagingPlatform.getConsentInformation(activity);
        info.requestConsentInfoUpdate(activity, new ConsentRequestParameters.Builder().build(), () -> {
            // A form is loaded only when one exists and consent is still required (or forced).
            if (info.isConsentFormAvailable()
                    && (forceForm || info.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED)) {
                UserMessagingPlatform.loadConsentForm(activity, form -> listener.onConsentFormLoaded(form, info),
                        listener::onConsentLoadFailed);
            } else {
                // Reports false both when no form is available and when consent is not required.
                listener.onConsentStatusUpdated(false);
            }
        }, listener::onConsentLoadFailed);
    }

    public static void show(Activity activity, ConsentForm form, ConsentInformation info, Listener listener) {
        // The dismissal callback gets a FormError that may be null. Either way the listener
        // receives true.
        form.show(activity, error -> listener.onConsentStatusUpdated(true));
    }
}
