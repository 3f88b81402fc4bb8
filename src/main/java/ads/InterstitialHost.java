package ads;

/** Marks a screen that exists only to host a full-screen ad. */
public interface InterstitialHost {
}
