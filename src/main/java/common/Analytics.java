package common;

import timber.log.Timber;

/** The app's event and crash log front; events go to the log. */
public final class Analytics {

    public static void logEvent(String name) {
        Timber.tag("Analytics").d(name);
    }

    public void logException(Throwable t) {
        Timber.e(t, "Logged exception");
    }
}
