/*
 * Fills the six view fields of the AdMob MainNativeAdConfigurator from source by id. Every field
 * is checked against its type except mNativeAdContent, which is taken as a plain View. unbind
 * clears all six and forgets the configurator, and it may run only once, because a repeat throws
 * IllegalStateException.
 */
package com.belnovik.voice_launcher.ads.admob;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.nativead.MediaView;
import com.belnovik.voice_launcher.R;

public class MainNativeAdConfigurator_ViewBinding implements Unbinder {
  private MainNativeAdConfigurator target;

  public MainNativeAdConfigurator_ViewBinding(MainNativeAdConfigurator target, View source) {
    this.target = target;

    // Only presence is checked here, since the configurator just reads this view's resources,
    // layout params and measured height.
    target.mNativeAdContent = Utils.findRequiredView(source, R.id.native_ad_content, "field 'mNativeAdContent'");
    target.mMediaView = Utils.findRequiredViewAsType(source, R.id.native_ad_media, "field 'mMediaView'", MediaView.class);
    target.mMain = Utils.findRequiredViewAsType(source, R.id.native_ad_main, "field 'mMain'", ImageView.class);
    target.mAdHeadline = Utils.findRequiredViewAsType(source, R.id.native_ad_headline, "field 'mAdHeadline'", TextView.class);
    target.mAdBody = Utils.findRequiredViewAsType(source, R.id.native_ad_body, "field 'mAdBody'", TextView.class);
    target.mAdCallToAction = Utils.findRequiredViewAsType(source, R.id.native_ad_call_to_action, "field 'mAdCallToAction'", Button.class);
  }

  @Override
  public void unbind() {
    MainNativeAdConfigurator target = this.target;
    // A null target marks bindings that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNativeAdContent = null;
    target.mMediaView = null;
    target.mMain = null;
    target.mAdHeadline = null;
    target.mAdBody = null;
    target.mAdCallToAction = null;
  }
}
