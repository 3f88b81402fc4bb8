/*
 * Settings screen that hosts SettingsFragment, plus static helpers that other screens call to read
 * and write the same default SharedPreferences keys. The helpers need only a Context, so they work
 * without this activity running. onCreate adds the fragment, registers a preference listener and
 * makes back finish the screen.
 */
package com.belnovik.voice_launcher.activities;

import app.search.SearchProvider;
import app.search.SearchProviderRegistry;

import base.BaseActivity;

import insets.InsetsHelper;

import screens.SettingsFragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.EdgeToEdge;
import androidx.core.app.NavUtils;

import com.belnovik.voice_launcher.R;

public class SettingsActivity extends BaseActivity {
    /**
     * Responds only to the two trend-notification keys; any other key falls through the switch.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener preferenceListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            switch (key) {
                case "pref_notify_daily_trends":
                    sharedPreferences.getBoolean("pref_notify_daily_trends", true);
                    break;
                case "pref_notify_weekly_trends":
                    sharedPreferences.getBoolean("pref_notify_weekly_trends", true);
                    break;
            }
        }
    };

    public static Intent createIntent(Context context) {
        return new Intent(context, SettingsActivity.class);
    }

    /**
     * Reads the stored key, which is null when it has never been set, and resolves it with
     * SearchProviderRegistry.getProvider. That method decides what a null or unknown key returns.
     */
    public static SearchProvider getStartupSearchApp(Context context) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        final String key = prefs.getString("pref_startup_search_app", null);
        return new SearchProviderRegistry().getProvider(context, key);
    }

    public static boolean isQuickSearchEnabled(Context context) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Quick search stays off until the preference is written.
        return prefs.getBoolean("pref_enable_quick_search", false);
    }

    /**
     * Stores the searcher's key so getStartupSearchApp can resolve it back. commit writes
     * synchronously, so a read right after sees the new value.
     */
    public static void setStartupSearchApp(Context context, SearchProvider searcher) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putString("pref_startup_search_app", searcher.getKey(context));
        editor.commit();
    }

    public static boolean shouldShowRecognitionChoices(Context context) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Recognition choices are shown by default when the preference is unset.
        return prefs.getBoolean("pref_show_recognition_choices", true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        InsetsHelper.apply(this, null, null);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The fragment is added before the listener is registered, and the transaction is built
        // and then committed with commit().
        getFragmentManager().beginTransaction()
                .replace(R.id.contentContainer, new SettingsFragment())
                .commit();
        // The listener is kept in a field because SharedPreferences holds registered listeners
        // only weakly.
        PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(preferenceListener);

        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                NavUtils.navigateUpFromSameTask(this);
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns 0; this screen sets its own layout with setContentView in onCreate.
     */
    @Override
    protected int getLayoutResId() {
        return 0;
    }
}
