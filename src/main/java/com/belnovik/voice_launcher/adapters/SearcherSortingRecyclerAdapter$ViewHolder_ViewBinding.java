/*
 * Attaches the container, image, text, star checkbox and drag handle views of a sorting row to its
 * holder's fields, and detaches all five again on unbind.
 */
package com.belnovik.voice_launcher.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnovik.voice_launcher.R;

public class SearcherSortingRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SearcherSortingRecyclerAdapter.ViewHolder target;

    public SearcherSortingRecyclerAdapter$ViewHolder_ViewBinding(SearcherSortingRecyclerAdapter.ViewHolder target,
            View source) {
        this.target = target;

        target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
        // Each lookup fails if the row layout lacks the id. The typed lookups for the image, text
        // and star also fail when the view found has a different type, so the star must be a
        // CheckBox.
        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
        target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
        target.starView = Utils.findRequiredViewAsType(source, R.id.starView, "field 'starView'", CheckBox.class);
        target.dragHandleView = Utils.findRequiredView(source, R.id.dragHandleView, "field 'dragHandleView'");
    }

    @Override
    public void unbind() {
        SearcherSortingRecyclerAdapter.ViewHolder target = this.target;
        // Clearing target before the fields makes a second unbind call throw instead of running
        // twice on the same holder.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.container = null;
        target.imageView = null;
        target.textView = null;
        target.starView = null;
        target.dragHandleView = null;
    }
}
