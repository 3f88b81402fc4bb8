/*
 * Binds SortAndHideActivity's recycler view field to the view with id recyclerview inside a given
 * root view, and releases that field again on unbind.
 */
package com.belnovik.voice_launcher.activities;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnovik.voice_launcher.R;

public class SortAndHideActivity_ViewBinding implements Unbinder {
    private SortAndHideActivity target;

    public SortAndHideActivity_ViewBinding(SortAndHideActivity target, View source) {
        this.target = target;

        // This fails if the layout has no view with this id, or if that view is not a
        // RecyclerView, so the activity's layout must contain one.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SortAndHideActivity target = this.target;
        // Clearing target before the fields makes a second unbind call throw instead of running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
