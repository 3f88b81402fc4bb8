/*
 * Builds a titled dialog whose body is a RecyclerView of the providers that SearchProviderRegistry
 * returns when called with false. A tap calls back the host activity and then dismisses the
 * dialog. The list is queried afresh each time the view is created, so provider changes show the
 * next time the dialog opens.
 */
package com.belnovik.voice_launcher.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnovik.voice_launcher.R;
import com.belnovik.voice_launcher.adapters.SimpleSearcherRecyclerAdapter;
import com.belnovik.voice_launcher.searchers.Searcher;

import app.search.SearchProviderRegistry;

/**
 * Lists the enabled searchers; the tapped one goes to the hosting activity, which must implement
 * SearcherListener, and the dialog closes.
 */
public class SearcherDialogFragment extends DialogFragment {

    public interface SearcherListener {
        void onSearcherSelected(Searcher searcher);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The title goes on the dialog here because onCreateView returns only the list.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setTitle(R.string.choose_searcher);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.dialog_pick_searcher, container, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new SimpleSearcherRecyclerAdapter(
                new SearchProviderRegistry().getProviders(requireContext(), false), searcher -> {
                    ((SearcherListener) requireActivity()).onSearcherSelected(searcher);
                    // Dismissed after the callback, so the host handles the choice while the
                    // fragment is still attached.
                    dismiss();
                }));
        return recyclerView;
    }
}
