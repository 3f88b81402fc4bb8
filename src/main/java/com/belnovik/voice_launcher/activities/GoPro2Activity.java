/*
 * Concrete subscription screen that styles its views from Firebase Remote Config, falling back to
 * app resources for each text and colour. createIntent packs the source, offering id and refresh
 * flag that the base class reads back. applyRemoteConfig passes each text through
 * applyPlaceholders and Html.fromHtml and loads an optional image. After the next layout pass it
 * also positions a gradient around the buy button and the legal text.
 */
package com.belnovik.voice_launcher.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.ImageViewCompat;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.belnovik.voice_launcher.R;
import com.belnovik.voice_launcher.ui.GoProButton;
import com.belnovik.voice_launcher.ui.GoProGradientView;
import com.belnovik.voice_launcher.utils.ConfigHelper;

public class GoPro2Activity extends BaseGoProActivity {
    @BindView(R.id.gradient) GoProGradientView mGradient;
    @BindView(R.id.closeButton) ImageView mCloseButton;
    @BindView(R.id.title) TextView mTitle;
    @BindView(R.id.subtitle) TextView mSubtitle;
    @BindView(R.id.image) ImageView mImage;
    @BindView(R.id.goProButton) GoProButton mGoProButton;
    @BindView(R.id.belowButtonText) TextView mBelowButtonText;
    @BindView(R.id.legalText) TextView mLegalText;

    /**
     * Extras use the keys the base class reads; refreshConfig false lets the base class skip
     * waiting for remote config.
     */
    public static Intent createIntent(Context context, String offeringId, String source,
                                      boolean refreshConfig) {
        Intent intent = new Intent(context, GoPro2Activity.class);

        intent.putExtra("EXTRA_SOURCE", source);
        intent.putExtra("EXTRA_OFFERING_ID", offeringId);
        intent.putExtra("REFRESH_CONFIG", refreshConfig);

        return intent;
    }

    @Override
    protected String getConfigPrefix() {
        return "go_pro2";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_go_pro2;
    }

    /**
     * Runs when billing reports ready and again when config does, so all of this may be applied
     * twice.
     * Placeholders show whatever loadSkuDetails has set so far, or "...".
     */
    @Override
    protected void applyRemoteConfig() {
        FirebaseRemoteConfig firebaseConfig = getRemoteConfig();
        // With no config object nothing is styled, and the layout's defaults remain.
        if (firebaseConfig == null) {
            return;
        }

        //Close button
        int closeButtonColor = ConfigHelper.getColor(this, firebaseConfig,
                "go_pro2_back_button_color", R.color.go_pro2_back);
        ImageViewCompat.setImageTintList(mCloseButton, ColorStateList.valueOf(closeButtonColor));

        //Title
        String title = ConfigHelper.getString(this, firebaseConfig,
                "go_pro2_title_text", R.string.go_pro2_title);
        mTitle.setText(Html.fromHtml(applyPlaceholders(title)));

        int titleColor = ConfigHelper.getColor(this, firebaseConfig,
                "go_pro2_title_text_color", R.color.go_pro2_title);
        mTitle.setTextColor(titleColor);

        //Subtitle
        String subtitle = ConfigHelper.getString(this, firebaseConfig,
                "go_pro2_subtitle_text", R.string.go_pro2_subtitle);
        mSubtitle.setText(Html.fromHtml(applyPlaceholders(subtitle)));

        int subtitleColor = ConfigHelper.getColor(this, firebaseConfig,
                "go_pro2_subtitle_text_color", R.color.go_pro2_subtitle);
        mSubtitle.setTextColor(subtitleColor);

        //Button
        int buttonColor = ConfigHelper.getColor(this, firebaseConfig,
                "go_pro2_button_color", R.color.go_pro2_button);
        mGoProButton.setBackgroundTintList(ColorStateList.valueOf(buttonColor));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The status bar follows the button colour, replacing the white set in the base
            // onCreate.
            getWindow().setStatusBarColor(buttonColor);
        }

        String buttonTitle = ConfigHelper.getString(this, firebaseConfig,
                "go_pro2_button_title_text", R.string.go_pro2_button_single_title);
        mGoProButton.setTitleText(Html.fromHtml(applyPlaceholders(buttonTitle)));

        int buttonTitleColor = ConfigHelper.getColor(this, firebaseConfig,
                "go_pro2_button_title_text_color", R.color.go_pro2_button_title);
        mGoProButton.setTitleTextColor(buttonTitleColor);

        // Read with getRawString and no resource fallback, unlike the other texts on this screen.
        String buttonSubtitle = ConfigHelper.getRawString(this, firebaseConfig,
                "go_pro2_button_subtitle_text");
        mGoProButton.setSubtitleText(Html.fromHtml(applyPlaceholders(buttonSubtitle)));

        int buttonSubtitleColor = ConfigHelper.getColor(this, firebaseConfig,
                "go_pro2_button_subtitle_text_color", R.color.go_pro2_button_subtitle);
        mGoProButton.setSubtitleTextColor(buttonSubtitleColor);

        //Below button text
        String belowButton = ConfigHelper.getString(this, firebaseConfig,
                "go_pro2_below_button_text", R.string.go_pro2_below_button_text);
        mBelowButtonText.setText(Html.fromHtml(applyPlaceholders(belowButton)));

        int belowButtonColor = ConfigHelper.getColor(this, firebaseConfig,
                "go_pro2_below_button_text_color", R.color.go_pro2_below_button_text);
        mBelowButtonText.setTextColor(belowButtonColor);

        //Legal text
        String legalText = ConfigHelper.getString(this, firebaseConfig,
                "go_pro2_legal_text", R.string.go_pro2_legal_text);
        mLegalText.setText(Html.fromHtml(applyPlaceholders(legalText)));

        int legalTextColor = ConfigHelper.getColor(this, firebaseConfig,
                "go_pro2_legal_text_color", R.color.go_pro2_legal);
        mLegalText.setTextColor(legalTextColor);
        // The link colour matches the text, and the movement method makes the terms and privacy
        // anchors tappable.
        mLegalText.setLinkTextColor(legalTextColor);
        mLegalText.setMovementMethod(LinkMovementMethod.getInstance());

        //Image
        String imageUrl = firebaseConfig.getString("go_pro2_image_url");
        // An empty URL shows the bundled image; otherwise Glide loads the URL asynchronously into
        // mImage.
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(this).load(imageUrl).into(mImage);
        } else {
            mImage.setImageResource(R.drawable.nue_slide_1);
        }

        //Gradient -- required layout calculations delayed, so we can get final mLegalText position
        mGradient.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so each applyRemoteConfig call computes the
                // gradient once; two calls can leave two listeners that each fire once.
                mGradient.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (isFinishing() || isDestroyed()) {
                    return;
                }

                int startColor = ConfigHelper.getColor(GoPro2Activity.this, firebaseConfig,
                        "go_pro2_gradient_start_color", R.color.go_pro2_gradient_start);
                int endColor = ConfigHelper.getColor(GoPro2Activity.this, firebaseConfig,
                        "go_pro2_gradient_end_color", R.color.go_pro2_gradient_end);
                int bgColor = ConfigHelper.getColor(GoPro2Activity.this, firebaseConfig,
                        "go_pro2_background_color", R.color.go_pro2_background);

                // The centre is the middle of the button. The last value is the legal text's top
                // minus the space left below it in the content: legal text at y 1500 with height
                // 100 in content 1700 tall gives 1500 - (1700 - 1600) = 1400.
                mGradient.setGradient(startColor, endColor, bgColor,
                        mGoProButton.getX() + mGoProButton.getMeasuredWidth() / 2f,
                        mGoProButton.getY() + mGoProButton.getMeasuredHeight() / 2f,
                        mLegalText.getY() - (mContentElements.getMeasuredHeight() -
                                (mLegalText.getY() + mLegalText.getMeasuredHeight()))
                );
                // Forces a redraw with the new gradient values.
                mGradient.invalidate();
            }
        });
    }
}
