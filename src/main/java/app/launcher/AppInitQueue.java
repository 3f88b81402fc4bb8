/*
 * Runs one background initialization the first time work is requested, and queues Runnables until
 * it finishes. initialized is null before the first call, false while the task runs, and true once
 * it has finished. runWhenReady queues each non-null task until then and starts InitTask on the
 * first call. Once initialization has finished it runs the task at once instead. onPostExecute sets
 * the flag, runs every queued action and empties the queue.
 */
package app.launcher;

import android.os.AsyncTask;

import com.belnovik.voice_launcher.App;

import java.util.ArrayList;
import java.util.List;

/**
 * Coordinates one-time app initialization and queues optional follow-up actions until the app is ready.
 */
public class AppInitQueue {

    private static final List<Runnable> pendingActions = new ArrayList<>();
    private static Boolean initialized = null;

    static void setInitialized(Boolean initialized) {
        AppInitQueue.initialized = initialized;
    }

    static void runPending() {
        int i = 0;
        while (pendingActions.size() > i) {
            runTask(pendingActions.get(i));
            i++;
        }
        pendingActions.clear();
    }

    private static class InitTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            App app = App.getInstance();

            // A failed initialization is only printed. onPostExecute still marks the queue as
            // initialized and runs the queued actions.
            try {
                com.google.android.gms.ads.MobileAds.initialize(app);
            } catch (Throwable e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            setInitialized(true);
            runPending();
        }
    }

    public static boolean isInitialized() {
        return Boolean.TRUE.equals(initialized);
    }

    public static void start() {
        runWhenReady(null);
    }

    public static void runWhenReady(Runnable task) {
        if (task != null && !isInitialized()) {
            pendingActions.add(task);
        }

        // While initialization is running the flag is false, so a call made then only queues its
        // task.
        if (initialized == null) {
            AppInitQueue.initialized = false;
            // AsyncTask runs doInBackground off the main thread and onPostExecute on the main
            // thread.
            new InitTask().execute();
        } else if (initialized) {
            if (task != null) {
                runTask(task);
            }
        }
    }

    private static void runTask(Runnable runnable) {
        runnable.run();
    }
}
