package common;

import logging.Logger;

/** The app's event and crash log front; events go to the log. */
public final class Analytics {

    public static void logEvent(String name) {
        Logger.tag("Analytics").debug(name);
    }

    public void logException(Throwable t) {
        Logger.e(t, "Logged exception");
    }
}
