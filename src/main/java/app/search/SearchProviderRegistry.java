/*
 * Assembles the list of search providers shown to the user and orders it. getProviders adds fixed
 * web providers, voice-search activities found by the PackageManager, app-backed providers when
 * their apps can be launched, and web fallbacks when they cannot. It then drops disabled providers
 * unless hidden ones are requested. When RankStore allows, it seeds default priorities, and
 * finally it sorts by priority and then by name. seenKeys persists across calls on the same
 * registry.
 */
package app.search;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import app.launcher.LocaleChecks;
import app.launcher.SearchIntents;
import app.rank.RankStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

/**
 * Builds and ranks list of SearchProviders
 */
public class SearchProviderRegistry {
    /**
     * Collects provider keys across getProviders calls; the set only grows, since nothing removes
     * entries.
     */
    private Set<String> seenKeys = new HashSet<>();

    /**
     * Adds a ComponentSearchProvider only when the exact package and activity pair resolves on
     * this device.
     */
    private void addIfResolved(final PackageManager pm, final List<SearchProvider> list, final String packageName, final String activityName) {
        ResolveInfo resolveInfo = findActivity(pm, packageName, activityName);
        if (resolveInfo != null) {
            list.add(new ComponentSearchProvider(resolveInfo));
        }
    }

    /**
     * Each entry is skipped quietly if its activity is absent, so the returned list may be empty.
     */
    private List<SearchProvider> buildBuiltinProviders(Context context) {
        List<SearchProvider> list = new ArrayList<>();
        PackageManager pm = context.getPackageManager();

        addIfResolved(pm, list, "com.android.contacts", "com.android.contacts.quickcontact.QuickContactActivity");
        addIfResolved(pm, list, "com.google.android.music", "com.google.android.music.ui.search.ClusteredSearchActivity");

        return list;
    }

    /**
     * Searches the full list, hidden providers included, so a disabled provider can still be found
     * by its key, and returns the first match or null. Each call rebuilds the list through
     * getProviders, including its rank seeding step.
     */
    public SearchProvider findProviderByKey(Context context, String key) {
        if (key == null)
            return null;

        List<SearchProvider> searchers = getProviders(context, true);
        if (searchers != null) {
            for (SearchProvider searcher : searchers) {
                if (key.equals(searcher.getKey(context))) {
                    return searcher;
                }
            }
        }

        return null;
    }

    public SearchProvider getProvider(Context context, String key) {
        SearchProvider searcher = findProviderByKey(context, key);
        // Falls back to a new AppSearcher when no provider has the key, so this method never
        // returns null.
        return searcher != null ? searcher : new AppSearcher();
    }

    public List<SearchProvider> getProviders(Context context, boolean showHidden) {
        List<SearchProvider> searcherList = new ArrayList<>();

        // Added unconditionally and first; its final position is decided only by the sort at the
        // end.
        searcherList.add(new AppSearcher());

        if (EbaySearcher.isAvailable(context)) {
            searcherList.add(new EbaySearcher());
        }

        // Yandex joins the list only when the device language check reports Russian.
        if (LocaleChecks.isRussianLanguage(context)) {
            searcherList.add(new YandexProvider());
        }

        searcherList.add(new AmazonSearcher());
        searcherList.add(new RedditProvider());
        searcherList.add(new WikipediaProvider());
        searcherList.add(new GoogleSearcher());
        searcherList.add(new BingSearcher());
        searcherList.add(new YahooProvider());
        searcherList.add(new GoogleImagesSearcher());
        searcherList.add(new GoogleTranslateSearcher());
        searcherList.add(new DuckDuckGoSearcher());
        searcherList.add(new RottenTomatoesProvider());

        // Every activity that matches the voice-search intent becomes an ActivitySearcher,
        // appended after the fixed web providers.
        searcherList.addAll(loadQueryProviders(context));

        PackageManager pm = context.getPackageManager();

        // The Netflix provider needs the app's launcher activity; without one, no Netflix entry is
        // added.
        ResolveInfo resolveInfo = findLauncherActivity(pm, "com.netflix.mediaclient");
        if (resolveInfo != null) {
            SearchProvider searchProvider = new NetflixSearcher(resolveInfo);
            if (!seenKeys.contains(searchProvider)) {
                searcherList.add(searchProvider);
            }
        }

        // youtube
        YouTubeAppProvider youTubeAppSearcher = null;

        // If the YouTube app can be launched, the app provider is used and kept for the default
        // ranking below; otherwise the web provider takes its place.
        ResolveInfo youtubeResolveInfo = findLauncherActivity(pm, "com.google.android.youtube");
        if (youtubeResolveInfo != null) {
            youTubeAppSearcher = new YouTubeAppProvider(youtubeResolveInfo);
            if (!seenKeys.contains(youTubeAppSearcher)) {
                searcherList.add(youTubeAppSearcher);
            }
        } else {
            searcherList.add(new YouTubeWebProvider());
        }

        // facebook
        if (findLauncherActivity(pm, "com.facebook.katana") == null) {
            // The web fallbacks for Facebook, IMDb and Twitter are added only when the matching
            // package has no launcher activity.
            searcherList.add(new FacebookSearcher());
        }

        // imdb
        if (findLauncherActivity(pm, "com.imdb.mobile") == null) {
            searcherList.add(new ImdbSearcher());
        }

        if (findLauncherActivity(pm, "com.twitter.android") == null) {
            searcherList.add(new TwitterProvider());
        }

        // Records the key of every provider collected so far, before the builtins are considered.
        for (SearchProvider searchProvider : searcherList) {
            this.seenKeys.add(searchProvider.getKey(context));
        }

        // Builtins come after the keys are recorded, and the key of each builtin that is added is
        // recorded too.
        List<SearchProvider> builtins = buildBuiltinProviders(context);
        if (builtins != null) {
            for (SearchProvider sp : builtins) {
                if (!seenKeys.contains(sp.getKey(context))) {
                    seenKeys.add(sp.getKey(context));
                    searcherList.add(sp);
                }
            }
        }

        // remove all disabled ones
        if (!showHidden) {
            // A ListIterator lets entries be removed during the loop without a
            // ConcurrentModificationException.
            for (ListIterator<SearchProvider> iterator = searcherList.listIterator(); iterator.hasNext(); ) {
                SearchProvider searchProvider = iterator.next();
                if (!searchProvider.isEnabled()) {
                    iterator.remove();
                }
            }
        }

        RankStore rs = RankStore.getInstance();

        // Defaults are seeded only when RankStore asks for them and no listed provider already has
        // a stored priority; in both cases RankStore is then told the defaults were handled.
        if (rs.shouldApplyDefaultRanks(context)) {
            if (!hasRankedProvider(context, rs, searcherList)) {
                // Fresh instances serve only as handles for RankStore. hasRankedProvider queried
                // RankStore directly, so no list entry has cached a priority yet, and the sort
                // below sees the seeded values.
                YouTubeWebProvider youTubeWebSearcher = new YouTubeWebProvider();
                YandexProvider yandexSearcher = new YandexProvider();
                GoogleSearcher googleSearcher = new GoogleSearcher();
                AppSearcher appSearcher = new AppSearcher();
                GoogleImagesSearcher googleImagesSearcher = new GoogleImagesSearcher();
                FacebookSearcher facebookSearcher = new FacebookSearcher();
                AmazonSearcher amazonSearcher = new AmazonSearcher();
                BingSearcher bingSearcher = new BingSearcher();
                DuckDuckGoSearcher duckDuckGoSearcher = new DuckDuckGoSearcher();

                // Priority 1 goes to whichever YouTube provider this device uses.
                if (youTubeAppSearcher != null) {
                    rs.setPriority(context, youTubeAppSearcher, 1);
                } else {
                    rs.setPriority(context, youTubeWebSearcher, 1);
                }
                // Yandex and Google share priority 2; lower numbers sort first.
                rs.setPriority(context, yandexSearcher, 2);
                rs.setPriority(context, googleSearcher, 2);

                rs.setPriority(context, appSearcher, 3);
                rs.setPriority(context, googleImagesSearcher, 4);

                // These two priorities are stored by key string rather than through a provider
                // object.
                rs.setPriorityForKey(context, "com.facebook.katana.app.FacebookApplication", 5);
                rs.setPriority(context, facebookSearcher, 5);

                rs.setPriorityForKey(context, "com.google.android.finsky.application.impl.FinskyApplication", 6);

                rs.setPriority(context, amazonSearcher, 7);
                rs.setPriority(context, bingSearcher, 8);
                rs.setPriority(context, duckDuckGoSearcher, 9);
            }

            rs.onDefaultRanksApplied(context);
        }

        // Sorting runs after filtering and seeding; ProviderComparator decides the order.
        Collections.sort(searcherList, new ProviderComparator(context));
        return searcherList;
    }

    /**
     * Any priority other than Integer.MAX_VALUE, the value the comparator treats as unranked,
     * counts as ranked and ends the scan at once.
     */
    private boolean hasRankedProvider(Context context, RankStore rs, List<SearchProvider> searcherList) {
        for (SearchProvider searcher : searcherList) {
            if (rs.getPriority(context, searcher) != Integer.MAX_VALUE)
                return true;
        }

        return false;
    }

    private List<SearchProvider> loadQueryProviders(Context context) {
        List<SearchProvider> list = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        // The intent serves only as a pattern for queryIntentActivities; nothing is launched here.
        Intent intent = SearchIntents.createVoiceSearchIntent("test");
        for (ResolveInfo ri : pm.queryIntentActivities(intent, 0)) {
            list.add(new ActivitySearcher(ri));
        }
        return list;
    }

    private ResolveInfo findLauncherActivity(PackageManager pm, String packageName) {
        // Matches a launcher-category activity in the package; null means the app is absent or has
        // no launcher entry.
        Intent testIntent = new Intent();
        testIntent.setPackage(packageName);
        testIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        return pm.resolveActivity(testIntent, 0);
    }

    private ResolveInfo findActivity(PackageManager pm, String packageName, String activityName) {
        Intent testIntent = new Intent();
        // An explicit component lookup resolves only that exact activity and returns null when it
        // is not present.
        testIntent.setComponent(new ComponentName(packageName, activityName));
        return pm.resolveActivity(testIntent, 0);
    }

    /**
     * Orders ranked providers by ascending priority and puts every ranked provider before any
     * unranked one. Unranked providers are ordered by name, ignoring case. For example, priorities
     * 2 and 5 give 2 - 5 = -3, so the first sorts earlier, while unranked Bing and Amazon compare
     * by name and Amazon comes first.
     */
    static class ProviderComparator implements Comparator<SearchProvider> {
        Context context;

        public ProviderComparator(Context context) {
            this.context = context;
        }

        @Override
        public int compare(SearchProvider lhs, SearchProvider rhs) {
            String lName = lhs.getName(context);
            String rName = rhs.getName(context);

            int lpriority = lhs.getPriority();
            int rpriority = rhs.getPriority();

            boolean lIsRanked = lpriority != Integer.MAX_VALUE;
            boolean rIsRanked = rpriority != Integer.MAX_VALUE;

            if (lIsRanked && rIsRanked)
                return lpriority - rpriority;

            if (!lIsRanked && rIsRanked)
                return 1;

            if (lIsRanked && !rIsRanked)
                return -1;

            return lName.compareToIgnoreCase(rName);
        }
    }
}
