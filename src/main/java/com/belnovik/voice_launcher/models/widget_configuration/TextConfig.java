package com.belnovik.voice_launcher.models.widget_configuration;

import android.graphics.Color;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Visibility, custom text (null means the searcher name), colour and size of a section's label.
 */
@Root(name = "textConfig", strict = false)
public class TextConfig {

    @Element(name = "isShown") public boolean isShown = true;

    @Element(name = "text", required = false) public String text;

    @Element(name = "color") public int color = Color.WHITE;

    // 14 sp is seek bar progress 5.
    @Element(name = "textSizeInSp") public int textSizeInSp = 14;
}
