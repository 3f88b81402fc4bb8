/*
 * Connects the onboarding done button to NewIntroActivity.onClickedGetStarted through a debouncing
 * click listener. unbind removes that listener and drops both references, and throws if it is
 * called twice.
 */
package com.belnovik.voice_launcher.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnovik.voice_launcher.R;

public class NewIntroActivity_ViewBinding implements Unbinder {
    private NewIntroActivity target;

    /**
     * Kept so unbind can clear the listener on the same view it was set on.
     */
    private View getStartedButton;

    public NewIntroActivity_ViewBinding(NewIntroActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btnOnboardingDone, "method 'onClickedGetStarted'");
        getStartedButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickedGetStarted(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        getStartedButton.setOnClickListener(null);
        getStartedButton = null;
    }
}
