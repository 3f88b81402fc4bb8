/*
 * Adds a next-request listener contract to the image slide; newInstance packs its four values into
 * arguments through withArgs.
 */
package intro;

import screens.ImageSlideFragment;

/** A slide of the AppIntro-based intro. */
public class AppIntroSlide extends ImageSlideFragment {

    public interface Listener {
        void onNextRequested();
    }

    public static AppIntroSlide newInstance(String title, String text, int imageRes, int bgColor) {
        return withArgs(new AppIntroSlide(), title, text, imageRes, bgColor);
    }
}
