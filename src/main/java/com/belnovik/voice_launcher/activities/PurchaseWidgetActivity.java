package com.belnovik.voice_launcher.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnovik.voice_launcher.R;

import app.launcher.PremiumFacade;
import base.BaseActivity;

/**
 * Shown instead of the widget configuration while the widget is locked: says it is a premium
 * feature and opens the Go Pro paywall. Closes itself once the premium check passes.
 */
public class PurchaseWidgetActivity extends BaseActivity {

    private static final String EXTRA_FIRST_START = "EXTRA_FIRST_START";
    private static final String EXTRA_REFRESH_CONFIG = "EXTRA_REFRESH_CONFIG";

    public static Intent createIntent(Context context, boolean firstStart, boolean refreshConfig) {
        Intent intent = new Intent(context, PurchaseWidgetActivity.class);
        intent.putExtra(EXTRA_FIRST_START, firstStart);
        intent.putExtra(EXTRA_REFRESH_CONFIG, refreshConfig);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        TextView message = new TextView(this);
        message.setText(R.string.purchase_widget_message);
        message.setGravity(Gravity.CENTER);
        Button goPro = new Button(this);
        goPro.setText(R.string.purchase_widget_button);
        goPro.setOnClickListener(v -> startActivity(GoPro2Activity.createIntent(this, null,
                getIntent().getBooleanExtra(EXTRA_FIRST_START, false) ? "widget_first_start" : "widget",
                getIntent().getBooleanExtra(EXTRA_REFRESH_CONFIG, false))));
        layout.addView(message);
        layout.addView(goPro);
        setContentView(layout);
    }

    @Override
    protected int getLayoutResId() {
        return 0;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from the paywall with a purchase: nothing is left to sell here.
        if (PremiumFacade.isPremium()) {
            finish();
        }
    }
}
