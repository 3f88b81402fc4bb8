package screens;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.belnovik.voice_launcher.R;

/**
 * The settings list of SettingsActivity. Each preference stores under its key; SettingsActivity's
 * static helpers read back the startup searcher, quick search and recognition choices.
 */
public class SettingsFragment extends PreferenceFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }
}
