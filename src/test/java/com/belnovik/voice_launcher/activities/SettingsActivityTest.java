/*
 * Robolectric tests that drive the settings screen by clicking its real preference rows and the
 * searcher dialog, then build a fresh MainActivity to check how the saved choices change what it
 * starts and what it opens on a voice result. A fake speech recognizer is registered in the shadow
 * package manager first so recognition intents resolve. The tap and chooseStartupSearcher helpers
 * click through the ListView and the dialog's RecyclerView, so the screens' own click handlers
 * store the values.
 */
package com.belnovik.voice_launcher.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.preference.Preference;
import android.speech.RecognizerIntent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.search.BingSearcher;

import com.belnovik.voice_launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

import screens.SettingsFragment;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Registers one activity for ACTION_RECOGNIZE_SPEECH with the shadow package manager; without
     * it, no activity would resolve for that action in the test environment.
     */
    private void addRecognizer() {
        ResolveInfo recognizer = new ResolveInfo();
        recognizer.activityInfo = new ActivityInfo();
        recognizer.activityInfo.packageName = "com.google.android.googlequicksearchbox";
        recognizer.activityInfo.name = "com.google.android.voicesearch.VoiceSearchActivity";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), recognizer);
    }

    /**
     * Idles the looper so the fragment transaction has been applied before the fragment is looked
     * up by its container id in the platform fragment manager.
     */
    private static SettingsFragment openSettings() {
        Activity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return (SettingsFragment) activity.getFragmentManager().findFragmentById(R.id.contentContainer);
    }

    /** Taps the preference's row in the settings list. */
    private static Preference tap(SettingsFragment fragment, String key) {
        Preference preference = fragment.findPreference(key);
        ListView list = fragment.getView().findViewById(android.R.id.list);
        ListAdapter adapter = list.getAdapter();
        // Matches the adapter item to the preference by identity and clicks that row; if the key
        // has no row in the adapter, nothing is clicked but the preference is still returned.
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) == preference) list.performItemClick(null, i, adapter.getItemId(i));
        }
        shadowOf(Looper.getMainLooper()).idle();
        return preference;
    }

    /** Taps the startup searcher row and then the named searcher in its dialog. */
    private static Preference chooseStartupSearcher(SettingsFragment fragment, String name) {
        Preference preference = tap(fragment, "pref_startup_search_app");
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView rows = dialog.findViewById(R.id.recyclerView);
        // Only rows that are laid out as children of the RecyclerView are searched, so the named
        // searcher must be visible in the dialog; the click goes to the row's container view.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (name.equals(((TextView) rows.getChildAt(i).findViewById(R.id.textView)).getText().toString())) {
                rows.getChildAt(i).findViewById(R.id.container).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Picking a searcher is expected to close the dialog on its own.
        assertFalse(dialog.isShowing());
        return preference;
    }

    @Test
    public void chosenStartupSearcherIsListenedForWhenTheMainScreenResumes() {
        addRecognizer();
        SettingsFragment settings = openSettings();

        // Quick search is toggled first; the next test checks that the startup choice alone starts
        // nothing.
        tap(settings, "pref_enable_quick_search");
        Preference startup = chooseStartupSearcher(settings, "Bing");

        assertEquals("Bing", startup.getSummary().toString());
        // Compares the stored startup searcher by key, not by object identity.
        assertEquals(new BingSearcher().getKey(context), SettingsActivity.getStartupSearchApp(context).getKey(context));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Setting up MainActivity is expected to start the recognizer for a result right away,
        // with request code 1234 and a prompt that names the chosen searcher.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(1234, request.requestCode);
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.intent.getAction());
        assertEquals(context.getString(R.string.speech_intent_prompt, "Bing"), request.intent.getStringExtra(RecognizerIntent.EXTRA_PROMPT));
    }

    @Test
    public void withoutQuickSearchTheStartupChoiceStartsNothing() {
        addRecognizer();
        // Same choice as above, but the quick search row is never tapped.
        chooseStartupSearcher(openSettings(), "Bing");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertNull(shadowOf(main).getNextStartedActivityForResult());
    }

    @Test
    public void turningRecognitionChoicesOffOpensTheTopResultAtOnce() {
        addRecognizer();
        // Tapping the row toggles recognition choices; the Bing tile on the main grid is then
        // clicked through its clickRegion view.
        tap(openSettings(), "pref_show_recognition_choices");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = main.findViewById(R.id.recycler_view);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if ("Bing".equals(((TextView) grid.getChildAt(i).findViewById(R.id.textView)).getText().toString())) {
                grid.getChildAt(i).findViewById(R.id.clickRegion).performClick();
            }
        }
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();

        // Two candidate phrases are returned; the assertion below expects the first, "best pizza",
        // to be opened with its space encoded as "+", and not the second.
        Intent spoken = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("best pizza", "best pizzas")));
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, spoken);
        shadowOf(Looper.getMainLooper()).idle();

        Intent opened = shadowOf(main).getNextStartedActivity();
        // The data string is used as the failure message, so a mismatch shows the URL that was
        // opened.
        assertTrue(opened.getDataString(), opened.getDataString().contains("bing.com") && opened.getDataString().endsWith("best+pizza"));
    }
}
