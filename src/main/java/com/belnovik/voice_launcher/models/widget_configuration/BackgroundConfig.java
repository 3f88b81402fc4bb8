package com.belnovik.voice_launcher.models.widget_configuration;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Background colour (AARRGGBB) of a widget section.
 */
@Root(name = "backgroundConfig", strict = false)
public class BackgroundConfig {

    @Element(name = "color") public int color = 0x80000000;
}
