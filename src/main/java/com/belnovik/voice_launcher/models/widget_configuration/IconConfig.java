package com.belnovik.voice_launcher.models.widget_configuration;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Visibility and size of a widget section's icon.
 */
@Root(name = "iconConfig", strict = false)
public class IconConfig {

    public enum Size { SMALL, REGULAR, LARGE }

    @Element(name = "isShown") public boolean isShown = true;

    @Element(name = "size") public Size size = Size.REGULAR;

    /**
     * The inverse of WidgetConfigActivity.toIconSize: SMALL, REGULAR and LARGE give 0, 1 and 2.
     */
    public int getSeekbarPositionForSize() {
        switch (size) {
            case SMALL:
                return 0;
            case LARGE:
                return 2;
            default:
                return 1;
        }
    }
}
