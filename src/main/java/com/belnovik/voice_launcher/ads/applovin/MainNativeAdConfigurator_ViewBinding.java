/*
 * Fills the four bound fields of the AppLovin MainNativeAdConfigurator from source by id.
 * mNativeAdContent and mAdMediaGroup are taken as plain Views, while mMediaView and mMain are
 * checked against their types. unbind clears them along with the configurator reference and throws
 * on a second call.
 */
package com.belnovik.voice_launcher.ads.applovin;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.nativead.MediaView;
import com.belnovik.voice_launcher.R;

public class MainNativeAdConfigurator_ViewBinding implements Unbinder {
  private MainNativeAdConfigurator target;

  public MainNativeAdConfigurator_ViewBinding(MainNativeAdConfigurator target, View source) {
    this.target = target;

    target.mNativeAdContent = Utils.findRequiredView(source, R.id.native_ad_content, "field 'mNativeAdContent'");
    target.mAdMediaGroup = Utils.findRequiredView(source, R.id.native_ad_media_group, "field 'mAdMediaGroup'");
    // The lookup fails unless the view at this id is a Google ads MediaView.
    target.mMediaView = Utils.findRequiredViewAsType(source, R.id.native_ad_media, "field 'mMediaView'", MediaView.class);
    target.mMain = Utils.findRequiredViewAsType(source, R.id.native_ad_main, "field 'mMain'", ImageView.class);
  }

  @Override
  public void unbind() {
    MainNativeAdConfigurator target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNativeAdContent = null;
    target.mAdMediaGroup = null;
    target.mMediaView = null;
    target.mMain = null;
  }
}
