/*
 * Exercises MainActivity under Robolectric: the searcher grid, speech requests through a faked
 * recognizer, phrase rows built from a result, the search each searcher opens, app matching and
 * launching, the menu, and wake-phrase trimming. The helpers register fake activities in the
 * shadow package manager, read row texts, tap tiles and feed results back as the recognizer would.
 * Tests needing speech call addRecognizer before building the activity, because without one a tap
 * shows an install dialog instead.
 */
package com.belnovik.voice_launcher.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.rank.RankStore;
import app.search.BingSearcher;

import com.belnovik.voice_launcher.App;
import com.belnovik.voice_launcher.R;
import com.belnovik.voice_launcher.adapters.SearchResultsRecyclerAdapter;
import com.belnovik.voice_launcher.adapters.SearcherRecyclerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The shadow lets tests register activities and intent resolutions that the activity then
     * finds through the normal package manager.
     */
    private final ShadowPackageManager packages = shadowOf(context.getPackageManager());

    /**
     * Registers one activity for the speech recognition action so requests resolve; its package is
     * the one the install dialog's store link is expected to name.
     */
    private void addRecognizer() {
        ResolveInfo recognizer = new ResolveInfo();
        recognizer.activityInfo = new ActivityInfo();
        recognizer.activityInfo.packageName = "com.google.android.googlequicksearchbox";
        recognizer.activityInfo.name = "com.google.android.voicesearch.VoiceSearchActivity";
        packages.addResolveInfoForIntent(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), recognizer);
    }

    /**
     * Adds an app with a main/launcher filter so it appears among launchable apps; the application
     * className marks it as having its own Application class.
     */
    private void installLauncherApp(String packageName, String label) {
        ComponentName component = new ComponentName(packageName, packageName + ".MainActivity");
        ActivityInfo activityInfo = packages.addActivityIfNotPresent(component);
        activityInfo.nonLocalizedLabel = label;
        activityInfo.applicationInfo.className = packageName + ".App";
        // The edited ActivityInfo is written back so the label and class name take effect in the
        // package manager.
        packages.addOrUpdateActivity(activityInfo);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(component, filter);
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.recycler_view);
    }

    /**
     * Only children currently attached to the recycler view are read, so rows outside the laid-out
     * area are missing.
     */
    private static List<String> rowTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list(activity).getChildCount(); i++) {
            texts.add(((TextView) list(activity).getChildAt(i).findViewById(R.id.textView)).getText().toString());
        }
        return texts;
    }

    /** Taps the named searcher tile and returns the speech request it started. */
    private static ShadowActivity.IntentForResult tapTile(Activity activity, String name) {
        // The tile is found by its index among row texts. A name not in the grid gives -1,
        // getChildAt returns null, and the test fails with a NullPointerException.
        list(activity).getChildAt(rowTexts(activity).indexOf(name)).findViewById(R.id.clickRegion).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // Clearing keeps later getNextStartedActivity calls from returning this speech request
        // again.
        shadowOf(activity).clearNextStartedActivities();
        return request;
    }

    private static void speak(Activity activity, ShadowActivity.IntentForResult request, String... phrases) {
        // The phrases go into EXTRA_RESULTS in the given order, as a recognizer's result would
        // carry them.
        Intent spoken = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList(phrases)));
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, spoken);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the apps searcher, which answers from its own thread. */
    private static void awaitResults(Activity activity) throws InterruptedException {
        // Polls for up to about five seconds (250 × 20 ms) until the adapter switches to search
        // results.
        for (int i = 0; i < 250 && !(list(activity).getAdapter() instanceof SearchResultsRecyclerAdapter); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void gridShowsEnabledSearchersInRankOrder() {
        // Disabling a searcher in RankStore must remove it from the grid; the expected list below
        // has no Bing.
        RankStore.getInstance().setEnabled(context, new BingSearcher(), false);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertTrue(list(activity).getAdapter() instanceof SearcherRecyclerAdapter);
        assertEquals(3, ((GridLayoutManager) list(activity).getLayoutManager()).getSpanCount());
        // The expected order is the default rank order of the enabled searchers, laid out three
        // per row.
        assertEquals(Arrays.asList("YouTube", "Google", "App", "Google Images", "Facebook", "Amazon", "Duck Duck Go",
                "Ebay", "IMDb", "Reddit", "Rotten Tomatoes", "Translate", "Twitter", "Wikipedia", "Yahoo!"), rowTexts(activity));
    }

    @Test
    public void tappingSearcherStartsSpeechRequest() {
        addRecognizer();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        ShadowActivity.IntentForResult request = tapTile(activity, "Bing");

        // The request code must be 1234 and the prompt must name the tapped searcher.
        assertEquals(1234, request.requestCode);
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.intent.getAction());
        assertEquals(context.getString(R.string.speech_intent_prompt, "Bing"), request.intent.getStringExtra(RecognizerIntent.EXTRA_PROMPT));
    }

    @Test
    public void withoutRecognizerTheInstallDialogOffersTheStore() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // With no recognizer registered, no request starts and tapTile returns null.
        assertNull(tapTile(activity, "Bing"));
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The positive button must open the store details page for the recognizer package.
        assertEquals("market://details?id=com.google.android.googlequicksearchbox",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void speechResultListsPhrasesAndEachSearcherOpensItsSearch() throws Exception {
        addRecognizer();
        Map<String, String> sites = new HashMap<>();
        // Each pair maps a grid name to a fragment its search intent must contain; grid names
        // missing from the map are skipped below.
        String[][] pairs = {{"Google", "google."}, {"Google Images", "google.com/search?tbm=isch"}, {"Translate", "translate.google.com"},
                {"Bing", "bing.com"}, {"Duck Duck Go", "duckduckgo.com"}, {"Yahoo!", "search.yahoo.com"}, {"Yandex", "yandex.ru"},
                {"Wikipedia", "wikipedia.org"}, {"Reddit", "reddit.com"}, {"Twitter", "twitter.com"}, {"Facebook", "facebook.com"},
                {"Amazon", "amazon.com"}, {"Ebay", "ebay.com"}, {"IMDb", "imdb.com"}, {"Rotten Tomatoes", "rottentomatoes.com"},
                {"Netflix", "netflix.com"}, {"YouTube", "youtube"}};
        for (String[] pair : pairs) sites.put(pair[0], pair[1]);
        Set<String> opened = new HashSet<>();

        // Second pass: Russian device with the Netflix and YouTube apps, which brings Yandex, Netflix
        // and the YouTube app searcher in place of the YouTube web one.
        for (int pass = 0; pass < 2; pass++) {
            if (pass == 1) {
                RuntimeEnvironment.setQualifiers("ru-rRU");
                installLauncherApp("com.netflix.mediaclient", "Netflix");
                installLauncherApp("com.google.android.youtube", "YouTube");
            }
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // rowTexts is evaluated once, before any tap, so the loop walks the grid as first
            // shown even though the list switches to phrases after each result.
            for (String name : rowTexts(activity)) {
                if (!sites.containsKey(name)) continue;
                // The wake words must be cut from the first phrase, and both phrases must become
                // rows in order.
                speak(activity, tapTile(activity, name), "ok google cheap flights", "weather in paris");
                assertEquals(Arrays.asList("cheap flights", "weather in paris"), rowTexts(activity));
                for (int row = 0; row < 2; row++) {
                    list(activity).getChildAt(row).findViewById(R.id.container).performClick();
                    Intent search = shadowOf(activity).getNextStartedActivity();
                    // Web searchers send a data URI, while app searchers send a package, component
                    // and query extra. Both become one string, so the same site check and
                    // encoded-query ending apply to every searcher.
                    String sent = search.getData() != null ? search.getDataString()
                            : search.getPackage() + search.getComponent() + "?" + URLEncoder.encode(search.getStringExtra(SearchManager.QUERY));
                    assertTrue(name + ": " + sent, sent.contains(sites.get(name)) && sent.endsWith(URLEncoder.encode(rowTexts(activity).get(row))));
                }
                // In the second pass YouTube is recorded as "YouTube app", keeping it apart from
                // the first pass's web searcher in the final set.
                opened.add(name + (pass == 1 && name.equals("YouTube") ? " app" : ""));
                // Back must return to the grid so the next tile can be found by its name.
                activity.onBackPressed();
            }
        }

        Set<String> expected = new HashSet<>(sites.keySet());
        expected.add("YouTube app");
        // Every mapped searcher, plus the YouTube app one, must have been opened in one of the two
        // passes.
        assertEquals(expected, opened);
    }

    @Test
    public void ebayOpensNothingOnceTheCountryLeavesItsSet() {
        addRecognizer();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.IntentForResult request = tapTile(activity, "Ebay");

        // The country changes after the request starts but before the result arrives; tapping the
        // phrase must then start nothing.
        RuntimeEnvironment.setQualifiers("ja-rJP");
        speak(activity, request, "camera");
        list(activity).getChildAt(0).findViewById(R.id.container).performClick();

        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void topResultOpensAtOnceWhenChoicesAreOff() {
        addRecognizer();
        // commit writes synchronously, so the preference is in place before the activity reads it.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("pref_show_recognition_choices", false).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        speak(activity, tapTile(activity, "Bing"), "best pizza", "best pizzas");

        // With choices off, only the first phrase is searched, with spaces encoded as plus, and
        // the grid stays showing.
        assertEquals("https://www.bing.com/search?q=best+pizza", shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(list(activity).getAdapter() instanceof SearcherRecyclerAdapter);
    }

    @Test
    public void spokenAppNameListsMatchingAppsAndLaunchesTheChosenOne() throws Exception {
        addRecognizer();
        installLauncherApp("com.example.camerapro", "Camera Pro");
        installLauncherApp("com.example.camera", "Camera");
        while (!App.getInstance().listLoaded) Thread.sleep(10);
        // The wait above lets the app's first load finish; reloading then picks up the two apps
        // just installed.
        App.getInstance().loadRunnableApps();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        speak(activity, tapTile(activity, "App"), "camera");
        awaitResults(activity);
        // The exact name comes first, then the longer name that contains the word.
        assertEquals(Arrays.asList("Camera", "Camera Pro"), rowTexts(activity));
        // Row 1 is "Camera Pro", so the launch must name that package's main activity.
        list(activity).getChildAt(1).findViewById(R.id.container).performClick();

        Intent launch = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, launch.getAction());
        assertEquals(new ComponentName("com.example.camerapro", "com.example.camerapro.MainActivity"), launch.getComponent());
    }

    @Test
    public void unmatchedAppNameShowsEmptyResults() throws Exception {
        addRecognizer();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        speak(activity, tapTile(activity, "App"), "zzxq");
        awaitResults(activity);

        assertEquals(0, list(activity).getAdapter().getItemCount());
        // After an empty search the progress bar is expected to be INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.progress_bar).getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void menuOpensSortAndHideForResultAndSettings() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView.Adapter grid = list(activity).getAdapter();

        shadowOf(activity).clickMenuItem(R.id.sort_and_hide);
        ShadowActivity.IntentForResult sort = shadowOf(activity).getNextStartedActivityForResult();
        // The sort screen must be opened with request code 228, and a RESULT_OK answer must
        // rebuild the grid with a new adapter.
        assertEquals(228, sort.requestCode);
        assertEquals(SortAndHideActivity.class.getName(), sort.intent.getComponent().getClassName());
        shadowOf(activity).receiveResult(sort.intent, Activity.RESULT_OK, null);
        assertNotSame(grid, list(activity).getAdapter());

        shadowOf(activity).clickMenuItem(R.id.open_settings);
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wakePhraseIsCutFromEachPhraseButABareOneStays() {
        addRecognizer();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        speak(activity, tapTile(activity, "Bing"), "Okay Google pizza near me", "ok google");

        // A phrase made only of the wake words is kept whole rather than being cut to an empty
        // row.
        assertEquals(Arrays.asList("pizza near me", "ok google"), rowTexts(activity));
    }
}
