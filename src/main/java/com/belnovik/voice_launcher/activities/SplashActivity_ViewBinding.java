/*
 * Binds SplashActivity's root view and Lottie loading animation from source by id, and unbind
 * clears both fields. Each lookup throws if the id is absent or the view has the wrong type, and
 * the quoted field name is what that error reports.
 */
package com.belnovik.voice_launcher.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belnovik.voice_launcher.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.mRoot = Utils.findRequiredView(source, R.id.root, "field 'mRoot'");
    target.mLoadingAnimation = Utils.findRequiredViewAsType(source, R.id.loadingAnimation, "field 'mLoadingAnimation'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;
    target.mLoadingAnimation = null;
  }
}
