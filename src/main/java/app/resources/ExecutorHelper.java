/*
 * Shuts down an executor and blocks until its tasks finish. The shared common pool is left
 * untouched, and an executor that has already terminated returns at once.
 */
package app.resources;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

public final class ExecutorHelper {
  public static void shutdownAndAwait(ExecutorService executor) {
    if (executor == ForkJoinPool.commonPool()) {
      return;
    }

    boolean isTerminated = executor.isTerminated();

    if (isTerminated) {
      return;
    }

    executor.shutdown();

    boolean interrupted = false;

    while (!isTerminated) {
      try {
        isTerminated = executor.awaitTermination(1L, TimeUnit.DAYS);
      } catch (InterruptedException e) {
        // Only the first interrupt calls shutdownNow; the loop keeps waiting until termination,
        // and the interrupt flag is set again afterwards.
        if (!interrupted) {
          executor.shutdownNow();
          interrupted = true;
        }
      }
    }

    if (interrupted) {
      Thread.currentThread().interrupt();
    }
  }
}
