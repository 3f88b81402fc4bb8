// Stand-in for AppIntro 4.1.0 com.github.paolorotolo.appintro.AppIntro2 (its androidx/support deps are not served):
// shows one slide at a time; next pages on and is done on the last slide, skip reports skip.
package com.github.paolorotolo.appintro;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public abstract class AppIntro2 extends AppCompatActivity {
    protected final List<Fragment> fragments = new ArrayList<>();
    private int current = -1;
    private int pagerId;
    private View skipButton;

    /** 0 builds the library's own layout; a layout of the app must hold the ids view_pager, next and skip. */
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View next;
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
            pagerId = id("view_pager");
            next = findViewById(id("next"));
            skipButton = findViewById(id("skip"));
        } else {
            final LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            final FrameLayout pager = new FrameLayout(this);
            pager.setId(pagerId = idOrNew("view_pager"));
            root.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            skipButton = new Button(this);
            skipButton.setId(idOrNew("skip"));
            root.addView(skipButton);
            next = new ImageView(this);
            next.setId(idOrNew("next"));
            root.addView(next);
            setContentView(root);
        }
        next.setOnClickListener(v -> onNextClicked());
        skipButton.setOnClickListener(v -> onSkipPressed(getCurrentSlide()));
    }

    private int id(String name) {
        return getResources().getIdentifier(name, "id", getPackageName());
    }

    private int idOrNew(String name) {
        final int id = id(name);
        return id != 0 ? id : View.generateViewId();
    }

    private Fragment getCurrentSlide() {
        return current >= 0 && current < fragments.size() ? fragments.get(current) : null;
    }

    private void onNextClicked() {
        if (current >= fragments.size() - 1) {
            onDonePressed(getCurrentSlide());
        } else {
            showSlide(current + 1);
        }
    }

    /**
     * Slides move only forward through the next button, by replacing the fragment; AppIntro holds
     * them in a ViewPager that can also be swiped back and forth.
     */
    private void showSlide(int index) {
        final Fragment old = getCurrentSlide();
        current = index;
        getSupportFragmentManager().beginTransaction().replace(pagerId, fragments.get(index)).commit();
        onSlideChanged(old, fragments.get(index));
    }

    public void addSlide(Fragment fragment) {
        fragments.add(fragment);
        if (current < 0) showSlide(0);
    }

    public void showSkipButton(boolean show) {
        skipButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * This is empty here; in AppIntro it blends each slide's background color into the next while
     * paging.
     */
    public void setColorTransitionsEnabled(boolean enabled) {
    }

    public void onDonePressed(Fragment currentFragment) {
    }

    public void onSkipPressed(Fragment currentFragment) {
    }

    public void onSlideChanged(Fragment oldFragment, Fragment newFragment) {
    }
}
