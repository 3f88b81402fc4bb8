/*
 * Shows an AppLovin MAX native ad inside a layout the app owns and keeps that layout's height
 * bounded. configure takes the loader from the source and the ad from the loaded result. It then
 * has renderNativeAd wrap adView in a fresh MaxNativeAdView placed in container, and fills the
 * main image itself from a ready drawable or with Glide. After that it sets up two clamps: the
 * content view is capped at a dimension, and adView is capped at the content's measured height
 * plus an extra dimension. Each configure call resets both clamps and swaps in new layout
 * listeners, so one instance can serve successive ads.
 */
package com.belnovik.voice_launcher.ads.applovin;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.nativead.MediaView;
import com.belnovik.voice_launcher.App;
import com.belnovik.voice_launcher.R;

import nativeads.LoadedNativeAd;
import nativeads.NativeAdConfigurator;
import nativeads.NativeAdSource;

import applovinads.AppLovinLoadedNativeAd;
import applovinads.AppLovinNativeAdSource;

public class MainNativeAdConfigurator extends NativeAdConfigurator {
  @BindView(R.id.native_ad_content) View mNativeAdContent;
  @BindView(R.id.native_ad_media_group) View mAdMediaGroup;
  @BindView(R.id.native_ad_media) MediaView mMediaView;
  @BindView(R.id.native_ad_main) ImageView mMain;

  /**
   * The ad layout, wrapped by each rendered MaxNativeAdView, whose height is capped relative to
   * its content.
   */
  private final View adView;
  /**
   * Holds the current MaxNativeAdView, and renderNativeAd empties it before each add.
   */
  private final ViewGroup container;
  // The clamp listeners of the last configure call, replaced by the next one.
  private ViewTreeObserver.OnGlobalLayoutListener contentLayoutListener;
  private ViewTreeObserver.OnGlobalLayoutListener containerLayoutListener;

  public MainNativeAdConfigurator(View adView, ViewGroup container) {
    ButterKnife.bind(this, adView);
    this.adView = adView;
    this.container = container;

    // Images are shown through mMain, so the MediaView is hidden for every ad.
    mMediaView.setVisibility(View.GONE);
  }

  @Override
  public void configure(NativeAdSource adSource, LoadedNativeAd loadedAd) {
    // The source must be an AppLovinNativeAdSource and the loaded ad an AppLovinLoadedNativeAd, or
    // these casts throw.
    MaxNativeAdLoader loader = ((AppLovinNativeAdSource) adSource).getNativeAdLoader();
    MaxAd ad = ((AppLovinLoadedNativeAd) loadedAd).getAd();
    MaxNativeAd maxNativeAd = ad.getNativeAd();

    renderNativeAd(loader, ad, adView, container);

    // A null payload hides the whole ad layout, but the height clamps below still run.
    if (maxNativeAd != null) {
      // An earlier ad without a payload may have hidden the view.
      adView.setVisibility(View.VISIBLE);
      // Cancels any Glide load still pending from the previous ad, so it cannot later overwrite
      // this ad's image.
      Glide.with(adView).clear(mMain);
      if (maxNativeAd.getMainImage() != null) {
        // A drawable already supplied by the SDK is used directly, and otherwise Glide fetches the
        // image from its URI.
        if (maxNativeAd.getMainImage().getDrawable() != null) {
          mMain.setImageDrawable(maxNativeAd.getMainImage().getDrawable());
        } else {
          Glide.with(adView).load(maxNativeAd.getMainImage().getUri()).into(mMain);
        }
        mAdMediaGroup.setVisibility(View.VISIBLE);
      } else {
        mAdMediaGroup.setVisibility(View.GONE);
      }
    } else {
      adView.setVisibility(View.GONE);
    }

    int maxContentHeight = mNativeAdContent.getResources().getDimensionPixelSize(R.dimen.main_native_ad_content_max_height);
    applyMaxHeight(mNativeAdContent, maxContentHeight);

    int maxContentHeightExtra = adView.getResources().getDimensionPixelSize(R.dimen.main_native_ad_container_max_height_extra);
    applyMaxHeightRelative(adView, mNativeAdContent, maxContentHeightExtra);
  }

  private static void renderNativeAd(MaxNativeAdLoader nativeAdLoader, MaxAd nativeAd, View nativeAdView, ViewGroup nativeAdViewContainer) {
    // Drops the MaxNativeAdView from an earlier call, so the container holds at most one wrapper.
    nativeAdViewContainer.removeAllViews();

    // After a former render, adView still sits inside the old wrapper, and a view can have only
    // one parent, so it must be detached before the new wrapper takes it.
    ViewParent parentView = nativeAdView.getParent();
    if (parentView != null) {
      ((ViewGroup) parentView).removeView(nativeAdView);
    }

    // Maps the title, body and call-to-action to ids inside adView so that render can fill them.
    MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(nativeAdView)
        .setTitleTextViewId(R.id.native_ad_headline)
        .setBodyTextViewId(R.id.native_ad_body)
        .setCallToActionButtonId(R.id.native_ad_call_to_action)
        .build();

    MaxNativeAdView maxAdView = new MaxNativeAdView(binder, nativeAdView.getContext());

    // A failed render is logged, and the wrapper is still added to the container.
    try {
      nativeAdLoader.render(maxAdView, nativeAd);
    } catch (Exception ex) {
      App.getAnalytics().logException(ex);
    }

    nativeAdViewContainer.addView(maxAdView);
  }

  private void applyMaxHeight(View adContent, int maxHeight) {
    // Make sure the content can calculate its height up how it has to be but cut off when higher than max.
    ViewGroup.LayoutParams oriAdLayoutParams = adContent.getLayoutParams();
    // Resetting to WRAP_CONTENT drops the cap from an earlier ad, so the next measure gives the
    // natural height.
    oriAdLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    adContent.setLayoutParams(oriAdLayoutParams);

    // Clamps the height once the view has been measured.
    Runnable runOnEqualSize = () -> clampHeight(adContent, maxHeight);

    ViewTreeObserver observer = adContent.getViewTreeObserver();
    // Clamps once before the first draw and returns false to cancel that frame, so the view is
    // drawn again with the new height.
    observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
      @Override
      public boolean onPreDraw() {
        ViewTreeObserver thisObserver = adContent.getViewTreeObserver();
        thisObserver.removeOnPreDrawListener(this);
        runOnEqualSize.run();
        return false;
      }
    });

    // Removes the listener of the previous configure call so that listeners do not pile up, and
    // the new one re-checks the cap after every layout pass.
    observer.removeOnGlobalLayoutListener(contentLayoutListener);
    observer.addOnGlobalLayoutListener(contentLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        runOnEqualSize.run();
      }
    });
  }

  private static void clampHeight(View view, int maxHeight) {
    // The comparison is strict, so once capped the measured height equals maxHeight and the params
    // are not set again. For example, with a max of 300, a measured height of 420 becomes 300, and
    // a measured height of 250 stays WRAP_CONTENT.
    if (view.getMeasuredHeight() > maxHeight) {
      ViewGroup.LayoutParams oriAdLayoutParams = view.getLayoutParams();
      oriAdLayoutParams.height = maxHeight;
      view.setLayoutParams(oriAdLayoutParams);
    }
  }

  private void applyMaxHeightRelative(View adContainer, View adContent, int maxHeightExtra) {
    // Make sure the content can calculate its height up how it has to be but cut off when higher than max.
    ViewGroup.LayoutParams oriAdLayoutParams = adContainer.getLayoutParams();
    oriAdLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    adContainer.setLayoutParams(oriAdLayoutParams);

    // Clamps the container height relative to the content once both have been measured.
    Runnable runOnEqualSize = () -> clampHeightRelative(adContent, adContainer, maxHeightExtra);

    ViewTreeObserver observer = adContainer.getViewTreeObserver();
    observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
      @Override
      public boolean onPreDraw() {
        ViewTreeObserver thisObserver = adContainer.getViewTreeObserver();
        thisObserver.removeOnPreDrawListener(this);
        runOnEqualSize.run();
        return false;
      }
    });

    observer.removeOnGlobalLayoutListener(containerLayoutListener);
    observer.addOnGlobalLayoutListener(containerLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        runOnEqualSize.run();
      }
    });
  }

  private static void clampHeightRelative(View controlView, View resizeView, int maxHeightExtra) {
    int maxHeight = controlView.getMeasuredHeight();
    // A height of zero means the content is not measured yet or is empty, and clamping then would
    // shrink the container to just the extra.
    if (maxHeight <= 0) {
      return;
    }

    // For example, with content at 300 and an extra of 40, a container measured at 380 is set to
    // 340, and one at 330 is left alone.
    if (resizeView.getMeasuredHeight() > maxHeight + maxHeightExtra) {
      ViewGroup.LayoutParams oriAdLayoutParams = resizeView.getLayoutParams();
      oriAdLayoutParams.height = maxHeight + maxHeightExtra;
      resizeView.setLayoutParams(oriAdLayoutParams);
    }
  }
}
