package com.belnovik.voice_launcher.ads.admob;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.belnovik.voice_launcher.App;
import com.belnovik.voice_launcher.R;

import nativeads.LoadedNativeAd;
import nativeads.NativeAdConfigurator;
import nativeads.NativeAdSource;

import admobads.AdMobLoadedNativeAd;

/**
 * Fills a NativeAdView with an AdMob native ad, then caps the content height and the ad's overall
 * height.
 */
public class MainNativeAdConfigurator extends NativeAdConfigurator {
  @BindView(R.id.native_ad_content) View mNativeAdContent;
  @BindView(R.id.native_ad_media) MediaView mMediaView;
  @BindView(R.id.native_ad_main) ImageView mMain;
  @BindView(R.id.native_ad_headline) TextView mAdHeadline;
  @BindView(R.id.native_ad_body) TextView mAdBody;
  @BindView(R.id.native_ad_call_to_action) Button mAdCallToAction;

  private final NativeAdView nativeAdView;
  // The clamp listeners of the last configure call, replaced by the next one.
  private ViewTreeObserver.OnGlobalLayoutListener contentLayoutListener;
  private ViewTreeObserver.OnGlobalLayoutListener containerLayoutListener;

  /**
   * Binding must come before mMain is touched. mMain is hidden because media is shown through
   * mMediaView.
   */
  public MainNativeAdConfigurator(NativeAdView nativeAdView) {
    ButterKnife.bind(this, nativeAdView);
    this.nativeAdView = nativeAdView;

    mMain.setVisibility(View.GONE);
  }

  @Override
  public void configure(NativeAdSource adSource, LoadedNativeAd loadedAd) {
    // The loaded ad must be an AdMobLoadedNativeAd, or this cast throws ClassCastException.
    NativeAd ad = ((AdMobLoadedNativeAd) loadedAd).getNativeAd();

    // Crop media images so they fill the media view
    mMediaView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
      // Only ImageView children are adjusted. Any other child added to the media view is left as
      // it is.
      private static void onAttach(View target, View childView) {
        if (childView instanceof ImageView) {
          ImageView imageView = (ImageView) childView;
          // CENTER_CROP is re-applied on every layout of the image, so a scale type set elsewhere
          // is overwritten on the next layout.
          imageView.addOnLayoutChangeListener((curView, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            onLayoutChange(imageView, left, top, right, bottom);
          });
          imageView.setAdjustViewBounds(true);
        }
      }

      private static void onLayoutChange(ImageView imageView, int left, int top, int right, int bottom) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
      }

      @Override
      public void onChildViewAdded(View parent, View child) {
        onAttach(parent, child);
      }

      @Override
      public void onChildViewRemoved(View parent, View child) {}
    });

    // Set the media view. Media content is populated in the media view once
    // nativeAdView.setNativeAd() is called.
    nativeAdView.setMediaView(mMediaView);

    // Set other ad materials.
    nativeAdView.setHeadlineView(mAdHeadline);
    nativeAdView.setBodyView(mAdBody);
    // The casts below get these views back through the NativeAdView getters, so registering them
    // must come first.
    nativeAdView.setCallToActionView(mAdCallToAction);

    ((TextView) nativeAdView.getHeadlineView()).setText(ad.getHeadline());
    ((TextView) nativeAdView.getBodyView()).setText(ad.getBody());
    ((Button) nativeAdView.getCallToActionView()).setText(ad.getCallToAction());

    // Call this method after all assets have been populated in the NativeAdView.
    try {
      // A failure here is logged and swallowed, so the height limits below are still applied.
      nativeAdView.setNativeAd(ad);
    } catch (Exception ex) {
      App.getAnalytics().logException(ex);
    }

    // The content is capped at an absolute pixel height taken from resources.
    int maxContentHeight = mNativeAdContent.getResources().getDimensionPixelSize(R.dimen.main_native_ad_content_max_height);
    applyMaxHeight(mNativeAdContent, maxContentHeight);

    // The whole ad may exceed the content by this extra. For example, content measuring 300 px
    // with an extra of 40 px lets the ad grow to 340 px.
    int maxContentHeightExtra = nativeAdView.getResources().getDimensionPixelSize(R.dimen.main_native_ad_container_max_height_extra);
    applyMaxHeightRelative(nativeAdView, mNativeAdContent, maxContentHeightExtra);
  }

  /**
   * Resets the height to wrap_content so the view measures its natural height, then clamps it once
   * measured.
   */
  private void applyMaxHeight(View adContent, int maxHeight) {
    // Make sure the content can calculate its height up how it has to be but cut off when higher than max.
    ViewGroup.LayoutParams oriAdLayoutParams = adContent.getLayoutParams();
    oriAdLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    adContent.setLayoutParams(oriAdLayoutParams);

    // Clamps the height once the view has been measured.
    Runnable runOnEqualSize = () -> clampHeight(adContent, maxHeight);

    ViewTreeObserver observer = adContent.getViewTreeObserver();
    // This listener fires once and returns false, which cancels that draw pass so the clamped
    // height is in place before the ad is first drawn.
    observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
      @Override
      public boolean onPreDraw() {
        ViewTreeObserver thisObserver = adContent.getViewTreeObserver();
        thisObserver.removeOnPreDrawListener(this);
        runOnEqualSize.run();
        return false;
      }
    });

    // The clamp runs after every layout pass. The next configure call replaces this listener.
    observer.removeOnGlobalLayoutListener(contentLayoutListener);
    observer.addOnGlobalLayoutListener(contentLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        runOnEqualSize.run();
      }
    });
  }

  /**
   * Only shrinks the view. A view at or below maxHeight keeps its current layout params.
   */
  private static void clampHeight(View view, int maxHeight) {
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

  /**
   * A zero content height means the content is not measured yet. Clamping then would squeeze the
   * container down to just the extra.
   */
  private static void clampHeightRelative(View controlView, View resizeView, int maxHeightExtra) {
    int maxHeight = controlView.getMeasuredHeight();
    if (maxHeight <= 0) {
      return;
    }

    // For example, with content at 300 and an extra of 40, a container measuring 360 is fixed at
    // 340, while one measuring 320 is left alone.
    if (resizeView.getMeasuredHeight() > maxHeight + maxHeightExtra) {
      ViewGroup.LayoutParams oriAdLayoutParams = resizeView.getLayoutParams();
      oriAdLayoutParams.height = maxHeight + maxHeightExtra;
      resizeView.setLayoutParams(oriAdLayoutParams);
    }
  }
}
