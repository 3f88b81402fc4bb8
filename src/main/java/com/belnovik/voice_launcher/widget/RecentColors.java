/*
 * Keeps a process-wide list of at most six colours, most recent first, in a synchronized
 * singleton. add moves a colour that is already present to the front rather than storing it twice.
 * getColors hands back the current list as a new array.
 */
package com.belnovik.voice_launcher.widget;

import java.util.ArrayList;
import java.util.List;

/**
 * The last colours picked in the widget colour picker, newest first, without repeats, for this
 * process.
 */
public class RecentColors {

    private static final int MAX_COLORS = 6;

    private static RecentColors instance;

    private final List<Integer> colors = new ArrayList<>();

    public static synchronized RecentColors getInstance() {
        if (instance == null) {
            instance = new RecentColors();
        }
        return instance;
    }

    public synchronized void add(int color) {
        // Integer.valueOf makes this remove by value; remove(int) would treat the colour as an
        // index.
        colors.remove(Integer.valueOf(color));
        colors.add(0, color);
        // Drops the oldest entries from the end. Example: a seventh distinct colour makes the size
        // 7, and the colour at index 6 is removed.
        while (colors.size() > MAX_COLORS) {
            colors.remove(colors.size() - 1);
        }
    }

    public synchronized int[] getColors() {
        int[] result = new int[colors.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = colors.get(i);
        }
        return result;
    }
}
