package styleable;

import com.belnovik.voice_launcher.R;

/** Attribute sets read by the app's custom views. */
public final class StyleableAttrs {
    /** Index 0 is darkStyle, index 1 is compact. */
    public static final int[] GO_PRO_GRADIENT_VIEW = R.styleable.GoProGradientView;

    private StyleableAttrs() {
    }
}
