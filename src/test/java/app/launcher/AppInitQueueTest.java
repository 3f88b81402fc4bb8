/*
 * Checks AppInitQueue's gate. Tasks queued while not initialized stay pending, runPending runs
 * them in queue order once initialized, tasks queued afterwards run at once, and a second
 * runPending repeats nothing.
 */
package app.launcher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppInitQueueTest {

    @Test
    public void tasksWaitWhileStartRunsThenRunInOrderAndLaterOnesRunAtOnce() throws Exception {
        // Polls for up to about five seconds (500 × 10 ms), idling the main looper, so the app's
        // own startup finishes before the test sets the flag itself.
        for (int i = 0; i < 500 && !AppInitQueue.isInitialized(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        final List<String> ran = new ArrayList<>();
        AppInitQueue.setInitialized(false); // the start task is running
        AppInitQueue.runWhenReady(() -> ran.add("first"));
        AppInitQueue.runWhenReady(() -> ran.add("second"));
        assertEquals(0, ran.size());

        AppInitQueue.setInitialized(true); // what the start task does when it finishes
        AppInitQueue.runPending();
        AppInitQueue.runWhenReady(() -> ran.add("third"));
        assertEquals(Arrays.asList("first", "second", "third"), ran);

        AppInitQueue.runPending(); // what ran is not kept to run again
        assertEquals(Arrays.asList("first", "second", "third"), ran);
    }
}
