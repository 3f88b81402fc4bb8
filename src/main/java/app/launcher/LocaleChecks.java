/*
 * Compares the language or country of the current resource configuration's locale against fixed
 * codes, ignoring case. Each method reads the locale again on every call, so it reflects
 * configuration changes.
 */
package app.launcher;

import android.content.Context;

import java.util.Locale;

/**
 * Checks on the locale of the current configuration.
 */
public class LocaleChecks {

    public static boolean isRussianLanguage(Context context) {
        Locale currentLocale = context.getResources().getConfiguration().locale;
        // This compares the language code, so ru_RU matches. The other methods compare the country
        // code, so pt_BR matches isBrazilCountry but pt_PT does not.
        return "RU".equalsIgnoreCase(currentLocale.getLanguage());
    }

    public static boolean isBrazilCountry(Context context) {
        Locale currentLocale = context.getResources().getConfiguration().locale;
        return "BR".equalsIgnoreCase(currentLocale.getCountry());
    }

    public static boolean isIndiaCountry(Context context) {
        Locale currentLocale = context.getResources().getConfiguration().locale;
        return "IN".equalsIgnoreCase(currentLocale.getCountry());
    }

    public static boolean isTurkeyCountry(Context context) {
        Locale currentLocale = context.getResources().getConfiguration().locale;
        return "TR".equalsIgnoreCase(currentLocale.getCountry());
    }
}
