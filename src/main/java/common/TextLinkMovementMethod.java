package common;

import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;

/** Makes the links of a TextView tappable; a tapped link opens through its URLSpan. */
public class TextLinkMovementMethod extends LinkMovementMethod {
    private static TextLinkMovementMethod instance;

    public static MovementMethod getInstance() {
        if (instance == null) {
            instance = new TextLinkMovementMethod();
        }
        return instance;
    }
}
