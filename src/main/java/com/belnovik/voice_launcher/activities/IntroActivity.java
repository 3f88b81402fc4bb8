/*
 * Runs a four-slide introduction built on AppIntro2 and logs analytics events when it starts, for
 * each new slide reached, on skip and on finish, then opens the main activity and closes itself.
 * The intro is recorded as seen in shared preferences as soon as onCreate runs, before the user
 * gets through it. Slides call back through two listener interfaces: a next request simulates a
 * tap on the library's next button, and a finish request only sets a flag that onResume acts on.
 * hasSeenIntro and markIntroSeen read and write the same preference file and key, so other screens
 * can use them to decide whether to launch the intro.
 */
package com.belnovik.voice_launcher.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.github.paolorotolo.appintro.AppIntro2;
import com.belnovik.voice_launcher.App;
import com.belnovik.voice_launcher.R;

import java.util.HashSet;
import java.util.Set;

import intro.AppIntroSlide;
import intro.ShareSlide;

public class IntroActivity extends AppIntro2 implements ShareSlide.Listener, AppIntroSlide.Listener {

    /**
     * Set by onFinishRequested and read in onResume, which delays leaving the intro until the
     * activity is back in the foreground.
     */
    private boolean finishOnResume = false;
    /**
     * Holds the toString of each slide fragment reached, so its size is the count of distinct
     * slides seen.
     */
    private Set<String> seenSlides = new HashSet<>();
    /**
     * Assigned in onCreate, so onNextRequested only works after creation.
     */
    private ImageView nextButton;

    /**
     * Finishing right after starting the main activity takes the intro off the back stack.
     */
    private void startMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * Logs the completion event, then leaves. It is reached from both the Done button and a
     * deferred finish request.
     */
    private void markIntroFinished() {
        App.getAnalytics().logEvent("reached_end_of_intro");

        // open main activity
        startMainActivity();
    }

    /**
     * Returns false until markIntroSeen has written the flag, including on a first install.
     */
    public static boolean hasSeenIntro(@NonNull Context context) {
        SharedPreferences prefs = context.getSharedPreferences("PREF_INTRO", Context.MODE_PRIVATE);
        return prefs.getBoolean("PREFS_KEY_HAS_SEEN_INTRO", false);
    }

    /**
     * apply() writes to disk in the background, but later reads in the same process already see
     * the new value.
     */
    public static void markIntroSeen(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("PREF_INTRO", Context.MODE_PRIVATE).edit();
        editor.putBoolean("PREFS_KEY_HAS_SEEN_INTRO", true);
        editor.apply();
    }

    @Override
    public void onNextRequested() {
        // Simulates a tap on the library's own next button so the normal paging and transition
        // logic runs.
        nextButton.callOnClick();
    }

    @Override
    public void onFinishRequested() {
        // don't leave yet, finish once the activity resumes
        finishOnResume = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The intro draws its own full-screen UI, so the action bar is hidden. The call assumes
        // the theme provides one.
        getSupportActionBar().hide();

        // Mark intro as seen
        markIntroSeen(this);

        // Hide skip button
        showSkipButton(false);

        // Use the arrow icon for the next button
        nextButton = findViewById(R.id.next);
        // findViewById looks up the library's next button by R.id.next. The lookup must run after
        // super.onCreate has set the library's layout.
        nextButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow));

        // track intro started
        App.getAnalytics().logEvent("started_intro");

        // Slides appear in the order they are added here.
        addSlide(AppIntroSlide.newInstance(getString(R.string.NUE_Slide_1_Title), getString(R.string.NUE_Slide_1_Text), R.drawable.nue_1, Color.parseColor("#4D48A5")));
        addSlide(AppIntroSlide.newInstance(getString(R.string.NUE_Slide_2_Title), getString(R.string.NUE_Slide_2_Text), R.drawable.nue_2, Color.parseColor("#CC333F")));
        addSlide(AppIntroSlide.newInstance(getString(R.string.NUE_Slide_4_Title), getString(R.string.NUE_Slide_4_Text), R.drawable.nue_4, Color.parseColor("#EB6841")));

        // The share slide is the last slide. Setting the listener routes its next and finish
        // requests back to this activity.
        ShareSlide shareSlide = ShareSlide.newInstance(getString(R.string.intro_share_title), getString(R.string.intro_share_desc), R.drawable.nue_4,
                Color.parseColor("#007CB1"));
        shareSlide.setListener(this);
        addSlide(shareSlide);

        setColorTransitionsEnabled(true);

    }

    @Override
    public void onDonePressed(Fragment currentFragment) {
        // The superclass handles the button first, then the intro is logged as finished and
        // closed.
        super.onDonePressed(currentFragment);
        // track user finished intro
        markIntroFinished();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // only finish after resume
        if (finishOnResume) markIntroFinished();
    }

    @Override
    public void onSkipPressed(Fragment currentFragment) {
        super.onSkipPressed(currentFragment);
        // track that they skipped
        App.getAnalytics().logEvent("skipped_intro");
        // open main activity directly
        startMainActivity();
    }

    @Override
    public void onSlideChanged(@Nullable Fragment oldFragment, @Nullable Fragment newFragment) {
        super.onSlideChanged(oldFragment, newFragment);

        if (newFragment != null) {
            // Fragment instances are told apart by their toString. For example, visiting slides 1,
            // 2, 1 and then 3 logs intro_saw_slide_1, _2 and _3, with no event for the revisit.
            final String fragmentName = newFragment.toString();
            // only track a slide once
            if (!seenSlides.contains(fragmentName)) {
                // mark this slide as seen
                seenSlides.add(fragmentName);
                // track the number of slides seen. (not the exact slide itself)
                App.getAnalytics().logEvent("intro_saw_slide_" + seenSlides.size());
            }
        }
    }
}
