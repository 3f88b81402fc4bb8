package com.belnovik.voice_launcher.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

import com.belnovik.voice_launcher.models.WidgetConfigurationInfo;
import com.belnovik.voice_launcher.storage.WidgetConfigStore;
import com.belnovik.voice_launcher.widget.render.WidgetRenderer;

/**
 * The home-screen widget. Each update draws every widget from the configuration stored for its
 * id, or from the defaults while none is stored.
 */
public class VoiceWidgetProvider extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int widgetId : appWidgetIds) {
            WidgetConfigurationInfo config = WidgetConfigStore.getInstance().load(context, widgetId);
            WidgetRenderer.render(context, appWidgetManager,
                    config != null ? config : new WidgetConfigurationInfo(widgetId));
        }
    }
}
