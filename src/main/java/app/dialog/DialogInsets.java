/*
 * Reads the four dialog background insets from style attributes, falling back to dimension
 * resources. It maps start and end to left and right according to the layout direction, and it can
 * wrap a drawable with the resulting rectangle. ThemedDialogBuilder uses both methods together.
 */
package app.dialog;

import Q4.d_2;
import Q4.k_2;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.view.View;

import com.google.android.material.internal.ThemeEnforcement;

public class DialogInsets {

    public static Rect getDialogInsets(Context context, int defStyleAttr, int defStyleRes) {

        TypedArray attributes = ThemeEnforcement.obtainStyledAttributes(context, null, k_2.T1, defStyleAttr, defStyleRes);

        // Each inset falls back to its own dimension resource when the attribute is unset.
        int startInset = attributes.getDimensionPixelSize(k_2.W1,
                context.getResources().getDimensionPixelSize(d_2.N));
        int topInset = attributes.getDimensionPixelSize(k_2.X1,
                context.getResources().getDimensionPixelSize(d_2.O));
        int endInset = attributes.getDimensionPixelSize(k_2.V1,
                context.getResources().getDimensionPixelSize(d_2.M));
        int bottomInset = attributes.getDimensionPixelSize(k_2.U1,
                context.getResources().getDimensionPixelSize(d_2.L));

        attributes.recycle();

        boolean isRtl = context.getResources().getConfiguration().getLayoutDirection()
                == View.LAYOUT_DIRECTION_RTL;

        // For example, with start 24 and end 16, RTL gives left 16 and right 24, while LTR gives
        // left 24 and right 16.
        int left = isRtl ? endInset : startInset;
        int right = isRtl ? startInset : endInset;

        return new Rect(left, topInset, right, bottomInset);
    }

    public static InsetDrawable createInsetDrawable(Drawable wrapped, Rect insets) {
        // The insets argument must be non-null, because all four sides are read from it.
        return new InsetDrawable(wrapped, insets.left, insets.top, insets.right, insets.bottom);
    }
}
