package app.search;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import app.rank.RankStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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
}
