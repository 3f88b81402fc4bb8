/*
 * Runs a subscription offer screen. It waits for both billing and remote config to report ready,
 * fills price, period and trial text from the store's SKU details, and then swaps the progress bar
 * for the content. Trial and restore clicks set a flag and call refreshState, which acts only
 * after onPurchaseStatus has stored the pro status; it then either launches the purchase or shows
 * a result dialog. onPurchasesUpdated logs analytics and closes the screen once a purchase arrives
 * after startTrialFlow. Subclasses supply the analytics prefix and style their views, using
 * applyPlaceholders to insert the loaded values, while static helpers count offer requests in
 * shared preferences and decide whether to show the offer.
 */
package com.belnovik.voice_launcher.activities;

import base.BaseActivity;
import common.Analytics;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.billingclient.api.SkuDetails;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.belnovik.voice_launcher.R;
import com.belnovik.voice_launcher.utils.ConfigHelper;

import java.util.Iterator;
import java.util.Locale;

import net.time4j.CalendarUnit;
import net.time4j.ClockUnit;
import net.time4j.Duration;
import net.time4j.IsoUnit;
import net.time4j.PrettyTime;
import net.time4j.engine.TimeSpan;
import net.time4j.format.TextWidth;

import support.Holder;

import billing.Purchases;

public abstract class BaseGoProActivity extends BaseActivity {
    @BindView(R.id.contentElements) View mContentElements;
    @BindView(R.id.restorePurchase) TextView mRestorePurchase;
    @BindView(R.id.progressBar) View mProgressBar;

    /**
     * Click intents held until refreshState can act on them; refreshState resets each one once it
     * has been handled.
     */
    private boolean trialClicked;
    private boolean purchasePending;
    private boolean restoreClicked;
    /**
     * Set by startTrialFlow so that a later purchase update counts as the trial starting:
     * analytics are logged and the screen closes instead of showing a dialog.
     */
    private boolean startRequested;

    /**
     * Stays null until onPurchaseStatus first reports; refreshState does nothing while it is null,
     * so early clicks are only remembered in the flags above.
     */
    private Boolean ownsProStatus;
    /**
     * True when the subclass names no remote config key; content is shown only when this,
     * billingReady and configReady are all true.
     */
    private boolean remoteKeyAbsent;
    /**
     * Preset in onCreate when the intent asks for no config refresh, so the content can appear
     * once billing alone is ready.
     */
    private boolean configReady;
    private boolean billingReady;
    /**
     * Set by loadSkuDetails from the intent extra and replaced by the empty string when that id
     * has no SKU details; startTrialFlow buys whatever id is left here.
     */
    protected String offeringId;

    /**
     * Placeholder values read "..." until loadSkuDetails fills them; the two links stay empty
     * until onCreate builds them.
     */
    private String pricePerPeriod = "...";
    private String periodLength = "...";
    private String periodLengthNumber = "...";
    private String periodLengthUnit = "...";
    private String trialLength = "...";
    private String termsLink = "";
    private String privacyLink = "";
    private String rewardedPeriodLength = "...";

    public BaseGoProActivity() {
        new Holder() {};
    }

    /**
     * Upper-cases the first character of each space-separated word and keeps the rest. Runs of
     * spaces survive as empty words: "two  hours" splits into "two", "" and "hours" and comes back
     * as "Two  Hours". An exception inside one word skips only that word.
     */
    public static String capitalizeWords(String str) {
        String[] words = str.split(" ");
        StringBuilder result = new StringBuilder();

        for (String w : words) {
            try {
                if (result.length() > 0) {
                    result.append(" ");
                }

                if (!w.isEmpty()) {
                    result.append(w.substring(0, 1).toUpperCase());
                    result.append(w.substring(1));
                }
            } catch (Exception ignored) {}
        }
        return result.toString();
    }

    /**
     * FIRST_START selects the first-start offer and launches without a config refresh; REGULAR
     * uses the regular offer and asks for a refresh.
     */
    public enum LaunchMode {
        REGULAR,
        FIRST_START,
    }

    /**
     * Returns 0 when the count has never been written.
     */
    public static int getTimesAskedToBeSeen(Context context) {
        return context.getSharedPreferences("GoProActivity", Context.MODE_PRIVATE)
                .getInt("PREFS_KEY_TIMES_ASKED_TO_BE_SEEN", 0);
    }

    /**
     * Returns null when the chosen offer is 0 or 1, so callers must check for null before starting
     * the activity.
     */
    public static Intent createLaunchIntent(Context context, String source, String offeringId,
                                            LaunchMode launchMode) {
        int offer;
        switch (launchMode) {
            case FIRST_START:
                offer = Purchases.getFirstStartOffer();
                break;
            default:
                offer = Purchases.getOffer();
                break;
        }
        if (offer == 0 || offer == 1) {
            return null;
        } else {
            return GoPro2Activity.createIntent(context, offeringId, source,
                    launchMode != LaunchMode.FIRST_START);
        }
    }

    /**
     * getConfigPrefix starts the name of every analytics event of the screen; applyRemoteConfig is
     * called from both readiness callbacks and sees whatever values are loaded at that point.
     */
    protected abstract String getConfigPrefix();
    protected abstract void applyRemoteConfig();

    @Override
    protected boolean isRemoteConfigRequired() {
        return true;
    }

    @Override
    protected void onBillingReady(boolean success) {
        super.onBillingReady(success);

        // Callbacks can arrive after the activity has begun finishing; views are not touched then.
        if (isFinishing() || isDestroyed()) {
            return;
        }

        billingReady = true;
        // SKU details are loaded before applyRemoteConfig so the placeholders carry prices and
        // periods instead of "...". Because onConfigReady repeats these steps, both can run twice,
        // and the later run sees the later state.
        loadSkuDetails();
        applyRemoteConfig();
        tryShowContentIfReady();
    }

    @Override
    protected void onConfigReady(boolean success) {
        super.onConfigReady(success);

        if (isFinishing() || isDestroyed()) {
            return;
        }

        configReady = true;
        loadSkuDetails();
        applyRemoteConfig();
        tryShowContentIfReady();
    }

    protected String getRemoteConfigKey() {
        return null;
    }

    private void tryShowContentIfReady() {
        if (!isFinishing() && !isDestroyed() && billingReady && configReady && remoteKeyAbsent) {
            // The 1 ms post moves showing the content to a later pass of the UI thread, where
            // tryShowContent checks the activity state again.
            mProgressBar.postDelayed(this::tryShowContent, 1);
        }
    }

    private void tryShowContent() {
        if (!isFinishing() && !isDestroyed()) {
            showContent();
        }
    }

    private void showContent() {
        mProgressBar.setVisibility(View.GONE);
        mContentElements.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPurchaseStatus(boolean isPro) {
        super.onPurchaseStatus(isPro);

        if (isFinishing() || isDestroyed()) {
            return;
        }
        // Storing the status unblocks refreshState, which then handles any click made while the
        // status was unknown.
        ownsProStatus = isPro;
        refreshState();
    }

    @Override
    protected void onPurchasesUpdated() {
        super.onPurchasesUpdated();

        if (isFinishing() || isDestroyed()) {
            return;
        }

        // Reacts only once a purchase exists: after startTrialFlow the purchase is treated as a
        // trial start, otherwise refreshState reports it, as for a restore.
        if (hasPurchase()) {
            if (startRequested) {
                logFreeTrialStarted();
                closeActivity();
            } else {
                refreshState();
            }
        }
    }

    protected void startTrialFlow() {
        // Set before launching so that the purchase update arriving afterwards is recognised as
        // belonging to this flow.
        startRequested = true;
        launchPurchase(offeringId);
    }

    /**
     * Decides from hasPurchase and the click flags. With a purchase, any set flag is cleared and
     * the result dialog shown. Without one, a trial click starts the purchase flow and a restore
     * click reports that nothing was found. For example, restore tapped with no purchase resets
     * restoreClicked, re-enables the button and shows the "no purchase found" dialog.
     */
    protected void refreshState() {
        if (ownsProStatus == null) return;

        if (hasPurchase()) {
            if (trialClicked || purchasePending || restoreClicked) {
                // Flags are cleared before the dialog appears, so the refreshState call made when
                // it is dismissed finds nothing left to do and does not reopen it.
                trialClicked = purchasePending = restoreClicked = false;
                mRestorePurchase.setEnabled(true);
                showPurchaseResultDialog();
            }
        } else {
            if (trialClicked) {
                trialClicked = false;
                startTrialFlow();
            } else if (purchasePending) {
                throw new NullPointerException();
            } else if (restoreClicked) {
                restoreClicked = false;
                mRestorePurchase.setEnabled(true);
                showPurchaseResultDialog();
            }
        }
    }

    /**
     * Replaces each token with the current field value; unloaded values come out as "..." and the
     * links as HTML anchors, so callers pass the result through Html.fromHtml.
     */
    protected String applyPlaceholders(String str) {
        return str
                .replace("%price_per_period%", pricePerPeriod)
                .replace("%pro_period_length%", periodLength)
                .replace("%pro_period_length_number%", periodLengthNumber)
                .replace("%pro_period_length_unit%", periodLengthUnit)
                .replace("%trial_length%", trialLength)
                .replace("%terms_of_service%", termsLink)
                .replace("%privacy_policy%", privacyLink)
                .replace("%rewarded_period_length%", rewardedPeriodLength);
    }

    protected void closeActivity() {
        finish();
        onAfterFinish();
    }

    private void onAfterFinish() {
    }

    @Override
    public void onBackPressed() {
        // Back press is ignored; the screen is closed through its close button
    }

    /**
     * Defaults to true when there is no intent or no REFRESH_CONFIG extra; only an explicit false
     * skips waiting for config.
     */
    protected boolean shouldRefreshConfig() {
        return getIntent() == null || getIntent().getBooleanExtra(
                "REFRESH_CONFIG", true);
    }

    private String getOfferingId() {
        if (getIntent() != null && getIntent().hasExtra("EXTRA_OFFERING_ID")) {
            return getIntent().getStringExtra("EXTRA_OFFERING_ID");
        }
        return null;
    }

    /**
     * Empty when absent, so source-specific events end in a bare underscore, e.g.
     * "go_pro2_opened_".
     */
    private String getSource() {
        if (getIntent() != null && getIntent().hasExtra("EXTRA_SOURCE")) {
            return getIntent().getStringExtra("EXTRA_SOURCE");
        }
        return "";
    }

    /**
     * Each formatted value sits in its own try block, so one failure leaves only that placeholder
     * at its earlier value. When no SKU is found, the screen closes.
     */
    protected void loadSkuDetails() {
        // The assignment inside the call resets offeringId from the intent before every lookup,
        // undoing any earlier fallback to the empty id.
        SkuDetails sku = getSkuDetails(offeringId = getOfferingId());

        // Falls back to the SKU for the empty id only when a non-empty id found nothing.
        if (sku == null && !TextUtils.isEmpty(offeringId)) {
            offeringId = "";
            sku = getSkuDetails(offeringId);
        }

        if (sku != null) {
            try {
                long priceMicros = sku.getPriceAmountMicros();
                String currency = sku.getPriceCurrencyCode();
                if (currency.equalsIgnoreCase("USD")) {
                    currency = "$";
                }
                // Micros are divided by 1,000,000: 4990000 micros in USD gives "$4.99" in a locale
                // with a dot separator, while other currencies keep their code, e.g. "EUR4.99".
                pricePerPeriod = String.format(Locale.getDefault(), "%s%.2f", currency,
                        (double) priceMicros / 1000000);

            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                String period = sku.getSubscriptionPeriod();
                // P1Y is rewritten as P12M so the period is expressed in months, e.g. "12 months".
                if (period.equals("P1Y")) {
                    period = "P12M";
                }
                Duration<IsoUnit> d = Duration.parsePeriod(period);
                periodLength = PrettyTime.of(Locale.getDefault())
                        .print(d, TextWidth.WIDE);

                // Number and unit are the first two space-separated words, e.g. "12" and "months".
                // With no space, [1] throws after the number is already set, so the unit keeps its
                // earlier value.
                periodLengthNumber = periodLength.split(" ")[0];
                periodLengthUnit = periodLength.split(" ")[1];
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                Duration<IsoUnit> d = Duration.parsePeriod(sku.getFreeTrialPeriod());
                trialLength = PrettyTime.of(Locale.getDefault())
                        .print(d, TextWidth.WIDE);
            } catch (Exception e) {
                e.printStackTrace();
            }

            FirebaseRemoteConfig firebaseConfig = getRemoteConfig();
            String key = getRemoteConfigKey();
            // Runs only for subclasses that name a remote config key.
            if (firebaseConfig != null && key != null) {
                try {
                    String iso = ConfigHelper.getRawString(this, firebaseConfig, key);
                    if (TextUtils.isEmpty(iso)) {
                        // A missing or empty value falls back to PT24H, which is printed and
                        // capitalised as, for example, "24 Hours".
                        iso = "PT24H";
                    }
                    Duration<IsoUnit> d = Duration.parsePeriod(iso);

                    Iterator<TimeSpan.Item<IsoUnit>> itr = d.getTotalLength().iterator();
                    while (itr.hasNext()) {
                        TimeSpan.Item<IsoUnit> item = itr.next();
                        if (item.getUnit() == ClockUnit.MILLIS) {
                            item.getAmount();
                        } else if (item.getUnit() == ClockUnit.SECONDS) {
                            item.getAmount();
                        } else if (item.getUnit() == ClockUnit.MINUTES) {
                            item.getAmount();
                        } else if (item.getUnit() == ClockUnit.HOURS) {
                            item.getAmount();
                        } else if (item.getUnit() == CalendarUnit.DAYS) {
                            item.getAmount();
                        } else if (item.getUnit() == CalendarUnit.WEEKS) {
                            item.getAmount();
                        } else if (item.getUnit() == CalendarUnit.MONTHS) {
                            item.getAmount();
                        } else if (item.getUnit() == CalendarUnit.YEARS) {
                            item.getAmount();
                        }
                    }

                    String str = PrettyTime.of(Locale.getDefault())
                            .print(d, TextWidth.WIDE);
                    str = capitalizeWords(str);
                    rewardedPeriodLength = str;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Neither id has SKU details, so there is no price to show.
            closeActivity();
        }
    }

    /**
     * Chooses the message by Purchases.isPro rather than hasPurchase. Pro users get the "restored"
     * dialog, which closes the screen on dismiss; everyone else gets "no purchase found", whose
     * dismissal calls refreshState again.
     */
    protected void showPurchaseResultDialog() {
        @SuppressLint("InflateParams") TextView dialogContent
                = (TextView) getLayoutInflater().inflate(R.layout.dialog_message, null, false);
        AlertDialog dialog;

        if (Purchases.isPro()) {
            dialogContent.setText(R.string.go_pro_purchase_restored_message);

            dialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.go_pro_purchase_restored_title)
                    .setView(dialogContent)
                    .setPositiveButton(android.R.string.ok, null)
                    .setOnDismissListener(di -> onRestoreDialogDismissed(di))
                    .create();
        } else {
            dialogContent.setText(R.string.go_pro_no_purchase_found_message);

            dialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.go_pro_no_purchase_found_title)
                    .setView(dialogContent)
                    .setPositiveButton(android.R.string.ok, null)
                    .setOnDismissListener((di) -> onNoPurchaseDialogDismissed(di))
                    .create();
        }

        dialog.show();

        // Set after show: tapping the message body dismisses the dialog and restarts the app,
        // while the OK button only dismisses it.
        dialogContent.setOnClickListener(v -> onDialogOkClicked(dialog, v));
    }

    private void onDialogOkClicked(AlertDialog dialog, View v) {
        try {
            // Wrapped so that a failing dismiss does not prevent the restart.
            dialog.dismiss();
        } catch (Exception ignored) {}
        ConfigHelper.restartApp(this);
    }

    private void onNoPurchaseDialogDismissed(DialogInterface dialog) {
        refreshState();
    }

    private void onRestoreDialogDismissed(DialogInterface dialog) {
        closeActivity();
    }

    /**
     * Stores the count plus one; apply writes to disk asynchronously.
     */
    public static void incrementTimesAskedToBeSeen(Context context) {
        int count = getTimesAskedToBeSeen(context);
        count++;

        SharedPreferences.Editor edit = context.getSharedPreferences(
                "GoProActivity", Context.MODE_PRIVATE).edit();
        edit.putInt("PREFS_KEY_TIMES_ASKED_TO_BE_SEEN", count);
        edit.apply();
    }

    /**
     * Uses the count read before any increment. A count of 0 selects the first-start offer and
     * later counts the regular one. The offer shows only to non-pro users with a nonzero offer
     * when the count is a multiple of 10, so counts 0, 10 and 20 pass and 1 to 9 do not.
     */
    public static boolean shouldShowOffer(Context context, boolean incrementTimesAskedToBeSeen) {
        int offer;
        int timesAskedToBeSeen = getTimesAskedToBeSeen(context);

        if (incrementTimesAskedToBeSeen) {
            incrementTimesAskedToBeSeen(context);
        }

        if (timesAskedToBeSeen == 0) {
            offer = Purchases.getFirstStartOffer();
        } else {
            offer = Purchases.getOffer();
        }
        return !Purchases.isPro()
                && offer != 0
                && (timesAskedToBeSeen % 10) == 0;
    }

    /**
     * Logs one generic event plus prefixed events with and without the launch source.
     */
    private void logFreeTrialStarted() {
        Analytics.logEvent("started_free_trial");
        Analytics.logEvent(getConfigPrefix() + "_started_trial");
        Analytics.logEvent(getConfigPrefix() + "_started_trial_" + getSource());
    }

    @OnClick(R.id.closeButton)
    void onCloseButtonClicked() {
        Analytics.logEvent(getConfigPrefix() + "_close_clicked");
        Analytics.logEvent(getConfigPrefix() + "_close_clicked_" + getSource());
        closeActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // White is an initial colour; GoPro2Activity replaces it with the button colour once
            // config is applied.
            getWindow().setStatusBarColor(Color.WHITE);
        }

        Analytics.logEvent(getConfigPrefix() + "_opened");
        Analytics.logEvent(getConfigPrefix() + "_opened_" + getSource());

        Resources res = getResources();
        // The anchors fill %terms_of_service% and %privacy_policy%, and become tappable only in
        // text rendered with Html.fromHtml and a link movement method.
        termsLink = String.format("<a href='%s'>%s</a>", res.getString(R.string.terms_of_service_link),
                res.getString(R.string.go_pro2_terms_of_service));
        privacyLink = String.format("<a href='%s'>%s</a>", res.getString(R.string.privacy_policy_link),
                res.getString(R.string.go_pro2_privacy_policy));

        initBilling();
        // Presetting configReady here, before config starts, lets billing readiness alone satisfy
        // the config gate.
        if (!shouldRefreshConfig()) {
            configReady = true;
        }
        initRemoteConfig();

        // remoteKeyAbsent is the last gate checked by tryShowContentIfReady; it is set only when
        // the subclass names no key.
        if (getRemoteConfigKey() == null) {
            remoteKeyAbsent = true;
        }
    }

    @OnClick(R.id.goProButton)
    void onGoProButtonClicked() {
        Analytics.logEvent(getConfigPrefix() + "_trial_clicked");
        Analytics.logEvent(getConfigPrefix() + "_trial_clicked_" + getSource());
        // Nothing is bought directly here: refreshState either starts the purchase or reports an
        // existing one, and waits if the pro status is still unknown.
        trialClicked = true;
        refreshState();
    }

    @OnClick(R.id.restorePurchase)
    void onRestorePurchaseClicked() {
        Analytics.logEvent(getConfigPrefix() + "_restore_purchase");
        Analytics.logEvent(getConfigPrefix() + "_restore_purchase_" + getSource());
        restoreClicked = true;
        // Disabled until refreshState re-enables it together with the result dialog.
        mRestorePurchase.setEnabled(false);
        refreshState();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
