/*
 * Main screen that switches one RecyclerView between two modes: a grid of searcher tiles and a
 * list of search results. VoiceSearchPresenter (controller) runs searches and calls back into the
 * public show, hide and update methods. Both adapters are built over the activity's own
 * searcherModels and searchResults lists, so content changes by refilling those lists rather than
 * by replacing adapters. Whichever adapter is attached to the RecyclerView serves as the mode flag
 * for back handling and state saving. The menu opens sort-and-hide and settings through the
 * presenter; onResume also opens either one whose pending flag is set. A changed searcher list
 * comes back through onActivityResult, which rebuilds the grid.
 */
package com.belnovik.voice_launcher.activities;

import app.launcher.PremiumFacade;
import app.search.GoogleSearcher;
import app.search.SearchProvider;
import app.search.SearchProviderRegistry;

import base.BaseActivity;

import decorations.GridSpacingDecoration;
import decorations.ListDividerDecoration;

import insets.InsetsHelper;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.activity.EdgeToEdge;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.snackbar.Snackbar;
import com.belnovik.voice_launcher.R;
import com.belnovik.voice_launcher.adapters.SearchResultsRecyclerAdapter;
import com.belnovik.voice_launcher.adapters.SearcherRecyclerAdapter;
import com.belnovik.voice_launcher.models.SearchResult;
import com.belnovik.voice_launcher.models.SearcherRecyclerAdapterModel;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity
{
    /**
     * The annotated views are assigned by MainActivity_ViewBinding from the layout and stay
     * non-null only until its unbind runs.
     */
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView = null;

    @BindView(R.id.progress_bar)
    ProgressBar mProgressBarView = null;
    
    @BindView(R.id.main_content)
    View mMainContentContainer = null;

    @BindView(R.id.adViewContainer)
    View mAdViewContainer;

    @BindView(R.id.native_ad_container)
    ViewGroup mNativeAdViewContainer;
    
    /**
     * Built in onCreate with this activity and handed to both adapters, so it must exist before
     * showSearchers or applySearchResultsView runs.
     */
    private VoiceSearchPresenter controller;

    private Menu optionsMenu;
    
    private SearcherRecyclerAdapter searcherAdapter = null;
    private SearchResultsRecyclerAdapter searchResultsAdapter = null;
    private ListDividerDecoration listDecoration;
    private GridSpacingDecoration gridDecoration;
    /**
     * Filled from the registry once, when showSearchers finds it empty, and cleared only when
     * sort-and-hide reports a change.
     */
    private final ArrayList<SearcherRecyclerAdapterModel> searcherModels = new ArrayList<>();
    /**
     * The results adapter is built over this exact list, so it is always changed in place and
     * never reassigned.
     */
    protected final ArrayList<SearchResult> searchResults = new ArrayList<>();
    private boolean resumed;
    private boolean pausedFlag;
    private long lastTime = 0;
    private boolean busy = false;
    /**
     * Registered while the activity is being constructed, because AndroidX requires result
     * launchers to be registered before the activity starts. The grant result is ignored.
     */
    private final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(), isGranted -> {});

    /**
     * onResume reads each of these flags, resets it and then launches the matching screen, so a
     * launch happens only once the activity is resumed.
     */
    protected boolean pendingSettings;
    protected boolean pendingSortAndHide;

    /**
     * Builds a new grid manager each time the grid is shown. The column count comes from the
     * number_of_columns_in_search_list integer resource, and the anonymous callback returns 1 for
     * every position.
     */
    private GridLayoutManager createGridLayoutManager() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,
                getResources().getInteger(R.integer.number_of_columns_in_search_list));
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        return gridLayoutManager;
    }

    public static Intent createIntent(Context context)
    {
        return new Intent(context, MainActivity.class);
    }

    /**
     * Returns the index of the first model whose searcher is a GoogleSearcher, or -1 if there is
     * none. Because the grid adapter shows searcherModels in order, this index is also the adapter
     * position of that tile.
     */
    private int findGoogleSearcherIndex()
    {
        if(searcherModels == null)
            return -1;
        for(int i = 0; i < searcherModels.size(); i++)
        {
            if(searcherModels.get(i).getSearcher() instanceof GoogleSearcher)
                return i;
        }
        return -1;
    }

    public void hideProgress()
    {
        mProgressBarView.setVisibility(View.INVISIBLE);
    }
    
    public void setActionBarTitle(String title)
    {
        getSupportActionBar().setTitle(title);
    }

    /**
     * The default results title is set after the view switch. onCreate relies on this order when
     * it overwrites the title with the saved one.
     */
    public void showSearchResults()
    {
        applySearchResultsView();
        setActionBarTitle(getString(R.string.search_results));
    }
    
    /**
     * Creates the grid adapter lazily and reuses it afterwards; models are loaded from
     * SearchProviderRegistry only when the list is empty. Every call reinstalls the grid layout
     * and decoration, so this is also the way back from the results list.
     */
    public void showSearchers()
    {
        if(searcherAdapter == null)
        {
            if(searcherModels.isEmpty()) {
                List<SearchProvider> searchers = new SearchProviderRegistry().getProviders(this, false);
                for (int i = 0; i < searchers.size(); i++) {
                    searcherModels.add(SearcherRecyclerAdapterModel.createSearcher(searchers.get(i)));
                }
            }

            searcherAdapter = new SearcherRecyclerAdapter(searcherModels, controller);
        }
        mRecyclerView.setLayoutManager(createGridLayoutManager());
        // Both decorations are removed before the grid one is added, so repeated switching between
        // modes never stacks a decoration twice on the RecyclerView.
        mRecyclerView.removeItemDecoration(listDecoration);
        mRecyclerView.removeItemDecoration(gridDecoration);
        mRecyclerView.addItemDecoration(gridDecoration);
        mRecyclerView.setAdapter(searcherAdapter);
        setActionBarTitle(getString(R.string.choose_your_search_apps));
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);

    }

    public void showProgress()
    {
        mProgressBarView.setVisibility(View.VISIBLE);
    }

    /**
     * Replaces the contents of the shared results list in place and refreshes the adapter.
     * searchResultsAdapter must already exist, which requires applySearchResultsView to have run
     * through showSearchResults.
     */
    public void updateSearchResults(List<SearchResult> allResults)
    {
        searchResults.clear();
        searchResults.addAll(allResults);
        searchResultsAdapter.notifyDataSetChanged();
    }
    
    /**
     * Builds the results adapter once over searchResults, then installs a linear layout and the
     * list divider. The adapter left attached here is what onBackPressed and onSaveInstanceState
     * compare against.
     */
    private void applySearchResultsView()
    {
        if(searchResultsAdapter == null)
            searchResultsAdapter = new SearchResultsRecyclerAdapter(searchResults, controller);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.removeItemDecoration(listDecoration);
        mRecyclerView.removeItemDecoration(gridDecoration);
        mRecyclerView.addItemDecoration(listDecoration);
        mRecyclerView.setAdapter(searchResultsAdapter);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Request code 1234 passes the returned intent to the presenter's onSpeechResult; any
        // result that is not OK is ignored.
        if(requestCode == 1234 && resultCode == RESULT_OK)
        {
            controller.onSpeechResult(data);
        }
        // 228: the sort-and-hide screen reported a changed searcher list
        else if (requestCode == 228 && resultCode == RESULT_OK)
        {
            // Dropping both the adapter and the models makes showSearchers rebuild the models from
            // the registry instead of reusing the old ones.
            searcherAdapter = null;
            searcherModels.clear();
            showSearchers();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed()
    {
        // Back is swallowed while busy is set. With results showing it returns to the grid, and
        // only with the grid showing does it close the activity.
        if(busy)
            return;
        else if(mRecyclerView.getAdapter() == searchResultsAdapter)
            showSearchers();
        else
            finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);

        InsetsHelper.apply(this, null, null);

        // The decorations and the presenter must exist before the first show call, because that
        // call removes and adds the decorations and passes the presenter to the adapters.
        listDecoration = new ListDividerDecoration(this);
        gridDecoration = new GridSpacingDecoration(
                getResources().getDimensionPixelOffset(R.dimen.search_results_divider_thickness));

        controller = new VoiceSearchPresenter(this);

        mRecyclerView.setHasFixedSize(true);

        // On recreation the saved results are copied into searchResults before showSearchResults
        // builds its adapter over them. The saved title is applied afterwards, because
        // showSearchResults sets the default title.
        if (savedInstanceState != null)
        {
            searchResults.addAll(savedInstanceState.<SearchResult>getParcelableArrayList("STATE_SEARCH_RESULTS"));

            SearchProvider searcher = savedInstanceState.getParcelable("STATE_SEARCHER");
            controller.setSearcher(searcher);

            boolean shouldShowList = savedInstanceState.getBoolean("STATE_IS_SHOWING_RESULTS");
            if (shouldShowList)
            {
                showSearchResults();
                getSupportActionBar().setTitle(savedInstanceState.getString("STATE_ACTION_BAR_TITLE", ""));
            }
            else
            {
                showSearchers();
            }
        }
        else
        {
            showSearchers();
        }

        final boolean shouldShowCallout = getIntent().getBooleanExtra("PARAM_SHOULD_SHOW_CALLOUT", false);
        if (shouldShowCallout)
        {
            // Posted with a 1 ms delay so it runs after the current message, giving the
            // RecyclerView a chance to bind the tile. If the view holder is still missing, the
            // showcase is skipped.
            mRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showTrainingShowcase();
                }
            }, 1);
        }

        requestNotificationPermission();
    }

    @Override
    protected Dialog onCreateDialog(int id)
    {
        // Dialog id 0 offers to open the app store listing. If no app can handle the store link, a
        // snackbar is shown instead of crashing. Any other id returns null.
        switch (id)
        {
            case 0: // Google app not found: offer to install it
            {
                final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(getString(R.string.alert_google_not_in_app_list))
                        .setCancelable(false)
                        .setPositiveButton(getString(R.string.install), new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int id)
                            {
                                try
                                {
                                    Intent marketIntent = new Intent(Intent.ACTION_VIEW);
                                    marketIntent.setData(Uri.parse("market://details?id=com.google.android.googlequicksearchbox"));
                                    marketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(marketIntent);
                                }
                                catch (ActivityNotFoundException anfe)
                                {
                                    Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), R.string.market_intent_error, Snackbar.LENGTH_SHORT);
                                    snackbar.show();
                                }
                            }
                        })
                        .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int id)
                            {
                                dialog.cancel();
                            }
                        });
                return builder.create();
            }
        }
        return null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Home returns to the grid. Sort-and-hide and settings go through the presenter, and the
        // ad, paywall and support items go to PremiumFacade.
        switch (item.getItemId())
        {
            case android.R.id.home:
                showSearchers();
                return true;

            case R.id.sort_and_hide:
                controller.openSortAndHide();
                return true;

            case R.id.preload_ad:
                PremiumFacade.preloadAds(this);
                return true;

            case R.id.remove_ads:
                PremiumFacade.showPaywallFragment(getSupportFragmentManager());
                return true;

            case R.id.open_settings:
                controller.openSettings();
                return true;

            case R.id.support_us:
                PremiumFacade.openSupportScreen(this, "Main screen drop down menu");
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        resumed = false;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        // Keeps the menu reference and hides the support item for premium users. onResume
        // invalidates the menu while premium, so this method runs again.
        optionsMenu = menu;

        if (PremiumFacade.isPremium())
        {
            menu.findItem(R.id.support_us).setVisible(false);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        resumed = true;
        pausedFlag = false;
        // Sort-and-hide is started with request code 228, which onActivityResult matches when it
        // rebuilds the grid. Each flag is cleared before its launch, so a later resume does not
        // open the screen again.
        if (pendingSortAndHide)
        {
            pendingSortAndHide = false;
            Intent sortIntent = SortAndHideActivity.createIntent(MainActivity.this);
            startActivityForResult(sortIntent, 228);
        }
        if (pendingSettings)
        {
            pendingSettings = false;
            startActivity(SettingsActivity.createIntent(this));
        }
        if (PremiumFacade.isPremium())
            invalidateOptionsMenu();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);

        // Stores the current mode, the results, the action bar text and the presenter's searcher
        // under the same keys that onCreate reads back.
        boolean shouldShowList = mRecyclerView.getAdapter() == searchResultsAdapter;
        outState.putBoolean("STATE_IS_SHOWING_RESULTS", shouldShowList);
        outState.putParcelableArrayList("STATE_SEARCH_RESULTS", searchResults);
        outState.putString("STATE_ACTION_BAR_TITLE", getSupportActionBar().getTitle().toString());
        outState.putParcelable("STATE_SEARCHER", controller.getSearcher());
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // The presenter's onResume is called each time the activity starts, including when it
        // returns from another screen.
        controller.onResume();
    }

    @Override
    protected int getLayoutResId()
    {
        return R.layout.activity_main;
    }

    private void requestNotificationPermission()
    {
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices return
        // early. Newer ones are asked only when the NotificationManagerCompat check returns false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
            return;

        if (!NotificationManagerCompat.from(this).areNotificationsEnabled())
            permissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
    }

    /**
     * Anchors the showcase to the GoogleSearcher tile, keyed as NewUserTraining. Nothing is shown
     * when that searcher is absent or its tile has no bound view holder.
     */
    private void showTrainingShowcase()
    {
        final int googleSearcherIndex = findGoogleSearcherIndex();
        if (googleSearcherIndex != -1 && mRecyclerView.findViewHolderForAdapterPosition(googleSearcherIndex) != null)
        {
            new uk.co.deanwild.materialshowcaseview.MaterialShowcaseView.Builder(MainActivity.this)
                    .setTarget(mRecyclerView.findViewHolderForAdapterPosition(googleSearcherIndex).itemView)
                    .setContentText(getString(R.string.explanation_training))
                    .withRectangleShape()
                    .setDismissOnTouch(true)
                    .setDismissText(getString(R.string.dismiss))
                    .singleUse("NewUserTraining")
                    .show();
        }
    }

    public void showErrorSnackbar()
    {
        // Short snackbar on the content root reporting a failed complex search.
        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), R.string.complex_search_exception, Snackbar.LENGTH_SHORT);
        snackbar.show();
    }

    public void showWarningSnackbar()
    {
        // Long snackbar about speech being unavailable, with an opaque red background set on the
        // view from getView().
        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), R.string.speech_unavailable, Snackbar.LENGTH_LONG);
        snackbar.getView().setBackgroundColor(Color.RED);
        snackbar.show();
    }
}
