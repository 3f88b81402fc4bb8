/*
 * Small logging front for the app: writes through Timber.
 */
package app.logging;

import timber.log.Timber;

public final class Logger {
    private Logger() {
    }

    public static void log(String message) {
        Timber.d(message);
    }

    public static Tagged tag(String tag) {
        return new Tagged(tag);
    }

    public static final class Tagged {
        private final String tag;

        Tagged(String tag) {
            this.tag = tag;
        }

        public void debug(String message) {
            Timber.tag(tag).d(message);
        }
    }
}
