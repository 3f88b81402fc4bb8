/*
 * Opens AttributionActivity with an explicit intent and checks its credits list. The tests cover
 * the adapter's row count and a row's title. They also check that tapping a row or its second text
 * line starts a view intent for the credit or its license, and that the home item finishes the
 * screen.
 */
package com.belnovik.voice_launcher.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belnovik.voice_launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class AttributionActivityTest {

    private AttributionActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AttributionActivity.class);
        // setup() drives the activity through create, start and resume, so the list and its
        // adapter exist when the tests read them.
        return Robolectric.buildActivity(AttributionActivity.class, intent).setup().get();
    }

    @Test
    public void listsEveryCreditAndItsRowOpensTheWebsite() {
        AttributionActivity activity = open();
        ListView list = activity.findViewById(R.id.list);

        assertEquals(19, list.getAdapter().getCount());
        // Rows come straight from the adapter rather than from laid-out children, so any position
        // works regardless of what fits on screen.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Butter Knife", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());

        row.performClick();

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse("https://github.com/TomBaxter/butterknife"), opened.getData());
    }

    @Test
    public void licenseLineOpensTheLicenseText() {
        AttributionActivity activity = open();
        ListView list = activity.findViewById(R.id.list);

        View row = list.getAdapter().getView(6, null, list);
        row.findViewById(android.R.id.text2).performClick();

        assertEquals(Uri.parse("https://creativecommons.org/licenses/by/3.0/"),
                shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void upClosesTheScreen() {
        AttributionActivity activity = open();

        // Returning true shows that the activity handles the home item itself rather than passing
        // it on.
        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(activity.isFinishing());
    }
}
