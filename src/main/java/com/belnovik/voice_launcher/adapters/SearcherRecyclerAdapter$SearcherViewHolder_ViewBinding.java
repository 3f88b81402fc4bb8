/*
 * Attaches the container, click region, image and text views of a quick-searcher row to its
 * holder's fields, and detaches all four again on unbind.
 */
package com.belnovik.voice_launcher.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnovik.voice_launcher.R;

public class SearcherRecyclerAdapter$SearcherViewHolder_ViewBinding implements Unbinder {
    private SearcherRecyclerAdapter.SearcherViewHolder target;

    public SearcherRecyclerAdapter$SearcherViewHolder_ViewBinding(SearcherRecyclerAdapter.SearcherViewHolder target,
            View source) {
        this.target = target;

        // Each lookup fails if the row layout lacks the id, and the typed lookups also fail when
        // the view found has a different type.
        target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
        target.clickRegion = Utils.findRequiredView(source, R.id.clickRegion, "field 'clickRegion'");
        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
        target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    }

    @Override
    public void unbind() {
        SearcherRecyclerAdapter.SearcherViewHolder target = this.target;
        // Clearing target first makes a repeated unbind call throw instead of silently nulling the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.container = null;
        target.clickRegion = null;
        target.imageView = null;
        target.textView = null;
    }
}
