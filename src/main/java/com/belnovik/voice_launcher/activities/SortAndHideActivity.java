/*
 * Lets the user reorder searchers by drag and drop and switch each one on or off. Each toggle is
 * written to RankStore straight away through the adapter's listener. The full order is written in
 * onPause, with each searcher's list index stored as its position. Back and home both finish with
 * RESULT_OK only if a toggle or reorder happened, and MainActivity uses that result to rebuild its
 * grid.
 */
package com.belnovik.voice_launcher.activities;

import app.rank.RankStore;
import app.search.SearchProvider;
import app.search.SearchProviderRegistry;

import base.BaseActivity;

import decorations.ListDividerDecoration;

import dragdrop.DragDropManager;

import insets.InsetsHelper;

import timber.log.Timber;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.EdgeToEdge;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.belnovik.voice_launcher.R;
import com.belnovik.voice_launcher.adapters.SearcherSortingRecyclerAdapter;

import java.util.List;

public class SortAndHideActivity
        extends BaseActivity
        implements SearcherSortingRecyclerAdapter.OnSortingChangeListener {
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView = null;
    private ListDividerDecoration itemDecoration;
    private SearcherSortingRecyclerAdapter searcherAdapter;
    /**
     * Once set to true it stays true for the life of the activity, even if the user reverts a
     * change.
     */
    private boolean hasChanges = false;

    public static Intent createIntent(Context context) {
        return new Intent(context, SortAndHideActivity.class);
    }

    /**
     * One toggle followed by back gives RESULT_OK. Leaving without touching anything gives
     * RESULT_CANCELED, so the caller keeps its current list.
     */
    private void finishWithResult() {
        int resultCode = hasChanges ? RESULT_OK : RESULT_CANCELED;
        Timber.tag("listChanged").d(String.valueOf(hasChanges));
        setResult(resultCode);
        finish();
    }

    @Override
    public void onStarToggled(SearchProvider searcher, boolean enabled) {
        RankStore.getInstance().setEnabled(this, searcher, enabled);
        hasChanges = true;
    }

    @Override
    public void onOrderChanged() {
        hasChanges = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);

        InsetsHelper.apply(this, null, null);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        itemDecoration = new ListDividerDecoration(this);
        // The drag manager wraps the adapter before it is set and is attached to the RecyclerView
        // afterwards, so drag events reach the sorting adapter through the wrapper.
        DragDropManager dragDropManager = new DragDropManager();

        final List<SearchProvider> searchers = new SearchProviderRegistry().getProviders(this, true);
        searcherAdapter = new SearcherSortingRecyclerAdapter(searchers, this);
        mRecyclerView.setAdapter(dragDropManager.wrapAdapter(searcherAdapter));
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator())
                .setSupportsChangeAnimations(false);
        dragDropManager.attachRecyclerView(mRecyclerView);

        // Back goes through finishWithResult, so it reports changes the same way the home button
        // does.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finishWithResult();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finishWithResult();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Positions are saved on every pause, not only on exit, so the stored order always matches the
     * screen. With three searchers the positions written are 0, 1 and 2 in displayed order.
     */
    @Override
    protected void onPause() {
        super.onPause();
        final RankStore rankStore = RankStore.getInstance();
        final List<SearchProvider> newOrder = searcherAdapter.getItems();

        for (int i = 0; i < newOrder.size(); i++) {
            rankStore.setPriority(this, newOrder.get(i), i);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_sort_and_hide;
    }
}
