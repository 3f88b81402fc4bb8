/*
 * Applies one WidgetConfigurationInfo in two ways: directly to a WidgetViewHolder for the in-app
 * preview, or as RemoteViews built from widget_layout and pushed with
 * AppWidgetManager.updateAppWidget. Both paths set the same things in the same order: section
 * background, icon visibility, size and image, label visibility, text, colour and size, and the
 * four outer border strips. Shared helpers choose the label, load the searcher icon and turn the
 * icon size setting into pixels. Only the RemoteViews path also attaches the click intent.
 */
package com.belnovik.voice_launcher.widget.render;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;

import com.belnovik.voice_launcher.R;
import com.belnovik.voice_launcher.activities.MainActivity;
import com.belnovik.voice_launcher.models.WidgetConfigurationInfo;
import com.belnovik.voice_launcher.models.widget_configuration.IconConfig;
import com.belnovik.voice_launcher.widget.holders.WidgetViewHolder;

import app.search.SearchProviderRegistry;

/**
 * Draws a widget configuration: onto the preview views of the configure screen, or as
 * RemoteViews onto the home-screen widget through AppWidgetManager. Tapping the widget opens the
 * app.
 */
public final class WidgetRenderer {

    private WidgetRenderer() {
    }

    public static void render(Context context, WidgetViewHolder holder, WidgetConfigurationInfo config) {
        holder.containerAppLaunch.setBackgroundColor(config.appLaunchSectionBackgroundConfig.color);

        holder.imgAppLaunch.setVisibility(config.appLaunchIconConfig.isShown ? View.VISIBLE : View.GONE);
        // The layout params are changed and then set back, so the image view picks up the new
        // square size.
        int iconPx = iconSizePx(context, config.appLaunchIconConfig.size);
        ViewGroup.LayoutParams iconParams = holder.imgAppLaunch.getLayoutParams();
        iconParams.width = iconPx;
        iconParams.height = iconPx;
        holder.imgAppLaunch.setLayoutParams(iconParams);
        // Here the drawable is set as it is. The RemoteViews path instead checks for null and
        // converts it to a bitmap.
        holder.imgAppLaunch.setImageDrawable(searcherIcon(context, config));

        holder.lblAppLaunch.setVisibility(config.appLaunchTextConfig.isShown ? View.VISIBLE : View.GONE);
        holder.lblAppLaunch.setText(label(context, config));
        holder.lblAppLaunch.setTextColor(config.appLaunchTextConfig.color);
        holder.lblAppLaunch.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.appLaunchTextConfig.textSizeInSp);

        // Thickness is in raw pixels, not dp. Top and bottom strips take it as their height, and
        // left and right strips as their width.
        int thickness = config.outsideBorderConfig.thicknessInPx;
        View[] horizontal = {holder.outerBorderTop, holder.outerBorderBottom};
        View[] vertical = {holder.outerBorderLeft, holder.outerBorderRight};
        for (View border : horizontal) {
            border.setBackgroundColor(config.outsideBorderConfig.color);
            border.getLayoutParams().height = thickness;
            // Changing LayoutParams fields in place does not trigger a new layout, so one is
            // requested for each strip.
            border.requestLayout();
        }
        for (View border : vertical) {
            border.setBackgroundColor(config.outsideBorderConfig.color);
            border.getLayoutParams().width = thickness;
            border.requestLayout();
        }
    }

    /**
     * Builds fresh RemoteViews on every call, so every attribute must be set here. updateAppWidget
     * replaces the widget's views, so nothing carries over from an earlier update.
     */
    public static void render(Context context, AppWidgetManager manager, WidgetConfigurationInfo config) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_layout);

        // setInt makes the host call the view's setBackgroundColor method by name with this value.
        views.setInt(R.id.containerAppLaunch, "setBackgroundColor", config.appLaunchSectionBackgroundConfig.color);

        views.setViewVisibility(R.id.imgAppLaunch, config.appLaunchIconConfig.isShown ? View.VISIBLE : View.GONE);
        int iconPx = iconSizePx(context, config.appLaunchIconConfig.size);
        // The size is given in px because iconPx has already been converted from dp.
        views.setViewLayoutWidth(R.id.imgAppLaunch, iconPx, TypedValue.COMPLEX_UNIT_PX);
        views.setViewLayoutHeight(R.id.imgAppLaunch, iconPx, TypedValue.COMPLEX_UNIT_PX);
        Drawable icon = searcherIcon(context, config);
        if (icon != null) {
            // RemoteViews carries a bitmap rather than a Drawable, so the icon is drawn into an
            // iconPx square. When there is no icon, the layout's own image stays.
            views.setImageViewBitmap(R.id.imgAppLaunch, toBitmap(icon, iconPx));
        }

        views.setViewVisibility(R.id.lblAppLaunch, config.appLaunchTextConfig.isShown ? View.VISIBLE : View.GONE);
        views.setTextViewText(R.id.lblAppLaunch, label(context, config));
        views.setTextColor(R.id.lblAppLaunch, config.appLaunchTextConfig.color);
        views.setTextViewTextSize(R.id.lblAppLaunch, TypedValue.COMPLEX_UNIT_SP, config.appLaunchTextConfig.textSizeInSp);

        int thickness = config.outsideBorderConfig.thicknessInPx;
        for (int id : new int[]{R.id.outerBorderTop, R.id.outerBorderBottom}) {
            views.setInt(id, "setBackgroundColor", config.outsideBorderConfig.color);
            views.setViewLayoutHeight(id, thickness, TypedValue.COMPLEX_UNIT_PX);
        }
        for (int id : new int[]{R.id.outerBorderLeft, R.id.outerBorderRight}) {
            views.setInt(id, "setBackgroundColor", config.outsideBorderConfig.color);
            views.setViewLayoutWidth(id, thickness, TypedValue.COMPLEX_UNIT_PX);
        }

        Intent launch = new Intent(context, MainActivity.class);
        // The widget id is the request code, so each widget gets its own PendingIntent.
        // FLAG_UPDATE_CURRENT updates an existing matching PendingIntent instead of keeping its
        // old contents.
        views.setOnClickPendingIntent(R.id.containerAppLaunch, PendingIntent.getActivity(context,
                config.widgetId, launch, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

        manager.updateAppWidget(config.widgetId, views);
    }

    /**
     * The custom text, or the searcher name while no custom text is set.
     */
    private static String label(Context context, WidgetConfigurationInfo config) {
        String text = config.appLaunchTextConfig.text;
        // A null or empty custom text both fall back to the searcher name.
        return text != null && !text.isEmpty() ? text : config.getSearcherName(context);
    }

    private static Drawable searcherIcon(Context context, WidgetConfigurationInfo config) {
        // With no searcher chosen, the app's own launcher icon is shown.
        if (config.searcherUniqueId == null) {
            return context.getApplicationInfo().loadIcon(context.getPackageManager());
        }
        // The provider is looked up by its unique id in a SearchProviderRegistry created for this
        // call.
        return new SearchProviderRegistry().getProvider(context, config.searcherUniqueId).getDrawable(context);
    }

    /**
     * Maps SMALL to 32dp, LARGE to 64dp and any other size to 48dp, then scales by the display
     * density and rounds. Example: at density 2.0, 48dp becomes 96 px.
     */
    private static int iconSizePx(Context context, IconConfig.Size size) {
        int dp;
        switch (size) {
            case SMALL:
                dp = 32;
                break;
            case LARGE:
                dp = 64;
                break;
            default:
                dp = 48;
                break;
        }
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    private static Bitmap toBitmap(Drawable drawable, int sizePx) {
        // ARGB_8888 keeps the icon's transparent areas.
        Bitmap bitmap = Bitmap.createBitmap(sizePx, sizePx, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The bounds are reset to fill the square, so the drawable is scaled to sizePx whatever
        // bounds it had before.
        drawable.setBounds(0, 0, sizePx, sizePx);
        drawable.draw(canvas);
        return bitmap;
    }
}
