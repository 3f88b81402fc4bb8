package com.belnovik.voice_launcher.models.widget_configuration;

import android.graphics.Color;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Colour and thickness in pixels of the widget's outside border.
 */
@Root(name = "borderConfig", strict = false)
public class BorderConfig {

    @Element(name = "color") public int color = Color.WHITE;

    @Element(name = "thicknessInPx") public int thicknessInPx = 2;
}
