package com.belnovik.voice_launcher.utils;

import android.widget.SeekBar;

/**
 * A SeekBar listener for callers that only need onProgressChanged.
 */
public abstract class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
