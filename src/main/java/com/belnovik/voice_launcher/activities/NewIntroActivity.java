/*
 * Onboarding screen with two slides. On a fresh start it may first open
 * PostPaywallInterstitialActivity without a transition, then adds a text slide and an image slide.
 * The done button and the done callback both end in finishOnboarding, which passes the slide count
 * to the premium rate prompt. Skip only finishes the activity.
 */
package com.belnovik.voice_launcher.activities;

import app.launcher.PremiumFacade;

import base.BaseIntroActivity;

import insets.InsetsHelper;

import screens.ImageSlideFragment;
import screens.IntroSlideFragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.EdgeToEdge;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnovik.voice_launcher.R;

import java.util.HashSet;
import java.util.Set;

public class NewIntroActivity extends BaseIntroActivity {
    private ImageView logoView;
    /**
     * Holds the toString value of each slide the user has reached, without duplicates.
     */
    private Set<String> seenSlides = new HashSet<>();

    public static Intent createIntent(Context context)
    {
        return new Intent(context, NewIntroActivity.class);
    }

    private void finishOnboarding()
    {
        // Passes the size of the inherited fragments list to the rate prompt. The activity is not
        // finished here.
        PremiumFacade.showRatePrompt(this, fragments.size());
    }

    @OnClick(R.id.btnOnboardingDone)
    public void onClickedGetStarted(View view)
    {
        finishOnboarding();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        // Connects the @OnClick handler for the done button through NewIntroActivity_ViewBinding.
        ButterKnife.bind(this);

        InsetsHelper.apply(this, null, null);
        getSupportActionBar().hide();
        logoView = findViewById(R.id.card_logo);

        logoView.setImageDrawable(getResources().getDrawable(R.drawable.ic_mic_circle_black_180dp));
        
        // Checked only when there is no saved state, so recreation after rotation does not open
        // the interstitial a second time.
        if (savedInstanceState == null && PremiumFacade.shouldShowPostPaywallInterstitial())
        {
            startActivity(new Intent(this, PostPaywallInterstitialActivity.class));
            overridePendingTransition(0, 0);
        }
        addSlide(IntroSlideFragment.newInstance(
                getString(R.string.choose_your_search_apps),
                getString(R.string.onboarding_text_1),
                0,
                Color.parseColor("#0084ff")
        ));
        addSlide(ImageSlideFragment.newInstance(
                getString(R.string.onboarding_title_3),
                getString(R.string.onboarding_text_3),
                R.drawable.tour_change_color,
                Color.parseColor("#0084ff")
        ));
    }

    @Override
    public void onDonePressed(androidx.fragment.app.Fragment currentFragment)
    {
        super.onDonePressed(currentFragment);
        finishOnboarding();
    }

    @Override
    public void onSkipPressed(androidx.fragment.app.Fragment currentFragment)
    {
        super.onSkipPressed(currentFragment);
        finish();
    }

    @Override
    public void onSlideChanged(androidx.fragment.app.Fragment oldFragment, androidx.fragment.app.Fragment newFragment)
    {
        super.onSlideChanged(oldFragment, newFragment);

        // A null new slide is ignored, so only real slides are recorded.
        if (newFragment == null)
            return;

        final String slideName = newFragment.toString();

        if (!seenSlides.contains(slideName))
            seenSlides.add(slideName);
    }
}
