/*
 * Checks how AppVoiceMatcher.match ranks apps against spoken phrases: exact name first, then
 * whole-word matches, then substrings. More matched words rank higher, and an empty phrase list
 * matches nothing.
 */
package app.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belnovik.voice_launcher.models.AppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppVoiceMatcherTest {
    private static AppInfo app(String name) {
        // The package name is the app name without spaces, giving each test app a distinct
        // package.
        return new AppInfo("pkg." + name.replace(" ", ""), "Main", null, name);
    }

    private static List<String> names(List<AppInfo> apps) {
        List<String> names = new ArrayList<>();
        for (AppInfo a : apps) names.add(a.appName);
        return names;
    }

    @Test
    public void exactNameComesFirstThenWholeWordsThenSubstrings() {
        List<AppInfo> apps = Arrays.asList(app("Webcam Tools"), app("My Cam Roll"), app("Cam"), app("Music"));

        List<AppInfo> found = new AppVoiceMatcher().match(new ArrayList<>(Arrays.asList("CAM")), apps);

        // Matching ignores case. "CAM" finds "Cam" exactly, a whole word in "My Cam Roll" and a
        // substring in "Webcam Tools", while "Music" is dropped.
        assertEquals(Arrays.asList("Cam", "My Cam Roll", "Webcam Tools"), names(found));
    }

    @Test
    public void moreMatchedWordsRankHigherAndNoPhrasesMatchNothing() {
        List<AppInfo> apps = Arrays.asList(app("Photo Scanner"), app("Photo Editor Pro"));

        assertEquals(Arrays.asList("Photo Editor Pro", "Photo Scanner"),
                names(new AppVoiceMatcher().match(new ArrayList<>(Arrays.asList("photo editor")), apps)));
        assertTrue(new AppVoiceMatcher().match(new ArrayList<String>(), apps).isEmpty());
    }
}
