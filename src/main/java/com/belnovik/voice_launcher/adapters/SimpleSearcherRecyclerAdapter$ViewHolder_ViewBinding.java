/*
 * Attaches the container, image and text views of a simple-searcher row to its holder's fields,
 * and detaches them again on unbind.
 */
package com.belnovik.voice_launcher.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnovik.voice_launcher.R;

public class SimpleSearcherRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SimpleSearcherRecyclerAdapter.ViewHolder target;

    public SimpleSearcherRecyclerAdapter$ViewHolder_ViewBinding(SimpleSearcherRecyclerAdapter.ViewHolder target,
            View source) {
        this.target = target;

        // Each lookup fails if the row layout lacks the id, and the typed lookups also fail if the
        // view found has another type.
        target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
        target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    }

    @Override
    public void unbind() {
        SimpleSearcherRecyclerAdapter.ViewHolder target = this.target;
        // Clearing target first makes a second unbind call throw instead of nulling the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.container = null;
        target.imageView = null;
        target.textView = null;
    }
}
