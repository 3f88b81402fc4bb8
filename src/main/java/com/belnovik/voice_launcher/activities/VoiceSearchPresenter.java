/*
 * Runs the voice search flow for MainActivity. A chosen search provider starts a platform
 * speech-recognition request, and the recognized phrases come back through onSpeechResult. Any
 * wake phrase is cut off, and the phrases go to the provider's search. The provider answers
 * through a callback; the results are moved onto the UI thread, and either the top result opens at
 * once or the list is shown, depending on a setting. The searcher field is the shared state: a
 * click, onResume's startup choice or setSearcher sets it, and it must be set before
 * createSpeechIntent or onResultClick run.
 */
package com.belnovik.voice_launcher.activities;

import app.launcher.PremiumFacade;
import app.launcher.SpeechRecognizerChecker;
import app.search.SearchProvider;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.speech.RecognizerIntent;

import com.belnovik.voice_launcher.App;
import com.belnovik.voice_launcher.R;
import com.belnovik.voice_launcher.adapters.SearchResultsRecyclerAdapter;
import com.belnovik.voice_launcher.adapters.SearcherRecyclerAdapter;
import com.belnovik.voice_launcher.models.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class VoiceSearchPresenter implements SearchResultsRecyclerAdapter.OnResultClickListener,
        SearcherRecyclerAdapter.OnSearcherClickListener {

    private MainActivity activity;
    /**
     * This stays null until a provider is chosen, and processRecognized does nothing while it is
     * null.
     */
    private SearchProvider searcher;

    public VoiceSearchPresenter(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Strips out the wake phrase.
     *
     * @param phrases results to strip
     * @return whether or not the wake phrase was found
     */
    private boolean stripWakePhrase(List<String> phrases) {
        // The list is edited in place. Any element that contains the phrase counts as a match,
        // even when nothing is cut. The phrase is cut wherever it stands, with the spaces around
        // it: "ok google weather" becomes "weather" and "weather ok google today" becomes "weather
        // today". A bare "ok google" is left as it is but still reported.
        boolean foundWakePhrase = false;
        if (phrases == null) {
            return false;
        }
        for (int i = 0; i < phrases.size(); i++) {
            String element = phrases.get(i);
            if (element.toLowerCase().contains("ok google")) {
                foundWakePhrase = true;
                if (element.length() > "ok google".length()) {
                    phrases.set(i, element.replaceFirst("(?i)\\s*ok google\\s*", " ").trim());
                }
            } else if (element.toLowerCase().contains("okay google")) {
                foundWakePhrase = true;
                if (element.length() > "okay google".length()) {
                    phrases.set(i, element.replaceFirst("(?i)\\s*okay google\\s*", " ").trim());
                }
            }
        }
        return foundWakePhrase;
    }

    public Intent createSpeechIntent() {
        Intent speechIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // This reads searcher, so a provider must be set before the call; the prompt names that
        // provider by its label.
        speechIntent.putExtra(RecognizerIntent.EXTRA_PROMPT, activity.getString(R.string.speech_intent_prompt, searcher.getLabel(activity)));
        return speechIntent;
    }

    public SearchProvider getSearcher() {
        return searcher;
    }

    /**
     * Shows the results delivered by the searcher.
     *
     * @param results the search results
     */
    private void deliverResults(List<SearchResult> results) {
        showResults(results);
    }

    private void dispatchResultsToUi(final List<SearchResult> results) {
        // runOnUiThread lets the search callback arrive on any thread before the views are
        // touched.
        activity.runOnUiThread(() -> deliverResults(results));
    }

    private void showNoRecognizerDialog() {
        // show dialog after a short delay
        activity.mProgressBarView.postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.showDialog(0);
            }
        }, 1);
    }

    private void showResults(List<SearchResult> results) {
        // With recognition choices turned off, a non-empty list skips the list screen and opens
        // the first result directly. An empty list falls through, so the error snackbar still
        // shows.
        if (!SettingsActivity.shouldShowRecognitionChoices(activity) && !results.isEmpty()) {
            // -- AUTOMATICALLY CHOOSE RESULT INSTEAD OF SHOWING --
            SearchResult result = results.get(0); // take top result
            onResultClick(result);
            return;
        }
        activity.showSearchResults();
        activity.updateSearchResults(results);
        if (results.size() == 0) {
            activity.showErrorSnackbar();
        } else {
            PremiumFacade.onHappyMoment(activity, 800);
        }
        activity.hideProgress();
    }

    @Override
    public void onSearcherClick(SearchProvider searcher) {
        this.searcher = searcher;
        startVoiceRecognition();
    }

    @Override
    public void onResultClick(SearchResult result) {
        searcher.startSearch(activity, result);
    }

    public void openSortAndHide() {
        activity.startActivityForResult(SortAndHideActivity.createIntent(activity), 228);
    }

    public void openSettings() {
        activity.startActivity(SettingsActivity.createIntent(activity));
    }

    public void onResume() {
        // The flag is cleared before finishing so the refresh happens once; while it is set, the
        // activity closes instead of starting quick search.
        if (App.getInstance().pendingRefresh) {
            App.getInstance().pendingRefresh = false;
            activity.finish();
        } else {
            // With quick search on, every resume picks the startup provider again and starts
            // listening.
            if (SettingsActivity.isQuickSearchEnabled(activity)) {
                searcher = SettingsActivity.getStartupSearchApp(activity);
                startVoiceRecognition();
            }
        }
    }

    public void onSpeechResult(Intent data) {
        activity.showProgress();
        // The extra may be absent, which gives null; stripWakePhrase accepts null, and null is
        // then passed on to processRecognized.
        ArrayList<String> phrases = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
        if (stripWakePhrase(phrases)) {
            activity.showWarningSnackbar();
        }
        processRecognized(phrases);
    }

    public void setSearcher(SearchProvider searcher) {
        this.searcher = searcher;
    }

    public void startVoiceRecognition() {
        // start activity
        if (SpeechRecognizerChecker.isRecognizerAvailable(activity)) {
            try {
                Intent speechIntent = createSpeechIntent();
                // The recognizer's answer returns to the activity's result callback under request
                // code 1234.
                activity.startActivityForResult(speechIntent, 1234);
            } catch (ActivityNotFoundException | SecurityException e) {
                showNoRecognizerDialog();
            }
        } else {
            showNoRecognizerDialog();
        }
    }

    public void processRecognized(List<String> recognized) {
        if (searcher != null) {
            searcher.search(recognized, results -> dispatchResultsToUi(results));
        }
    }
}
