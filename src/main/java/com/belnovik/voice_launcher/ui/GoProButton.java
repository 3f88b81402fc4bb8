/*
 * A compound button built from a layered layout: shadow, background and foreground images, with a
 * title, an optional subtitle and an optional icon. The constructor inflates the layout into this
 * FrameLayout and binds the child views, and every setter then works on those bound views. setIcon
 * and setOval both call updateMargins, which reads the oval flag and the icon's visibility, so the
 * text margins follow the latest of those two calls. The title color also tints the icon.
 */
package com.belnovik.voice_launcher.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.ImageViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnovik.voice_launcher.R;

public class GoProButton extends FrameLayout {

    @BindView(R.id.background)
	ImageView mBackground;

    @BindView(R.id.backgroundShadow)
    ImageView mBackgroundShadow;

    @BindView(R.id.foreground)
    ImageView mForeground;

    @BindView(R.id.title)
    TextView mTitle;

    @BindView(R.id.subtitle)
    TextView mSubTitle;

    @BindView(R.id.icon)
    ImageView mIcon;

    /**
     * Selects the oval or rectangular drawables and corner radius. It stays false, meaning
     * rectangular, until setOval is called.
     */
    private boolean oval = false;

    public GoProButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoProButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout();
    }

    /**
     * Gives title and subtitle the same left and right margins. With a visible icon, the start is
     * half the icon padding and the end is that half plus the padding twice: 16px padding gives
     * 8px and 40px. Without an icon, both sides get the current shape's corner radius. This runs
     * only from setIcon and setOval, so the layout's own margins hold until one of them is called.
     */
    private void updateMargins(){
        boolean hasIcon = mIcon.getVisibility() == View.VISIBLE;

        int startMargin;
        int endMargin;

        if (hasIcon){
            int paddingLeft = getResources().getDimensionPixelSize(R.dimen.go_pro_button_icon_padding);
            int paddingRight = getResources().getDimensionPixelSize(R.dimen.go_pro_button_icon_padding);
            int paddingStart = paddingLeft / 2;

            startMargin = paddingStart;
            endMargin = paddingLeft + paddingRight + paddingStart;
        }
        else{
            int cornerRadius = oval ? getResources().getDimensionPixelSize(R.dimen.go_pro_oval_button_radius)
                    : getResources().getDimensionPixelSize(R.dimen.go_pro_rect_button_radius);
            startMargin = cornerRadius;
            endMargin = cornerRadius;
        }

        {
            // The cast needs the text views' parent to supply margin layout params. Calling
            // setLayoutParams again is what applies the changed margins.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mTitle.getLayoutParams();

            params.leftMargin = startMargin;
            params.rightMargin = endMargin;

            mTitle.setLayoutParams(params);
        }

        {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mSubTitle.getLayoutParams();

            params.leftMargin = startMargin;
            params.rightMargin = endMargin;

            mSubTitle.setLayoutParams(params);
        }
    }

    private void inflateLayout(){
        // attachToRoot is false, so the returned root is added explicitly. Binding has to come
        // after this, because every @BindView field is null until it runs.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.go_pro_button, this, false);

        addView(rootView);

        ButterKnife.bind(this, rootView);

    }

    /**
     * Does not call super, so this view's own background is not tinted. The shadow image also
     * keeps its colors.
     */
    @Override
    public void setBackgroundTintList(ColorStateList tintList) {
        ImageViewCompat.setImageTintList(mBackground, tintList);
        ImageViewCompat.setImageTintList(mForeground, tintList);
    }

    public void setIcon(int icon) {
        // Zero means no icon. The icon is set to GONE and the margins fall back to the corner
        // radius.
        if (icon != 0){
            mIcon.setImageResource(icon);
            mIcon.setVisibility(VISIBLE);
        }
        else{
            mIcon.setVisibility(GONE);
        }

        updateMargins();
    }

    public void setOval(boolean value){
        oval = value;
        mBackground.setImageResource(value ? R.drawable.go_pro_oval_button_background : R.drawable.go_pro_rect_button_background);
        mBackgroundShadow.setImageResource(value ? R.drawable.go_pro_oval_button_shadow : R.drawable.go_pro_rect_button_shadow);
        mForeground.setImageResource(value ? R.drawable.go_pro_oval_button_selectable_background : R.drawable.go_pro_rect_button_selectable_background);

        updateMargins();
    }

    public void setSubtitleText(Spanned subtitleText) {
        // Null or empty text hides the subtitle rather than leaving a blank line. The old text
        // stays in the hidden view.
        if (!TextUtils.isEmpty(subtitleText)){
            mSubTitle.setText(subtitleText);
            mSubTitle.setVisibility(VISIBLE);
        }
        else{
            mSubTitle.setVisibility(GONE);
        }
    }

    public void setSubtitleTextColor(int textColor) {
        mSubTitle.setTextColor(textColor);
    }

    public void setTitleText(Spanned titleText) {
        mTitle.setText(titleText);
    }

    public void setTitleTextColor(int textColor) {
        mTitle.setTextColor(textColor);

        // The icon gets the same single color so it matches the title.
        ImageViewCompat.setImageTintList(mIcon, ColorStateList.valueOf(textColor));
    }
}
