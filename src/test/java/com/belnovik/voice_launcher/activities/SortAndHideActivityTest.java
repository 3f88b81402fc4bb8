/*
 * Robolectric tests for the screen that reorders and hides search providers. They send raw touch
 * sequences to its RecyclerView to drag rows, click a row's star view, press back, and then check
 * the ranks and enabled flags in RankStore, the provider lists from SearchProviderRegistry and the
 * names on the main screen's grid. Names are compared as lists of row texts in on-screen order.
 * The second test checks that a press on a row's text does not move it and that back without
 * changes cancels.
 */
package com.belnovik.voice_launcher.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.rank.RankStore;
import app.search.SearchProvider;
import app.search.SearchProviderRegistry;

import com.belnovik.voice_launcher.R;
import com.belnovik.voice_launcher.adapters.SearcherSortingRecyclerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SortAndHideActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.recyclerview);
    }

    /**
     * Returns null when the position has no laid-out holder, so callers only use positions that
     * are on screen.
     */
    private static SearcherSortingRecyclerAdapter.ViewHolder row(Activity activity, int position) {
        return (SearcherSortingRecyclerAdapter.ViewHolder) list(activity).findViewHolderForAdapterPosition(position);
    }

    /**
     * Reads only the rows laid out as children, in their on-screen order.
     */
    private List<String> names(Activity activity) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list(activity).getChildCount(); i++) {
            names.add(((TextView) list(activity).getChildAt(i).findViewById(R.id.textView)).getText().toString());
        }
        return names;
    }

    /**
     * Builds the same kind of name list from provider objects so it can be compared with on-screen
     * names.
     */
    private List<String> names(List<SearchProvider> providers) {
        List<String> names = new ArrayList<>();
        for (SearchProvider p : providers) names.add(p.getName(context));
        return names;
    }

    /**
     * setup runs create through resume; the idle lets work posted during setup run before any rows
     * are read.
     */
    private static ActivityController<SortAndHideActivity> open() {
        ActivityController<SortAndHideActivity> controller = Robolectric.buildActivity(SortAndHideActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time and event time are both set to now; x and y are relative to the view that
        // receives the event, which here is always the list.
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        // Idling after each event applies its effects before the next event is sent.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses the row at (dx, dy) of its own view, moves over the middle of the target row and lifts. */
    private static void drag(Activity activity, int from, float dx, float dy, int to) {
        View source = row(activity, from).itemView;
        View target = row(activity, to).itemView;
        // The same x is kept for all three events, so only vertical movement is simulated; the
        // move and the lift both land on the vertical middle of the target row.
        float x = source.getLeft() + dx;
        touch(list(activity), MotionEvent.ACTION_DOWN, x, source.getTop() + dy);
        touch(list(activity), MotionEvent.ACTION_MOVE, x, target.getTop() + target.getHeight() / 2f);
        touch(list(activity), MotionEvent.ACTION_UP, x, target.getTop() + target.getHeight() / 2f);
    }

    private static void dragByHandle(Activity activity, int from, int to) {
        View handle = row(activity, from).dragHandleView;
        // The handle's position inside its parent plus one pixel is added by drag to the row's
        // position in the list, which places the press just inside the handle's top-left corner.
        drag(activity, from, handle.getLeft() + 1, handle.getTop() + 1, to);
    }

    @Test
    public void reorderAndHideAreKeptAndShownOnTheMainGrid() {
        ActivityController<SortAndHideActivity> controller = open();
        SortAndHideActivity activity = controller.get();
        List<String> before = names(activity);
        // The handle is expected to have an image set.
        assertNotNull(((ImageView) row(activity, 0).dragHandleView).getDrawable());

        // Dragging row 0 onto row 1 swaps the first two names, so [A, B, C] becomes [B, A, C]; the
        // star in row 2 (C) is then clicked to hide it.
        dragByHandle(activity, 0, 1);
        row(activity, 2).starView.performClick();
        activity.getOnBackPressedDispatcher().onBackPressed();
        // The controller is taken through stop and destroy before a new screen is opened to read
        // the saved order.
        controller.pause().stop().destroy();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        List<String> expected = new ArrayList<>(before);
        expected.set(0, before.get(1));
        expected.set(1, before.get(0));
        assertEquals(expected, names(open().get()));
        // With true the registry lists every provider, hidden ones included; each provider's
        // stored priority is expected to equal its index, 0, 1, 2 and so on.
        List<SearchProvider> all = new SearchProviderRegistry().getProviders(context, true);
        for (int i = 0; i < all.size(); i++) {
            assertEquals(i, RankStore.getInstance().getPriority(context, all.get(i)));
        }
        assertFalse(RankStore.getInstance().isEnabled(context, all.get(2)));
        // Removing index 2 drops the hidden provider, leaving the list that the visible-only
        // registry call and the main grid are expected to show.
        expected.remove(2);
        assertEquals(expected, names(new SearchProviderRegistry().getProviders(context, false)));
        assertEquals(expected, gridNames(Robolectric.buildActivity(MainActivity.class).setup().get()));
    }

    @Test
    public void aPressOutsideTheHandleDoesNotDragAndLeavingUntouchedCancels() {
        ActivityController<SortAndHideActivity> controller = open();
        SortAndHideActivity activity = controller.get();
        List<String> before = names(activity);
        View text = row(activity, 0).textView;

        // The press lands one pixel inside the text view rather than the handle.
        drag(activity, 0, text.getLeft() + 1, text.getTop() + 1, 1);
        activity.getOnBackPressedDispatcher().onBackPressed();

        assertEquals(before, names(activity));
        // Leaving with the order unchanged gives RESULT_CANCELED and finishes the screen.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    /**
     * Reads the names of the laid-out cells on MainActivity's grid; the comparison with the full
     * expected list needs every cell to fit on screen.
     */
    private static List<String> gridNames(Activity main) {
        RecyclerView grid = main.findViewById(R.id.recycler_view);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.textView)).getText().toString());
        }
        return names;
    }
}
