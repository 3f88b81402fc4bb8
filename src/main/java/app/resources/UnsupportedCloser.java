/*
 * Rejects a resource that has no known release method by throwing IllegalArgumentException.
 */
package app.resources;

public final class UnsupportedCloser {

  public static void fail(Object o) {
    throw new IllegalArgumentException();
  }
}
