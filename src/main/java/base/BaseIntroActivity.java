package base;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.belnovik.voice_launcher.R;
import com.github.paolorotolo.appintro.AppIntro2;

/**
 * Base of the onboarding screens: the app's intro layout on the AppIntro pager. Opening the intro
 * counts as having seen it; done closes it with RESULT_OK.
 */
public abstract class BaseIntroActivity extends AppIntro2 {
    private static final String PREFS_NAME = "PREF_NEW_INTRO";
    private static final String PREFS_KEY_HAS_SEEN_INTRO = "PREFS_KEY_HAS_SEEN_INTRO";

    public static boolean hasSeenIntro(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(PREFS_KEY_HAS_SEEN_INTRO, false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_intro;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSharedPreferences(PREFS_NAME, MODE_PRIVATE).edit().putBoolean(PREFS_KEY_HAS_SEEN_INTRO, true).apply();
    }

    @Override
    public void onDonePressed(Fragment currentFragment) {
        super.onDonePressed(currentFragment);
        setResult(RESULT_OK);
        finish();
    }
}
