/*
 * Builds a search intent: the SEARCH_ACTION action string, the default category, and the query
 * stored under the SearchManager.QUERY extra. Nothing is resolved or started here, so sending the
 * intent is left to the caller.
 */
package app.launcher;

import android.app.SearchManager;
import android.content.Intent;

/**
 * Builds search intents for a query.
 */
public class SearchIntents {

    //region Create search intents

    public static Intent createVoiceSearchIntent(String parsedVoiceString) {

        final String googleSearchIntentAction = "com.google.android.gms.actions.SEARCH_ACTION";
        Intent googleSearchIntent = new Intent(googleSearchIntentAction);

        addSearchActionArgs(
                googleSearchIntent,
                parsedVoiceString
        );

        return googleSearchIntent;
    }

    private static void addSearchActionArgs(
            Intent intent,
            String searchTerms
    ) {

        // The default category is added because startActivity only matches activities whose
        // filters declare CATEGORY_DEFAULT.
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // A null query is stored as a null extra under the same key.
        intent.putExtra(SearchManager.QUERY, searchTerms);

    }

    //endregion
}
