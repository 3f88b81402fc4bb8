package com.belnovik.voice_launcher.utils;

import java.util.Locale;

/**
 * Writes colours as "#AARRGGBB", the form the widget hex field parses back.
 */
public final class ColorHex {

    private ColorHex() {
    }

    public static String toHex(int color) {
        return String.format(Locale.US, "#%08X", color);
    }
}
