/*
 * Builds app-compat alert dialogs styled from the current theme. The constructor wraps the context
 * in the style and an optional theme overlay, then reads the insets and a background colour. It
 * also prepares a g_2 drawable, using the theme's dialogCornerRadius when one is available. When
 * a() creates the dialog, that drawable gets a value taken from the decor view and is wrapped in
 * an inset drawable as the window background. An OutsideTouchDismisser built from the same insets
 * is then attached to the decor view. The overrides with single-letter names cast super's result,
 * so chained calls keep this builder's type.
 */
package app.dialog;

import Q4.j_2;
import Q4.k_2;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.ListAdapter;

import androidx.appcompat.view.ContextThemeWrapper;

import i5.g_2;

import m1.b0_2;

/**
 * A dialog builder that applies the theme overlay, background and insets from the current theme.
 */
public class ThemedDialogBuilder extends androidx.appcompat.app.c_2.a_2 {
    /**
     * Indicates the theme overlay to the current theme which should be applied for the dialog.
     */
    private static final int themeOverlayAttr = Q4.b_2.t;
    /**
     * The same style attribute and style resource are used for wrapping the context, for reading
     * the colour and for reading the insets, so all three lookups see one style.
     */
    private static final int defaultStyleAttr = Q4.b_2.a;
    private static final int defaultStyleRes = j_2.a;
    /**
     * Computed once in the constructor. The same insets are shared by the background InsetDrawable
     * and the touch listener, so the touch area matches the drawn background.
     */
    private final Rect insets;
    private Drawable background;

    public ThemedDialogBuilder(Context context) {
        this(context, 0);
    }

    /**
     * m5.a_2.c applies the default style first. A non-zero overlay id adds a ContextThemeWrapper wrapper on top of
     * that, and an id of 0 means no overlay was found, so that step is skipped.
     */
    private static Context wrapWithThemeOverlay(Context context) {
        int themeOverlay = resolveThemeOverlay(context);

        Context wrapped = m5.a_2.c(context, null, defaultStyleAttr, defaultStyleRes);
        if (themeOverlay != 0) {
            wrapped = new ContextThemeWrapper(wrapped, themeOverlay);
        }

        return wrapped;
    }

    private static int resolveThemeOverlay(Context context) {
        TypedValue typedValue = f5.b_2.a(context, themeOverlayAttr);

        // A null lookup means the attribute is not in the theme, and the method then returns 0.
        int themeId = typedValue == null ? 0 : typedValue.data;
        return themeId;
    }

    private static int resolveThemeId(Context context, int themeId) {
        // An explicit non-zero themeId wins. An id of 0 falls back to the theme overlay, which may
        // itself be 0.
        if (themeId == 0) {
            themeId = resolveThemeOverlay(context);
        }
        return themeId;
    }

    public ThemedDialogBuilder(Context context, int themeId) {
        // Java requires the super call to come first, so both arguments are computed by static
        // helpers from the original, unwrapped context.
        super(wrapWithThemeOverlay(context), resolveThemeId(context, themeId));

        // Every later lookup in the constructor reads from the context returned by b().
        Context themedContext = b();
        Resources.Theme theme = themedContext.getTheme();

        insets = DialogInsets.getDialogInsets(themedContext, defaultStyleAttr, defaultStyleRes);

        int defaultBackgroundColor = Y4.a_2.c(themedContext, Q4.b_2.m, this.getClass().getCanonicalName());
        TypedArray attributes = themedContext.obtainStyledAttributes(null, k_2.T1,
                defaultStyleAttr, defaultStyleRes);
        // The colour from Q4.b_2.m is used only when the style leaves k_2.Y1 unset.
        int backgroundColor = attributes.getColor(k_2.Y1, defaultBackgroundColor);
        attributes.recycle();

        g_2 materialShape = new g_2(themedContext, null, defaultStyleAttr, defaultStyleRes);
        materialShape.O(themedContext);
        materialShape.Z(ColorStateList.valueOf(backgroundColor));

        // android.R.attr.dialogCornerRadius exists only from API 28, which is P.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            TypedValue cornerRadius = new TypedValue();
            theme.resolveAttribute(android.R.attr.dialogCornerRadius, cornerRadius, true);
            float cornerSize = cornerRadius.getDimension(b().getResources().getDisplayMetrics());

            // Only a dimension-typed value that gives a non-negative size is passed to W. An
            // unresolved attribute leaves the type as TYPE_NULL, and W is then not called.
            if (cornerRadius.type == TypedValue.TYPE_DIMENSION && cornerSize >= 0) {
                materialShape.W(cornerSize);
            }
        }

        background = materialShape;
    }

    public ThemedDialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        // Like setNegativeButton and setMessage, this method gives a readable name to a
        // single-letter super method and narrows its return type.
        return (ThemedDialogBuilder) super.h(textId, listener);
    }

    @Override
    public ThemedDialogBuilder i(CharSequence text, DialogInterface.OnClickListener listener) {
        return (ThemedDialogBuilder) super.i(text, listener);
    }

    @Override
    public ThemedDialogBuilder j(DialogInterface.OnKeyListener onKeyListener) {
        return (ThemedDialogBuilder) super.j(onKeyListener);
    }

    public ThemedDialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        return (ThemedDialogBuilder) super.k(textId, listener);
    }

    @Override
    public ThemedDialogBuilder l(CharSequence text, DialogInterface.OnClickListener listener) {
        return (ThemedDialogBuilder) super.l(text, listener);
    }

    @Override
    public ThemedDialogBuilder m(ListAdapter adapter, int checkedItem, DialogInterface.OnClickListener listener) {
        return (ThemedDialogBuilder) super.m(adapter, checkedItem, listener);
    }

    @Override
    public ThemedDialogBuilder n(CharSequence[] items, int checkedItem, DialogInterface.OnClickListener listener) {
        return (ThemedDialogBuilder) super.n(items, checkedItem, listener);
    }

    public ThemedDialogBuilder setMessage(int messageId) {
        return (ThemedDialogBuilder) super.o(messageId);
    }

    @Override
    public ThemedDialogBuilder p(CharSequence message) {
        return (ThemedDialogBuilder) super.p(message);
    }

    @Override
    public ThemedDialogBuilder q(View view) {
        return (ThemedDialogBuilder) super.q(view);
    }

    @Override
    public androidx.appcompat.app.c_2 a() {
        final androidx.appcompat.app.c_2 dialog = super.a();
        final Window window = dialog.getWindow();

        final View decorView = window.getDecorView();

        // Only a g_2 background receives the value taken from the decor view. The instanceof check
        // covers a background that holds some other drawable.
        if (background instanceof g_2) {
            g_2 bg = (g_2) background;
            bg.Y(b0_2.w(decorView));
        }

        // An InsetDrawable draws nothing in its inset margins. The listener below uses the same
        // insets to treat touches in those margins as outside.
        Drawable d = DialogInsets.createInsetDrawable(background, insets);
        window.setBackgroundDrawable(d);

        // The listener sits on the decor view, where onTouch finds the content view by
        // android.R.id.content.
        decorView.setOnTouchListener(new OutsideTouchDismisser(dialog, insets));
        return dialog;
    }

    @Override
    public ThemedDialogBuilder c(ListAdapter adapter, DialogInterface.OnClickListener listener) {
        return (ThemedDialogBuilder) super.c(adapter, listener);
    }

    @Override
    public ThemedDialogBuilder d(View customTitleView) {
        return (ThemedDialogBuilder) super.d(customTitleView);
    }

    @Override
    public ThemedDialogBuilder e(Drawable icon) {
        return (ThemedDialogBuilder) super.e(icon);
    }

    @Override
    public ThemedDialogBuilder f(CharSequence title) {
        return (ThemedDialogBuilder) super.f(title);
    }

    @Override
    public ThemedDialogBuilder g(CharSequence[] items, boolean[] checkedItems, DialogInterface.OnMultiChoiceClickListener listener) {
        return (ThemedDialogBuilder) super.g(items, checkedItems, listener);
    }
}
