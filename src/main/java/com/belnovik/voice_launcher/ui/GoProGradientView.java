/*
 * Paints a solid background, then a vertical gradient from startColor at the top to endColor at
 * the bottom, confined to the area above a slanted line. setGradient stores the colors and the
 * line's pivots, then rebuilds the clip path and shader. onSizeChanged rebuilds them again because
 * both depend on the measured size. onDraw only reuses the stored path and paint.
 */
package com.belnovik.voice_launcher.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.belnovik.voice_launcher.R;

public class GoProGradientView extends View {
    private boolean darkStyle;
    private boolean compact;
    private int startColor;
    private int endColor;
    private int backgroundColor;

    /**
     * Together these define a line through (pivotX, pivotY) that meets the left edge x = 0 at y =
     * pivotBottom.
     */
    private float pivotX;
    private float pivotY;
    private float pivotBottom;

    private Path clipPath;
    private Paint fillPaint;

    public GoProGradientView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

        // Runs after the three-argument constructor has created the paint and path. darkStyle and
        // compact are read only by the edit-mode preview.
        final TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.GoProGradientView,0,0);

        try {
            darkStyle = a.getBoolean(R.styleable.GoProGradientView_darkStyle, false);
            compact = a.getBoolean(R.styleable.GoProGradientView_compact, false);
        } finally {
            a.recycle();
        }
    }

    public GoProGradientView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        fillPaint = new Paint();
        clipPath = new Path();
    }

    private void updateGradient(){

        final int width = getMeasuredWidth();
        final int height = getMeasuredHeight();

        // The edge slope is -s / pivotX, and vOff is its rise over one width. Example: width 400,
        // pivotX 200, pivotY 300 and pivotBottom 400 give s 100, v 2 and vOff 200. The corners are
        // then (-200, 500) and (600, 100), and the line crosses x 0 at y 400 and x 400 at y 200.
        float s = pivotBottom - pivotY;
        float v = pivotX / s;
        float vOff = width / v;

        clipPath.reset();
        // The path reaches one width past the pivot on each side, so the slanted edge spans the
        // whole view. The kept area lies between y 0 and that edge.
        clipPath.moveTo(pivotX - width, 0);
        clipPath.lineTo(pivotX - width, pivotY + vOff);
        clipPath.lineTo(pivotX + width, pivotY - vOff);
        clipPath.lineTo(pivotX + width, 0);
        clipPath.close();

        // The gradient spans the full height, and CLAMP holds the end colors beyond it.
        Shader shader = new LinearGradient( (float) width / 2, 0, (float) width / 2, height,
                startColor, endColor, Shader.TileMode.CLAMP);

        fillPaint.setShader(shader);
        fillPaint.setDither(true);
    }

    public void setGradient(int startColor, int endColor, int backgroundColor, float pivotX, float pivotY, float pivotBottom)
    {
        this.startColor = startColor;
        this.endColor = endColor;
        this.backgroundColor = backgroundColor;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        this.pivotBottom = pivotBottom;

        updateGradient();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The layout preview has no setGradient caller, so it is called on every draw with values
        // derived from the measured size and the darkStyle and compact attributes.
        if (isInEditMode()){
            setGradient(Color.parseColor(darkStyle ? "#000000" : "#FFFFFF"),
                    Color.parseColor("#FFFFFF"),
                    Math.round(getMeasuredWidth() / 2f),
                    Math.round(getMeasuredWidth() / 2f),
                    Math.round(compact ? getMeasuredHeight() / 5f * 4f : getMeasuredHeight() / 3f * 2f),
                    Math.round(getMeasuredHeight() / 5f * 4f));
        }

        canvas.drawColor(backgroundColor);

        // save and restore keep the clip from affecting anything drawn after the fill.
        canvas.save();

        canvas.clipPath(clipPath);

        if (isInEditMode()){
            canvas.drawColor(startColor);
        }
        else{
            canvas.drawPaint(fillPaint);
        }

        canvas.restore();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        updateGradient();
    }
}
