/*
 * Paints a checkerboard of white and light grey squares over the drawable's bounds, with a white
 * square in the top-left corner. Both paints take the same alpha and colour filter, so the whole
 * pattern changes together.
 */
package com.belnovik.voice_launcher.ui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * White and light grey squares of the given size, shown behind translucent colour swatches.
 */
public class CheckerboardDrawable extends Drawable {

    private final int sizePx;
    private final Paint light = new Paint();
    private final Paint dark = new Paint();

    public CheckerboardDrawable(int sizePx) {
        // Clamped to at least 1 so both draw loops always advance; a size of 0 or less would never
        // get past the first square.
        this.sizePx = Math.max(1, sizePx);
        light.setColor(Color.WHITE);
        dark.setColor(Color.LTGRAY);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // A square is white when row + col is even, grey otherwise. Example: with sizePx 10 and
        // bounds 0..25 wide, columns start at 0, 10 and 20, and Math.min clips the last one to
        // 20..25.
        for (int y = bounds.top, row = 0; y < bounds.bottom; y += sizePx, row++) {
            for (int x = bounds.left, col = 0; x < bounds.right; x += sizePx, col++) {
                canvas.drawRect(x, y, Math.min(x + sizePx, bounds.right), Math.min(y + sizePx, bounds.bottom),
                        (row + col) % 2 == 0 ? light : dark);
            }
        }
    }

    @Override
    public void setAlpha(int alpha) {
        light.setAlpha(alpha);
        dark.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        light.setColorFilter(colorFilter);
        dark.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Both paints start fully opaque, so by default every pixel in the bounds is covered.
        return PixelFormat.OPAQUE;
    }
}
