package com.belnovik.voice_launcher.models;

import android.content.Context;

import com.belnovik.voice_launcher.models.widget_configuration.BackgroundConfig;
import com.belnovik.voice_launcher.models.widget_configuration.BorderConfig;
import com.belnovik.voice_launcher.models.widget_configuration.IconConfig;
import com.belnovik.voice_launcher.models.widget_configuration.TextConfig;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.core.Persister;

import java.io.StringWriter;

import timber.log.Timber;

/**
 * The configuration of one home-screen widget. It is serialized as XML (simple-xml) for the
 * store, the saved instance state and the shared export text.
 */
@Root(name = "widgetConfiguration", strict = false)
public class WidgetConfigurationInfo {

    @Element(name = "widgetId") public int widgetId;

    @Element(name = "searcherName", required = false) public String searcherName;

    @Element(name = "searcherUniqueId", required = false) public String searcherUniqueId;

    @Element(name = "appLaunchIconConfig") public IconConfig appLaunchIconConfig = new IconConfig();

    @Element(name = "appLaunchTextConfig") public TextConfig appLaunchTextConfig = new TextConfig();

    @Element(name = "appLaunchSectionBackgroundConfig") public BackgroundConfig appLaunchSectionBackgroundConfig = new BackgroundConfig();

    @Element(name = "outsideBorderConfig") public BorderConfig outsideBorderConfig = new BorderConfig();

    // Used by simple-xml.
    public WidgetConfigurationInfo() {
    }

    public WidgetConfigurationInfo(int widgetId) {
        this.widgetId = widgetId;
    }

    /**
     * The chosen searcher's name, or the app name while no searcher has been chosen.
     */
    public String getSearcherName(Context context) {
        if (searcherName != null) {
            return searcherName;
        }
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public String serialize() {
        StringWriter writer = new StringWriter();
        try {
            new Persister().write(this, writer);
        } catch (Exception e) {
            Timber.e(e, "Failed to serialize widget configuration");
            return null;
        }
        return writer.toString();
    }

    /**
     * Returns null when the text is null or not a configuration.
     */
    public static WidgetConfigurationInfo deserialize(String text) {
        if (text == null) {
            return null;
        }
        try {
            return new Persister().read(WidgetConfigurationInfo.class, text);
        } catch (Exception e) {
            Timber.e(e, "Failed to deserialize widget configuration");
            return null;
        }
    }
}
