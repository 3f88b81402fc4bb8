/*
 * Lets the user configure a home screen widget: it loads a stored configuration (or a fresh one)
 * for the widget id from the launching intent, shows editing controls, and redraws a preview
 * through WidgetRenderer after each change. Every edit goes to the single configInfo object, which
 * the switch, seek bar, dialog and color picker listeners all share with the save path. Color
 * edits use one picker panel: a click listener points ColorPickerCallback at a section and color
 * item, loads the current color into the picker and hex field, then shows the panel. Saving writes
 * configInfo to WidgetConfigStore, broadcasts a widget update and returns RESULT_OK; the other
 * exits shown keep the canceled result set at the start of onCreate. Listeners are bound in
 * onResume, after onCreate has built the view holders they use.
 */
package com.belnovik.voice_launcher.widget;

import android.app.WallpaperManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.larswerkman.lobsterpicker.OnColorListener;
import com.belnovik.voice_launcher.R;
import base.BaseActivity;
import com.belnovik.voice_launcher.activities.PurchaseWidgetActivity;
import com.belnovik.voice_launcher.dialogs.SearcherDialogFragment;
import com.belnovik.voice_launcher.models.SimpleModels;
import com.belnovik.voice_launcher.models.WidgetConfigurationInfo;
import com.belnovik.voice_launcher.models.widget_configuration.IconConfig;
import com.belnovik.voice_launcher.searchers.Searcher;
import com.belnovik.voice_launcher.storage.WidgetConfigStore;
import com.belnovik.voice_launcher.utils.ColorHex;
import com.belnovik.voice_launcher.utils.SeekBarListener;
import com.belnovik.voice_launcher.utils.TextChangeListener;
import com.belnovik.voice_launcher.widget.holders.AppLaunchSectionViewHolder;
import com.belnovik.voice_launcher.widget.holders.BordersAndDividersSectionViewHolder;
import com.belnovik.voice_launcher.widget.holders.ColorPickerViewHolder;
import com.belnovik.voice_launcher.widget.holders.WidgetConfigViewHolder;
import com.belnovik.voice_launcher.widget.holders.WidgetViewHolder;
import com.belnovik.voice_launcher.widget.render.WidgetRenderer;

import app.launcher.PremiumFacade;

public class WidgetConfigActivity extends BaseActivity implements SearcherDialogFragment.SearcherListener {

    /**
     * Bundle key for the serialized configInfo kept across activity recreation.
     */
    private static final String STATE_WIDGET_CONFIG_INFO= "STATE_WIDGET_CONFIG_INFO";

    /**
     * Set by every applyColor call and moved into RecentColors when the picker is hidden, so each
     * picker session records only its last applied color; null means nothing to record.
     */
    private Integer pendingColor;

    // Section view holders
    private WidgetConfigViewHolder configHolder;
    private WidgetViewHolder widgetHolder;
    private ColorPickerViewHolder colorPickerHolder;
    private AppLaunchSectionViewHolder appLaunchHolder;
    private BordersAndDividersSectionViewHolder bordersHolder;

    // This object defines the config settings for the widget
    private WidgetConfigurationInfo configInfo;

    /**
     * One instance serves every color target; it writes to whatever section and color item the
     * last setTarget call chose.
     */
    private ColorPickerCallback colorCallback = new ColorPickerCallback();

    // Visibility listener for Switches - Arguments: buttonView - switch view toggled
    //                                               isChecked  - new toggle switch state
    private CompoundButton.OnCheckedChangeListener iconVisibilityListener =
            new CompoundButton.OnCheckedChangeListener() {

        // Only the app launch icon switch changes configInfo; any other switch given this listener
        // just causes a re-render.
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            if (buttonView == appLaunchHolder.appLaunchIconVisibility) {
                configInfo.appLaunchIconConfig.isShown = buttonView.isChecked();
            }

            renderWidget();
        }
    };

    // Visibility listener for Switches - Arguments: buttonView - switch view toggled
    //                                               isChecked  - new toggle switch state
    private CompoundButton.OnCheckedChangeListener textVisibilityListener =
            new CompoundButton.OnCheckedChangeListener() {

        // Only the app launch text switch changes configInfo; any other switch given this listener
        // just causes a re-render.
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            if (buttonView == appLaunchHolder.appLaunchTextVisibility) {

                configInfo.appLaunchTextConfig.isShown = buttonView.isChecked();
            }

            renderWidget();
        }
    };

    // Raise the SearcherDialogFragment - Arguments: view - configuration listview item that was
    //                                             clicked
    private View.OnClickListener searcherClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {

            // This activity implements SearcherListener, and its onSearcherSelected applies the
            // chosen searcher to configInfo.
            SearcherDialogFragment dialogFragment = new SearcherDialogFragment();
            dialogFragment.show(getSupportFragmentManager(), "ChooseSearcherDialogFragment");
        }
    };

    // Raise the custom text dialog - Arguments: view - configuration listview item that was
    //                                             clicked
    private View.OnClickListener appLaunchTextClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {

            // The text field starts with the current section text; OK stores whatever is typed, an
            // empty string included, and re-renders, while the change reaches storage only when
            // the widget is saved.
            final AlertDialog.Builder builder = new AlertDialog.Builder(WidgetConfigActivity.this);
            builder.setTitle(getString(R.string.set_section_text));
            LayoutInflater inflater = getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.dialog_enter_string, null);
            builder.setView(dialogView);

            final EditText editText = dialogView.findViewById(R.id.text);

            editText.setText(configInfo.appLaunchTextConfig.text);

            builder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {

                    // Cancelling leaves configInfo unchanged.
                    dialog.cancel();
                }
            });

            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {

                    configInfo.appLaunchTextConfig.text = editText.getText().toString();
                    renderWidget();
                }
            });

            builder.show();
        }
    };

    // Raise the color chooser - Arguments: view - configuration listview item that was
    //                                             clicked
    private View.OnClickListener backgroundClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {

            // Only the app launch background swatch opens the picker; a click from any other view
            // does nothing.
            if (view == appLaunchHolder.appLaunchBackgroundColor) {
                SimpleModels.Section section = SimpleModels.Section.APP_LAUNCH;
                int color = configInfo.appLaunchSectionBackgroundConfig.color;
                // setTarget runs first so that later picker drags, hex edits and recent-color taps
                // all write to the app launch background.
                colorCallback.setTarget(section, SimpleModels.ColorItem.SECTION_BACKGROUND);
                updatePickerColor(color);
                updateHexField(color);
                showColorPicker();
            }
        }
    };

    // Raise the color chooser - Arguments: view - configuration listview item that was
    //                                             clicked
    private View.OnClickListener textColorClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {

            if (view == appLaunchHolder.appLaunchTextColor) {
                SimpleModels.Section section = SimpleModels.Section.APP_LAUNCH;
                int color = configInfo.appLaunchTextConfig.color;
                // From here on, picker changes write to the app launch text color until another
                // click listener calls setTarget.
                colorCallback.setTarget(section, SimpleModels.ColorItem.TEXT_COLOR);
                updatePickerColor(color);
                updateHexField(color);
                showColorPicker();
            }
        }
    };

    // Raise the color chooser - Arguments: view - configuration listview item that was
    //                                             clicked
    private View.OnClickListener outsideBorderClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {

            // The outside border belongs to no single section, so Section.ALL is passed;
            // applyColor's OUTSIDE_BORDER case does not look at the section.
            colorCallback.setTarget(SimpleModels.Section.ALL, SimpleModels.ColorItem.OUTSIDE_BORDER);
            updatePickerColor(configInfo.outsideBorderConfig.color);
            updateHexField(configInfo.outsideBorderConfig.color);
            showColorPicker();
        }
    };

    // Apply a recently used color - Arguments: view - recent color swatch that was
    //                                                 clicked
    private View.OnClickListener recentColorClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {

            // showRecentColors sets the tag on every swatch that gets this listener.
            int color = (Integer) view.getTag();

            // The picker and hex field are updated with their listeners detached, and applyColor
            // is then called directly, so the tapped color is applied exactly once.
            updatePickerColor(color);
            updateHexField(color);
            colorCallback.applyColor(color);
        }
    };

    // Apply the color typed into the hex field once it is a full #AARRGGBB value
    private TextWatcher hexTextWatcher = new TextChangeListener() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Detached so the setText below does not re-enter this watcher; it is attached again
            // at the end.
            colorPickerHolder.hexValue.removeTextChangedListener(hexTextWatcher);

            String hex = s.toString();

            // Any text not starting with '#' has all '#' removed and one prepended: "ff112233"
            // becomes "#ff112233" and "12#34" becomes "#1234".
            if (hex.indexOf("#") != 0) {

                hex = "#" + hex.replaceAll("#", "");
                colorPickerHolder.hexValue.setText(hex);
            }

            // Only nine characters, '#' plus eight hex digits in AARRGGBB order, are applied; a
            // seven-character "#RRGGBB" is shown red and not applied, although Color.parseColor
            // would accept it.
            if (hex.length() == 9) {
                try {

                    // Restores the normal text color in case an earlier partial value had turned
                    // it red.
                    colorPickerHolder.hexValue.setTextColor(getResources().getColor(R.color.secondary_text));
                    // Color.parseColor throws IllegalArgumentException on non-hex digits. That
                    // case is not applied and is marked red like a value of the wrong length.
                    colorCallback.applyColor(Color.parseColor(hex));
                }
                catch (IllegalArgumentException e) {
                    colorPickerHolder.hexValue.setTextColor(Color.RED);
                }
            }
            else {
                colorPickerHolder.hexValue.setTextColor(Color.RED);
            }

            colorPickerHolder.hexValue.addTextChangedListener(hexTextWatcher);
        }
    };

    /**
     * Bound to the save button in WidgetConfigActivity$$ViewInjector.
     */
    @OnClick(R.id.saveWidgetButton)
    public void submit(View view) {

        saveWidget();
    }

    /**
     * When the user taps the "App Launch" header, scroll to the app launch section in
     * the settings list view
     *
     * @param view tapped view
     */
    @OnClick(R.id.appLaunchClickRegion)
    public void onAppLaunchClicked(View view) {

        configHolder.configurationSettingsListView.smoothScrollToPosition(0);
    }

    /**
     * Scroll the settings list to its second item when the user taps the preview section
     *
     * @param view tapped view
     */
    @OnClick(R.id.previewSection)
    public void onPreviewSectionClicked(View view) {

        configHolder.configurationSettingsListView.smoothScrollToPosition(1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // configInfo is still null here, so this canceled result carries no widget id; it remains
        // the result unless saveWidget replaces it, so finishing with no extras, through the back
        // dialog or on the locked path reports canceled.
        this.setWidgetResult(false);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {

            // A missing id yields INVALID_APPWIDGET_ID, and that value is still stored in
            // configInfo.
            int widgetId = extras.getInt(
                    AppWidgetManager.EXTRA_APPWIDGET_ID,
                    AppWidgetManager.INVALID_APPWIDGET_ID);

            // A stored configuration serves as the starting point for this widget, with only its
            // widgetId replaced; with none stored, a default configuration is built for the id.
            configInfo = WidgetConfigStore.getInstance().load(this);
            if (configInfo != null) {
                configInfo.widgetId = widgetId;
            }
            else {
                configInfo = new WidgetConfigurationInfo(widgetId);
            }
        }
        else {

            // Without extras there is no widget to configure, and nothing below may run.
            finish();
            return;
        }

        // Saved state replaces the configuration loaded above, so unsaved edits survive
        // recreation, and widgetId then comes from the serialized copy.
        if (savedInstanceState != null && savedInstanceState.containsKey(STATE_WIDGET_CONFIG_INFO)) {

            configInfo = WidgetConfigurationInfo.deserialize(savedInstanceState.getString(STATE_WIDGET_CONFIG_INFO));
        }

        setContentView(R.layout.activity_widget_config);
        // Needs the content view set above; it binds the three @OnClick methods of this class.
        ButterKnife.inject(this);

        // Each holder finds its views under the activity's content root.
        widgetHolder = new WidgetViewHolder(findViewById(android.R.id.content));
        configHolder = new WidgetConfigViewHolder(findViewById(android.R.id.content), configInfo);

        // Color picker ViewHolder
        colorPickerHolder = new ColorPickerViewHolder(findViewById(android.R.id.content));

        // Create ViewHolders for the two configuration sections
        ListView listView = configHolder.configurationSettingsListView;
        // Built after the saved-state restore, so both section holders receive the final
        // configInfo.
        appLaunchHolder = new AppLaunchSectionViewHolder(getLayoutInflater(), listView, configInfo);
        bordersHolder = new BordersAndDividersSectionViewHolder(getLayoutInflater(), listView, configInfo);

        // Only the searcher name is shown here. Custom text from the store or saved state is kept,
        // unlike refreshSearcherName, which clears it when the searcher changes.
        appLaunchHolder.appSearcher.setText(configInfo.getSearcherName(this));

        ArrayAdapter<String> listAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        configHolder.configurationSettingsListView.setAdapter(listAdapter);

        loadWallpaperPreview();

        // The first preview is drawn before any listener exists; listeners follow in onResume.
        renderWidget();

        // Checked after the screen is built; without premium the purchase screen opens and this
        // activity finishes with the canceled result.
        if (!isUnlocked()) {

            startActivity(PurchaseWidgetActivity.createIntent(this, false, false));
            finish();
        }
    }

    @Override
    protected int getLayoutResId() {
        // The layout is set in onCreate once the configuration is loaded.
        return 0;
    }

    private boolean isUnlocked() {
        return PremiumFacade.isPremium();
    }

    @Override
    protected void onResume() {

        super.onResume();

        // Called on every resume, so bindListeners must tolerate repeated calls.
        bindListeners();
    }

    @Override
    public void onBackPressed() {

        // Back first closes an open picker, which also records its pending color, instead of
        // leaving the screen.
        if (isColorPickerShown()) {
            hideColorPicker();
        }
        else {

            // Leaving needs confirmation; setCancelable(false) lets only the buttons dismiss the
            // dialog, and yes finishes with the canceled result, discarding edits.
            new AlertDialog.Builder(this)
                    .setMessage(R.string.quit_without_saving)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            WidgetConfigActivity.this.finish();
                        }
                    })
                    .setNegativeButton(android.R.string.no, null)
                    .show();
        }
    }

    /**
     * Bind listeners to controls in the activity UI
     * */
    private void bindListeners() {

        // Color picker view. Each resume binds again, so the listeners added by an earlier resume
        // are removed first.
        colorPickerHolder.lobsterPicker.removeOnColorListener(colorCallback);
        // Removing before adding keeps exactly one registration of colorCallback across repeated
        // resumes.
        colorPickerHolder.lobsterPicker.addOnColorListener(colorCallback);

        // Icon size
        appLaunchHolder.appLaunchIconSize.setOnSeekBarChangeListener(new SeekBarListener() {

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Seek bar positions 0, 1 and 2 map to small, regular and large icons; see
                // toIconSize.
                configInfo.appLaunchIconConfig.size = toIconSize(progress);
                renderWidget();
            }
        });

        // Icon visibility
        appLaunchHolder.appLaunchIconVisibility.setOnCheckedChangeListener(iconVisibilityListener);
        appLaunchHolder.appLaunchBackgroundColor.setOnClickListener(backgroundClickListener);

        // Outside border color
        bordersHolder.outsideBorderColor.setOnClickListener(outsideBorderClickListener);

        // Outside border thickness
        bordersHolder.outsideBorderThicknessInPx.setOnSeekBarChangeListener(new SeekBarListener() {

            public void onProgressChanged(SeekBar seekBar, int thicknessInPx, boolean fromUser) {

                // The seek bar progress is used directly as the border thickness in pixels.
                configInfo.outsideBorderConfig.thicknessInPx = thicknessInPx;

                renderWidget();
            }
        });

        // Text visibility
        appLaunchHolder.appLaunchTextVisibility.setOnCheckedChangeListener(textVisibilityListener);
        appLaunchHolder.appLaunchTextColor.setOnClickListener(textColorClickListener);

        // Text size
        appLaunchHolder.appLaunchTextSizeSp.setOnSeekBarChangeListener(new SeekBarListener() {

            // The progress is offset by 9: progress 5 gives 14sp.
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                configInfo.appLaunchTextConfig.textSizeInSp = progress + 9; // progress 0 is 9sp
                renderWidget();
            }
        });

        // Custom text
        appLaunchHolder.appLaunchText.setOnClickListener(appLaunchTextClickListener);

        // App searcher chooser
        appLaunchHolder.appSearcher.setOnClickListener(searcherClickListener);

        // Close color chooser
        colorPickerHolder.closeColorChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                hideColorPicker();
            }
        });

        // addTextChangedListener would stack a second copy of the watcher on each resume, so it is
        // removed first.
        colorPickerHolder.hexValue.removeTextChangedListener(hexTextWatcher);
        colorPickerHolder.hexValue.addTextChangedListener(hexTextWatcher);
    }

    private void refreshSearcherName() {

        // Runs on every searcher change, so custom section text never outlives a searcher refresh.
        configInfo.appLaunchTextConfig.text = null;
        // Shows the name taken from configInfo, which onSearcherSelected has just updated.
        appLaunchHolder.appSearcher.setText(configInfo.getSearcherName(this));
    }

    /**
     * Maps seek bar progress to an icon size; any value other than 0, 1 or 2 falls back to
     * REGULAR, so progress 3 gives REGULAR.
     */
    private IconConfig.Size toIconSize(int progress) {

        IconConfig.Size size;
        switch (progress) {
            case 0:
                size = IconConfig.Size.SMALL;
                break;
            case 1:
                size = IconConfig.Size.REGULAR;
                break;
            case 2:
                size = IconConfig.Size.LARGE;
                break;
            default:
                size = IconConfig.Size.REGULAR;
                break;
        }
        return size;
    }

    private void loadWallpaperPreview() {

        try {

            // Any exception while reading the wallpaper falls back to a plain white preview
            // background.
            WallpaperManager manager = WallpaperManager.getInstance(this);
            configHolder.previewSection.setImageDrawable(manager.getDrawable());
        }
        catch (Exception exception) {

            configHolder.previewSection.setImageDrawable(new ColorDrawable(Color.WHITE));
        }
    }

    private void renderWidget() {

        // The single redraw path; each configuration change in this activity ends with a call
        // here.
        WidgetRenderer.render(this, widgetHolder, configInfo);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        // The whole configuration is kept as its serialized string; onCreate reads it back under
        // the same key.
        outState.putString(STATE_WIDGET_CONFIG_INFO, configInfo.serialize());

        super.onSaveInstanceState(outState);
    }

    /**
     * Routes a color from the picker, the hex field or a recent swatch to the configInfo field and
     * settings swatch chosen by setTarget.
     */
    private class ColorPickerCallback implements OnColorListener {

        private SimpleModels.Section section;
        private SimpleModels.ColorItem colorItem;

        public void setTarget(SimpleModels.Section section, SimpleModels.ColorItem colorItem)  {

            this.section = section;
            this.colorItem = colorItem;
        }

        public void applyColor(int color) {

            // Remembered so that hideColorPicker can add it to the recent colors.
            pendingColor = color;
            // setTarget must have been called before: a switch on a null colorItem throws
            // NullPointerException.
            switch (colorItem) {
                case SECTION_BACKGROUND:
                    switch (section) {

                        case APP_LAUNCH:
                            configInfo.appLaunchSectionBackgroundConfig.color = color;
                            setViewColor(appLaunchHolder.appLaunchBackgroundColor, color);
                            renderWidget();
                            break;
                        // Background colors of other sections have no field here, so only a
                        // re-render happens.
                        default:
                            renderWidget();
                            break;
                    }
                    break;
                case TEXT_COLOR:
                    switch (section) {

                        case APP_LAUNCH:
                            configInfo.appLaunchTextConfig.color = color;
                            setViewColor(appLaunchHolder.appLaunchTextColor, color);
                            renderWidget();
                            break;
                        // Text colors of other sections have no field here, so only a re-render
                        // happens.
                        default:
                            renderWidget();
                            break;
                    }
                    break;
                case OUTSIDE_BORDER:
                    configInfo.outsideBorderConfig.color = color;
                    setViewColor(bordersHolder.outsideBorderColor, color);
                    renderWidget();
                    break;
                default:
                    renderWidget();
                    break;
            }
        }

        @Override
        public void onColorChanged(int color) {

            // Each picker drag rewrites the hex field, with its watcher detached, and then applies
            // the color.
            updateHexField(color);
            applyColor(color);
        }

        private void setViewColor(ImageView imageView, int color) {

            Drawable drawable = imageView.getDrawable();

            // An existing ColorDrawable is recolored in place; any other drawable is replaced with
            // a new ColorDrawable.
            if (drawable instanceof ColorDrawable) {

                ((ColorDrawable) drawable).setColor(color);
            }
            else {

                imageView.setImageDrawable(new ColorDrawable(color));
            }
        }

        @Override
        public void onColorSelected(int color) {}
    }

    private void setWidgetResult(boolean isUpdateSuccessful) {

        Intent resultValue = new Intent();

        // The widget id is attached only when a configuration exists, which is not yet the case on
        // the first call from onCreate.
        if (configInfo != null) {
            resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, configInfo.widgetId);
        }

        setResult(isUpdateSuccessful ? RESULT_OK : RESULT_CANCELED, resultValue);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean result;
        switch (item.getItemId()) {
            case R.id.export_config:
                // Shares the serialized configuration as plain text with any app that handles
                // ACTION_SEND.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, configInfo.serialize());
                sendIntent.setType("text/plain");
                this.startActivity(sendIntent);
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }

    private void saveWidget() {

        // Store widget configuration
        WidgetConfigStore.getInstance().save(this, configInfo);

        // The explicit intent targets VoiceWidgetProvider and lists only this widget's id, so only
        // this widget is asked to update.
        Intent updateIntent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE, null,
                this, VoiceWidgetProvider.class);
        updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS,
                new int[]{ configInfo.widgetId });

        // Update the parent widget
        sendBroadcast(updateIntent);

        // Replaces the canceled result set in onCreate, so the host receives RESULT_OK with the
        // widget id.
        setWidgetResult(true);
        finish();
    }

    private void updatePickerColor(int color) {
        // colorCallback is detached while the picker is set, so loading the current color cannot
        // reach applyColor and change configInfo or pendingColor.
        colorPickerHolder.lobsterPicker.removeOnColorListener(colorCallback);
        applyPickerColor(color);
        colorPickerHolder.lobsterPicker.addOnColorListener(colorCallback);
    }

    private void applyPickerColor(int color) {
        colorPickerHolder.lobsterPicker.setColor(color);
        // The alpha is passed to the opacity slider on its own, for example 128 for a color whose
        // alpha byte is 0x80.
        colorPickerHolder.opacitySlider.setOpacity(Color.alpha(color));
    }

    @Override
    public void onSearcherSelected(Searcher searcher) {

        // Both name and unique id are stored; refreshSearcherName then clears the custom text and
        // updates the displayed name.
        configInfo.searcherName = searcher.getName(this);
        configInfo.searcherUniqueId = searcher.getUniqueId(this);
        refreshSearcherName();
        renderWidget();
    }

    private void showRecentColors() {

        // Fills up to six swatches in order, one per recent color; colors past the sixth are not
        // shown, and each tag holds the color that recentColorClickListener reads back.
        int[] recentColors = RecentColors.getInstance().getColors();
        if (recentColors.length > 0) {
            colorPickerHolder.recentColorContainer1.setVisibility(View.VISIBLE);
            colorPickerHolder.recentColor1.setImageDrawable(new ColorDrawable(recentColors[0]));
            colorPickerHolder.recentColor1.setOnClickListener(recentColorClickListener);
            colorPickerHolder.recentColor1.setTag(recentColors[0]);
        }
        if (recentColors.length > 1) {
            colorPickerHolder.recentColorContainer2.setVisibility(View.VISIBLE);
            colorPickerHolder.recentColor2.setImageDrawable(new ColorDrawable(recentColors[1]));
            colorPickerHolder.recentColor2.setOnClickListener(recentColorClickListener);
            colorPickerHolder.recentColor2.setTag(recentColors[1]);
        }
        if (recentColors.length > 2) {
            colorPickerHolder.recentColorContainer3.setVisibility(View.VISIBLE);
            colorPickerHolder.recentColor3.setImageDrawable(new ColorDrawable(recentColors[2]));
            colorPickerHolder.recentColor3.setOnClickListener(recentColorClickListener);
            colorPickerHolder.recentColor3.setTag(recentColors[2]);
        }
        if (recentColors.length > 3) {
            colorPickerHolder.recentColorContainer4.setVisibility(View.VISIBLE);
            colorPickerHolder.recentColor4.setImageDrawable(new ColorDrawable(recentColors[3]));
            colorPickerHolder.recentColor4.setOnClickListener(recentColorClickListener);
            colorPickerHolder.recentColor4.setTag(recentColors[3]);
        }
        if (recentColors.length > 4) {
            colorPickerHolder.recentColorContainer5.setVisibility(View.VISIBLE);
            colorPickerHolder.recentColor5.setImageDrawable(new ColorDrawable(recentColors[4]));
            colorPickerHolder.recentColor5.setOnClickListener(recentColorClickListener);
            colorPickerHolder.recentColor5.setTag(recentColors[4]);
        }
        if (recentColors.length > 5) {
            colorPickerHolder.recentColorContainer6.setVisibility(View.VISIBLE);
            colorPickerHolder.recentColor6.setImageDrawable(new ColorDrawable(recentColors[5]));
            colorPickerHolder.recentColor6.setOnClickListener(recentColorClickListener);
            colorPickerHolder.recentColor6.setTag(recentColors[5]);
        }
    }

    private void showColorPicker() {

        // The swatches are refreshed on each opening; the settings list and save button stay
        // hidden while the panel is shown.
        showRecentColors();
        colorPickerHolder.container.setVisibility(View.VISIBLE);
        configHolder.configurationSettingsListView.setVisibility(View.GONE);
        configHolder.saveWidgetButton.setVisibility(View.GONE);

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.bottom_up);
        colorPickerHolder.container.startAnimation(animation);
    }

    private void hideColorPicker() {

        colorPickerHolder.container.setVisibility(View.GONE);
        configHolder.configurationSettingsListView.setVisibility(View.VISIBLE);
        configHolder.saveWidgetButton.setVisibility(View.VISIBLE);

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.bottom_down);
        colorPickerHolder.container.startAnimation(animation);

        // The last color applied during this picker session goes into the recent colors once, then
        // the field is cleared for the next session.
        if (pendingColor != null) {
            RecentColors.getInstance().add(pendingColor);
            pendingColor = null;
        }

        // Closes the soft keyboard the hex field may have opened.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(),0);
        }
    }

    private boolean isColorPickerShown() {

        // Panel visibility is the only record of picker state; onBackPressed relies on it.
        return colorPickerHolder.container.getVisibility() == View.VISIBLE;
    }

    private void updateHexField(int color) {

        String colorHex = ColorHex.toHex(color);
        // The watcher is detached so this programmatic text is not applied again as a color; focus
        // is cleared and any red error color reset.
        colorPickerHolder.hexValue.removeTextChangedListener(hexTextWatcher);
        colorPickerHolder.hexValue.setText(colorHex);
        colorPickerHolder.hexValue.addTextChangedListener(hexTextWatcher);
        colorPickerHolder.hexValue.clearFocus();
        colorPickerHolder.hexValue.setTextColor(getResources().getColor(R.color.secondary_text));
    }
}
