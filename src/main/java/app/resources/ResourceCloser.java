/*
 * Releases a resource object by checking its runtime type and calling the matching close,
 * shutdown, recycle or release method. Any exception from that call is rethrown unchanged and
 * unwrapped. An object that matches none of the checked types goes to UnsupportedCloser.fail.
 */
package app.resources;

import android.content.res.TypedArray;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;

import java.util.concurrent.ExecutorService;

public final class ResourceCloser {
  public static void closeResource(Object res) {
    try {
      // An object matching several branches takes the first match, so the AutoCloseable check
      // wins.
      if (res instanceof AutoCloseable ac) {
        ac.close();
        return;
      } else if (res instanceof ExecutorService es) {
        ExecutorHelper.shutdownAndAwait(es);
        return;
      } else if (res instanceof TypedArray r) {
        r.recycle();
        return;
      } else if (res instanceof MediaMetadataRetriever r) {
        r.release();
        return;
      } else if (res instanceof MediaDrm r) {
        r.release();
        return;
      }
    } catch (RuntimeException e) {
      throw e;
    } catch (Throwable e) {
      // Checked exceptions escape undeclared through sneakyThrow, which always throws and never
      // returns.
      throw sneakyThrow(e);
    }

    UnsupportedCloser.fail(res);
  }

  // Rethrows the original throwable unchanged, even if it is a checked exception.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

}
