/*
 * A settings entry whose dialog lists search providers and makes the tapped one the startup search
 * app. The dialog has only a cancel button. A row tap reaches selectSearcher through the adapter,
 * which saves the choice via SettingsActivity, refreshes the summary and dismisses the dialog. The
 * preference persists nothing itself, and its summary is read from SettingsActivity on creation
 * and each time the dialog view binds.
 */
package com.belnovik.voice_launcher.ui;

import android.content.Context;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnovik.voice_launcher.R;
import com.belnovik.voice_launcher.activities.SettingsActivity;
import com.belnovik.voice_launcher.adapters.SimpleSearcherRecyclerAdapter;
import com.belnovik.voice_launcher.searchers.Searcher;

import java.util.Collections;
import java.util.List;

import app.search.SearchProvider;
import app.search.SearchProviderRegistry;

public class StartupSearcher2Preference extends DialogPreference {

    private RecyclerView recyclerView;
    private SimpleSearcherRecyclerAdapter adapter;

    public StartupSearcher2Preference(Context context, AttributeSet attrs) {
        super(context, attrs);

        updateSummary();
        setNegativeButtonText(android.R.string.cancel);
        // Null removes the OK button, because tapping a row already applies the choice and closes
        // the dialog.
        setPositiveButtonText(null);

        setPersistent(false);
    }

    @Override
    protected void onBindDialogView(View view) {
        super.onBindDialogView(view);

        // Refreshes the summary every time the dialog opens.
        updateSummary();
    }

    @Override
    protected View onCreateDialogView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View dialogView = inflater.inflate(R.layout.dialog_pick_searcher, null, false);

        recyclerView = dialogView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        SearchProviderRegistry registry = new SearchProviderRegistry();
        List<SearchProvider> searchers = registry.getProviders(getContext(), false);
        // Collections.sort is stable, so searchers with the same availability keep the
        // registry's order.
        Collections.sort(searchers, StartupSearcher2Preference::compareSearchers);

        adapter = new SimpleSearcherRecyclerAdapter(searchers, this::selectSearcher);

        recyclerView.setAdapter(adapter);

        return recyclerView;
    }

    private void selectSearcher(SearchProvider searcher){
        SettingsActivity.setStartupSearchApp(getContext(), searcher);
        updateSummary();
        getDialog().dismiss();
    }

    private void updateSummary(){
        setSummary(SettingsActivity.getStartupSearchApp(getContext()).getName(getContext()));
    }

    // Searchers that report themselves available come first
    private static int compareSearchers(Searcher lhs, Searcher rhs){
        // Negation maps available to false, which sorts first. An available lhs against an
        // unavailable rhs gives compare(false, true) = -1.
        return Boolean.compare(!lhs.isAvailable(), !rhs.isAvailable());
    }
}
