/*
 * Binds MainActivity's annotated view fields from a source view and clears them again. The
 * constructor looks up each id with ButterKnife's required-view helpers, which throw if a view is
 * missing. unbind nulls every field and the target reference, so a second call to unbind throws
 * IllegalStateException.
 */
package com.belnovik.voice_launcher.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnovik.voice_launcher.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mProgressBarView = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBarView'", ProgressBar.class);
        target.mMainContentContainer = Utils.findRequiredView(source, R.id.main_content, "field 'mMainContentContainer'");
        target.mAdViewContainer = Utils.findRequiredView(source, R.id.adViewContainer, "field 'mAdViewContainer'");
        target.mNativeAdViewContainer = Utils.findRequiredViewAsType(source, R.id.native_ad_container, "field 'mNativeAdViewContainer'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local variable before the field is cleared, so the views can
        // still be nulled on it afterwards.
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mProgressBarView = null;
        target.mMainContentContainer = null;
        target.mAdViewContainer = null;
        target.mNativeAdViewContainer = null;
    }
}
