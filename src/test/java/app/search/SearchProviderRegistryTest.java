/*
 * Checks SearchProviderRegistry ordering and ids against Robolectric's package manager. The first
 * test shows that an unranked provider reads Integer.MAX_VALUE. It also shows that ranking one
 * provider at 0 puts it first while the rest follow alphabetically and stay unranked. The second
 * registers voice-search activities for two packages. It then checks that the contacts package
 * yields only one provider and that activity searchers keep the same ids when the registry is
 * built again.
 */
package app.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;

import app.launcher.SearchIntents;
import app.rank.RankStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SearchProviderRegistryTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void unrankedReadsMaxValueAndOneRankedProviderSkipsTheDefaults() {
        RankStore ranks = RankStore.getInstance();
        assertEquals(Integer.MAX_VALUE, ranks.getPriority(context, new RedditProvider()));
        ranks.setPriority(context, new RedditProvider(), 0);

        List<String> names = new ArrayList<>();
        for (SearchProvider p : new SearchProviderRegistry().getProviders(context, false)) names.add(p.getName(context));

        assertEquals(Arrays.asList("Reddit", "Amazon", "App", "Bing", "Duck Duck Go", "Ebay", "Facebook", "Google",
                "Google Images", "IMDb", "Rotten Tomatoes", "Translate", "Twitter", "Wikipedia", "Yahoo!", "YouTube"), names);
        assertEquals(Integer.MAX_VALUE, ranks.getPriority(context, new GoogleSearcher()));
    }

    private void addVoiceSearchActivity(String packageName) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".VoiceSearch";
        // An ApplicationInfo with no className is the case this test is about: an app without an
        // Application class of its own.
        info.activityInfo.applicationInfo = new ApplicationInfo(); // no Application class of its own
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(SearchIntents.createVoiceSearchIntent("test"), info);
    }

    @Test
    public void appsWithoutApplicationClassKeepOwnIdsAndTheirBuiltinIsNotRepeated() {
        addVoiceSearchActivity("com.android.contacts");
        addVoiceSearchActivity("com.example.notes");
        // A quick-contact activity is added to the contacts package as well, so two kinds of
        // provider could claim that package; the count below requires exactly one.
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(
                new ComponentName("com.android.contacts", "com.android.contacts.quickcontact.QuickContactActivity"));

        Map<String, Long> ids = new HashMap<>();
        int contacts = 0;
        for (SearchProvider p : new SearchProviderRegistry().getProviders(context, true)) {
            // Providers without app packages are keyed by the empty string and overwrite each
            // other in the map.
            String pkg = p.getAppPackageNames() == null ? "" : p.getAppPackageNames()[0];
            if (pkg.equals("com.android.contacts")) contacts++;
            ids.put(pkg, p.getId(context));
        }
        assertEquals(1, contacts);
        for (SearchProvider p : new SearchProviderRegistry().getProviders(context, true)) {
            // Only ActivitySearcher ids are compared against the first build, since the other
            // providers share the one empty key.
            if (p instanceof ActivitySearcher) assertEquals(ids.get(p.getAppPackageNames()[0]), (Long) p.getId(context));
        }
    }
}
