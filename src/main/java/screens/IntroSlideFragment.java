/*
 * Builds each slide in code rather than from a layout. withArgs stores title, text, image resource
 * and background colour in the fragment arguments, and onCreateView reads them back into a centred
 * vertical LinearLayout of title, optional image and text. withArgs is generic, so subclass
 * factories return their own type, and ARG_TEXT is protected so subclasses can read the text.
 */
package screens;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/** One intro page: title, optional image and text on a coloured background. */
public class IntroSlideFragment extends Fragment {
    private static final String ARG_TITLE = "title";
    protected static final String ARG_TEXT = "text";
    private static final String ARG_IMAGE = "image";
    private static final String ARG_COLOR = "color";

    public static IntroSlideFragment newInstance(String title, String text, int imageRes, int bgColor) {
        return withArgs(new IntroSlideFragment(), title, text, imageRes, bgColor);
    }

    /**
     * Arguments must be set before the view is created, since onCreateView reads them without a
     * null check.
     */
    protected static <T extends IntroSlideFragment> T withArgs(T slide, String title, String text, int imageRes, int bgColor) {
        final Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_TEXT, text);
        args.putInt(ARG_IMAGE, imageRes);
        args.putInt(ARG_COLOR, bgColor);
        slide.setArguments(args);
        return slide;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Bundle args = getArguments();
        final LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(args.getInt(ARG_COLOR));
        final TextView title = new TextView(inflater.getContext());
        title.setText(args.getString(ARG_TITLE));
        root.addView(title);
        // Zero means no image, and it is also what getInt returns for a missing key, so in either
        // case no image view is added.
        if (args.getInt(ARG_IMAGE) != 0) {
            final ImageView image = new ImageView(inflater.getContext());
            image.setImageResource(args.getInt(ARG_IMAGE));
            root.addView(image);
        }
        final TextView text = new TextView(inflater.getContext());
        text.setText(args.getString(ARG_TEXT));
        root.addView(text);
        return root;
    }
}
