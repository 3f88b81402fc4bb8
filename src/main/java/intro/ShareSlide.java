/*
 * Builds on the parent slide view by appending two buttons whose labels come from platform OK and
 * Cancel strings. The first sends the text argument through a share chooser and then asks the
 * listener to finish. The second only asks for the next slide. The listener is optional: with none
 * set, both buttons still respond, but sharing reports nothing.
 */
package intro;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

/** Last intro slide: share the app (then the intro finishes) or move on. */
public class ShareSlide extends AppIntroSlide {

    public interface Listener extends AppIntroSlide.Listener {
        void onFinishRequested();
    }

    private Listener listener;

    public static ShareSlide newInstance(String title, String text, int imageRes, int bgColor) {
        return withArgs(new ShareSlide(), title, text, imageRes, bgColor);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast holds because the base onCreateView returns a LinearLayout root, so the buttons
        // land below the slide's text.
        final LinearLayout root = (LinearLayout) super.onCreateView(inflater, container, savedInstanceState);
        final Button share = new Button(inflater.getContext());
        share.setText(android.R.string.ok);
        share.setOnClickListener(v -> share());
        root.addView(share);
        final Button next = new Button(inflater.getContext());
        next.setText(android.R.string.cancel);
        next.setOnClickListener(v -> {
            if (listener != null) listener.onNextRequested();
        });
        root.addView(next);
        return root;
    }

    private void share() {
        final Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, getArguments().getString(ARG_TEXT));
        startActivity(Intent.createChooser(send, null));
        // Finish is requested as soon as the chooser starts, without waiting for the user to pick
        // a target or complete the share.
        if (listener != null) listener.onFinishRequested();
    }
}
