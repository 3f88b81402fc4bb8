// Stand-in for AttributionPresenter com.franmontiel.attributionpresenter.AttributionPresenter (not on Maven Central):
// an adapter with a row per attribution (name, notices, licenses); tapping the row opens the website, tapping the
// license line opens the first license's text.
package com.franmontiel.attributionpresenter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.franmontiel.attributionpresenter.entities.Attribution;
import com.franmontiel.attributionpresenter.entities.License;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AttributionPresenter {
    private final Context context;
    private final List<Attribution> attributions;

    private AttributionPresenter(Context context, List<Attribution> attributions) {
        this.context = context;
        this.attributions = attributions;
    }

    public ArrayAdapter<Attribution> getAdapter() {
        return new ArrayAdapter<Attribution>(context, android.R.layout.simple_list_item_2, android.R.id.text1, attributions) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = convertView != null ? convertView : LayoutInflater.from(getContext())
                        .inflate(android.R.layout.simple_list_item_2, parent, false);
                Attribution a = getItem(position);
                List<String> names = new ArrayList<>();
                for (License l : a.getLicenses()) names.add(l.getName());
                ((TextView) row.findViewById(android.R.id.text1)).setText(a.getName());
                TextView details = row.findViewById(android.R.id.text2);
                details.setText(TextUtils.join("\n", a.getCopyrightNotices()) + "\n" + TextUtils.join(", ", names));
                row.setOnClickListener(v -> open(a.getWebsite()));
                details.setOnClickListener(v -> open(a.getLicenses().isEmpty() ? a.getWebsite() : a.getLicenses().get(0).getTextUrl()));
                return row;
            }
        };
    }

    private void open(String url) {
        if (TextUtils.isEmpty(url)) return;
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException ignored) {
        }
    }

    public static class Builder {
        private final Context context;
        private final List<Attribution> attributions = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addAttributions(Attribution... attributions) {
            this.attributions.addAll(Arrays.asList(attributions));
            return this;
        }

        public AttributionPresenter build() {
            return new AttributionPresenter(context, attributions);
        }
    }
}
