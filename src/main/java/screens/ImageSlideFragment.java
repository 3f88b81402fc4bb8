package screens;

/** An intro page built around its image. */
public class ImageSlideFragment extends IntroSlideFragment {

    public static ImageSlideFragment newInstance(String title, String text, int imageRes, int bgColor) {
        return withArgs(new ImageSlideFragment(), title, text, imageRes, bgColor);
    }
}
