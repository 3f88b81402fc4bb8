package com.belnovik.voice_launcher.ui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Light and dark grey squares of the given size, shown behind translucent colour swatches.
 */
public class CheckerboardDrawable extends Drawable {

    private final int sizePx;
    private final Paint light = new Paint();
    private final Paint dark = new Paint();

    public CheckerboardDrawable(int sizePx) {
        this.sizePx = Math.max(1, sizePx);
        light.setColor(Color.WHITE);
        dark.setColor(Color.LTGRAY);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        for (int y = b.top, row = 0; y < b.bottom; y += sizePx, row++) {
            for (int x = b.left, col = 0; x < b.right; x += sizePx, col++) {
                canvas.drawRect(x, y, Math.min(x + sizePx, b.right), Math.min(y + sizePx, b.bottom),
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
        return PixelFormat.OPAQUE;
    }
}
