/*
 * Robolectric tests drive WidgetConfigActivity through its configure intent for a widget
 * registered afresh in setUp. They check the views, the activity result, the contents of
 * WidgetConfigStore and the redrawn home-screen widget. Two shadows stand in for the system:
 * PremiumFacade's premium check becomes a static flag, and WallpaperManager returns a fixed blue
 * drawable. Helpers start the activity with the widget id extra and run queued main-looper work,
 * which tests call after save and dialog-button clicks. The static premium flag is shared by all
 * tests, so setUp resets it before each one.
 */
package com.belnovik.voice_launcher.widget;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnovik.voice_launcher.R;
import com.belnovik.voice_launcher.activities.PurchaseWidgetActivity;
import com.belnovik.voice_launcher.models.WidgetConfigurationInfo;
import com.belnovik.voice_launcher.storage.WidgetConfigStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import app.launcher.PremiumFacade;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {WidgetConfigActivityTest.ShadowPremiumFacade.class, WidgetConfigActivityTest.ShadowWallpaper.class})
public class WidgetConfigActivityTest {

    /** A user who bought premium; billing itself never sells one here. */
    @Implements(PremiumFacade.class)
    public static class ShadowPremiumFacade {
        /**
         * Static, so a value set by one test would carry into the next; setUp sets it back to
         * true.
         */
        static boolean premium = true;

        @Implementation
        public static boolean isPremium() {
            return premium;
        }
    }

    /** Robolectric's own wallpaper shadow names an SDK 36 class that SDK 35 lacks. */
    @Implements(WallpaperManager.class)
    public static class ShadowWallpaper {
        @Implementation
        protected static WallpaperManager getInstance(Context context) {
            // Builds a new WallpaperManager on each call through its no-argument constructor by
            // reflection, so no system service is looked up.
            return ReflectionHelpers.callConstructor(WallpaperManager.class);
        }

        @Implementation
        protected Drawable getDrawable() {
            // Every caller gets a fixed blue drawable; the preview test only checks that some
            // drawable is set.
            return new ColorDrawable(Color.BLUE);
        }
    }

    private int widgetId;

    @Before
    public void setUp() {
        ShadowPremiumFacade.premium = true;
        // Registers a new widget for VoiceWidgetProvider with the shadow AppWidgetManager and
        // keeps its id, which keys the stored configuration and the result intent checked below.
        widgetId = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()))
                .createWidget(VoiceWidgetProvider.class, R.layout.widget_layout);
    }

    private ActivityController<WidgetConfigActivity> start() {
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        // setup() runs create, start and resume and makes the activity visible; returning the
        // controller lets tests pause, resume or recreate it.
        return Robolectric.buildActivity(WidgetConfigActivity.class, intent).setup();
    }

    private WidgetConfigActivity open() {
        return start().get();
    }

    private static void idle() {
        // Runs all work queued on the main looper; tests call it after save and dialog-button
        // clicks before checking their effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensForWidgetIdWithSectionsAndPreview() {
        WidgetConfigActivity activity = open();

        ListView list = activity.findViewById(R.id.configurationSettingsListView);
        assertEquals(2, list.getHeaderViewsCount());
        assertNotNull(activity.findViewById(R.id.appLaunchIconSize));
        assertNotNull(activity.findViewById(R.id.outsideBorderThicknessInPx));
        assertNotNull(((ImageView) activity.findViewById(R.id.previewSection)).getDrawable());
        TextView label = activity.findViewById(R.id.lblAppLaunch);
        // Before any choice the launch label shows this app's own name.
        assertEquals(activity.getString(R.string.app_name), label.getText().toString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void changedValuesShowInPreviewAndSurviveSaveAndReopen() {
        WidgetConfigActivity activity = open();

        ((SeekBar) activity.findViewById(R.id.appLaunchTextSizeInSp)).setProgress(10);
        ((SeekBar) activity.findViewById(R.id.outsideBorderThicknessInPx)).setProgress(5);
        TextView label = activity.findViewById(R.id.lblAppLaunch);
        // Progress 10 gives 19 sp: the label size in pixels divided by scaledDensity turns back
        // into sp, and 0.01 allows for float rounding.
        assertEquals(19f, label.getTextSize() / activity.getResources().getDisplayMetrics().scaledDensity, 0.01f);
        // Border thickness is taken in pixels as is, so progress 5 gives a 5-pixel top border in
        // the preview.
        assertEquals(5, activity.findViewById(R.id.outerBorderTop).getLayoutParams().height);

        activity.findViewById(R.id.saveWidgetButton).performClick();
        idle();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(widgetId, shadowOf(activity).getResultIntent()
                .getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        // The saved values are 19 and 5, so the stored text size is the slider progress plus 9,
        // while the border is stored unchanged.
        WidgetConfigurationInfo stored = WidgetConfigStore.getInstance().load(activity, widgetId);
        assertEquals(19, stored.appLaunchTextConfig.textSizeInSp);
        assertEquals(5, stored.outsideBorderConfig.thicknessInPx);
        // The home-screen widget was redrawn from the stored configuration.
        View widget = shadowOf(AppWidgetManager.getInstance(activity)).getViewFor(widgetId);
        assertEquals(5, widget.findViewById(R.id.outerBorderTop).getLayoutParams().height);

        // A second activity for the same id reloads the stored 19 and shows it as progress 10
        // again.
        WidgetConfigActivity reopened = open();
        assertEquals(10, ((SeekBar) reopened.findViewById(R.id.appLaunchTextSizeInSp)).getProgress());
        assertEquals(5, ((SeekBar) reopened.findViewById(R.id.outsideBorderThicknessInPx)).getProgress());
    }

    @Test
    public void customTextSurvivesRecreation() {
        ActivityController<WidgetConfigActivity> controller = start();
        // Clicking the text row opens a dialog with an edit field; no save is pressed before the
        // recreation below.
        controller.get().findViewById(R.id.appLaunchText).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.text)).setText("Find it");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        // recreate() destroys the activity and builds a new one, so the typed text must reappear
        // in the new instance.
        controller.recreate();
        assertEquals("Find it", ((TextView) controller.get().findViewById(R.id.lblAppLaunch)).getText().toString());
    }

    @Test
    public void openingThePickerAfterResumeChangesNothing() {
        // Pausing and resuming before the picker is opened is the case under test; both values are
        // captured afterwards as the baseline.
        ActivityController<WidgetConfigActivity> controller = start().pause().resume();
        WidgetConfigActivity activity = controller.get();
        TextView label = activity.findViewById(R.id.lblAppLaunch);
        int color = label.getCurrentTextColor();
        int[] recent = RecentColors.getInstance().getColors();

        activity.findViewById(R.id.appLaunchTextColor).performClick();
        // Back closes the picker without choosing, so neither the label color nor the recent-color
        // list may change.
        activity.onBackPressed();

        assertEquals(color, label.getCurrentTextColor());
        assertArrayEquals(recent, RecentColors.getInstance().getColors());
    }

    @Test
    public void startedWithoutWidgetExtrasOnlyFinishes() {
        // Built without an intent and only created: with no widget id the activity finishes during
        // onCreate.
        assertTrue(Robolectric.buildActivity(WidgetConfigActivity.class).create().get().isFinishing());
    }

    @Test
    public void hexEntryIsAppliedOnlyWhenComplete() {
        WidgetConfigActivity activity = open();
        TextView label = activity.findViewById(R.id.lblAppLaunch);
        int before = label.getCurrentTextColor();
        activity.findViewById(R.id.appLaunchTextColor).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.colorPickerRoot).getVisibility());
        EditText hex = activity.findViewById(R.id.hexValue);

        // Four hex digits are incomplete: the field turns red and the label keeps its previous
        // color.
        hex.setText("#FF00");
        assertEquals(Color.RED, hex.getCurrentTextColor());
        assertEquals(before, label.getCurrentTextColor());

        // Eight digits without a leading '#' are completed to '#FF00FF00' and applied as the
        // label's ARGB color.
        hex.setText("FF00FF00");
        assertEquals("#FF00FF00", hex.getText().toString());
        assertEquals(0xFF00FF00, label.getCurrentTextColor());
    }

    @Test
    public void choosingSearcherRenamesPreview() {
        WidgetConfigActivity activity = open();

        activity.findViewById(R.id.appSearcher).performClick();
        idle();
        RecyclerView list = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        // RecyclerView only creates its row views during layout, so without measure and layout
        // getChildAt(0) would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        View row = list.getChildAt(0);
        String name = ((TextView) row.findViewById(R.id.textView)).getText().toString();
        // The first row must differ from the default name, or the rename below could not be seen.
        assertNotEquals(activity.getString(R.string.app_name), name);
        row.performClick();
        idle();

        assertEquals(name, ((TextView) activity.findViewById(R.id.lblAppLaunch)).getText().toString());
        assertEquals(name, ((TextView) activity.findViewById(R.id.appSearcher)).getText().toString());
    }

    @Test
    public void leavingUnsavedAsksQuitWithoutSaving() {
        WidgetConfigActivity activity = open();

        // Back prompts even though nothing was changed, and the activity stays open while the
        // dialog is up.
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.quit_without_saving),
                shadowOf(dialog).getMessage().toString());
        assertFalse(activity.isFinishing());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        // Confirming quits with RESULT_CANCELED and nothing is stored for this widget id.
        assertNull(WidgetConfigStore.getInstance().load(activity, widgetId));
    }

    @Test
    public void exportSharesConfigurationText() {
        WidgetConfigActivity activity = open();

        // The menu item is handed straight to onOptionsItemSelected; no options menu is inflated.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.export_config));

        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        // The shared text must deserialize back to a configuration carrying the same widget id.
        assertEquals(widgetId, WidgetConfigurationInfo.deserialize(
                sent.getStringExtra(Intent.EXTRA_TEXT)).widgetId);
    }

    @Test
    public void lockedWidgetOpensPurchaseScreenAndCancels() {
        // Set before open() so the check inside the activity's startup already sees a non-premium
        // user.
        ShadowPremiumFacade.premium = false;
        WidgetConfigActivity activity = open();

        Intent started = shadowOf(activity).getNextStartedActivity();
        // A non-premium user is sent to PurchaseWidgetActivity and the configuration is cancelled.
        assertEquals(PurchaseWidgetActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
