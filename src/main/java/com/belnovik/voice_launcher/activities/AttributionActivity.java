package com.belnovik.voice_launcher.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NavUtils;

import com.belnovik.voice_launcher.R;
import com.franmontiel.attributionpresenter.AttributionPresenter;
import com.franmontiel.attributionpresenter.entities.Attribution;
import com.franmontiel.attributionpresenter.entities.License;

/**
 * Activity whose content is fully fixed in code: the saved state bundle is only passed to the
 * superclass, and nothing is read from or written to it.
 */
public class AttributionActivity extends AppCompatActivity {

    /**
     * Builds the whole screen in one pass. The layout must be set first, because the action bar
     * setup and the list lookup below both depend on the views it creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass call must come first so the activity's window and action bar support are
        // ready before the layout is set.
        super.onCreate(savedInstanceState);

        // The layout must contain a ListView with the id list. That view is looked up later and
        // used without a null check.
        setContentView(R.layout.activity_attribution);
        // The result is used without a null check, so the activity's theme must provide an action
        // bar. Turning on the Up arrow makes taps on it arrive as android.R.id.home in
        // onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The builder takes this activity as its context. It is created here but only receives the
        // entries after the array below is complete.
        AttributionPresenter.Builder builder = new AttributionPresenter.Builder(this);

        // Array order is the order the entries are passed to the builder. Each entry is a chain
        // started with a title and closed with build(). Entries use either a constant from License
        // through addLicense(License) or a text-and-URL pair through addLicense(String, String). A new
        // entry should follow the same pattern, or it will not be an Attribution and will not compile.
        Attribution[] attributions = new Attribution[] {

                new Attribution.Builder("AttributionPresenter")
                        .addCopyrightNotice("Copyright 2017 Carlos Ruiz Ortega")
                        .addLicense(License.APACHE)
                        .setWebsite("https://github.com/cruizortega/AttributionPresenter")
                        .build(),

                new Attribution.Builder("Butter Knife")
                        .addCopyrightNotice("Copyright 2013 Tom Baxter")
                        .addLicense(License.APACHE)
                        .setWebsite("https://github.com/TomBaxter/butterknife")
                        .build(),

                new Attribution.Builder("Android In-App Billing v3 Library")
                        .addCopyrightNotice("Copyright 2014 AnjLab")
                        .addLicense(License.APACHE)
                        .setWebsite("https://github.com/anjlab/android-inapp-billing-v3")
                        .build(),

                new Attribution.Builder("AppIntro library")
                        .addCopyrightNotice("Copyright 2015 Marco Bellini\nCopyright 2016 Lukas Weber")
                        .addLicense(License.APACHE)
                        .setWebsite("https://github.com/apl-devs/AppIntro")
                        .build(),

                new Attribution.Builder("Android-Rate")
                        .addCopyrightNotice("Copyright (c) 2015 Kenji Mori")
                        .addLicense(License.MIT)
                        .setWebsite("https://github.com/kmori/Android-Rate")
                        .build(),

                new Attribution.Builder("Material Dialogs")
                        .addCopyrightNotice("Copyright (c) 2014-2016 Ryan Scott Miller")
                        .addLicense(License.MIT)
                        .setWebsite("https://github.com/rmiller/material-dialogs")
                        .build(),

                new Attribution.Builder("Duck Duck Go Icon")
                        .addCopyrightNotice("Copyright 2018 Aha-Soft")
                        .addLicense("Creative Commons (Attribution 3.0 Unported)", "https://creativecommons.org/licenses/by/3.0/")
                        .setWebsite("https://www.shareicon.net/search-engine-duckduckgo-duck-duck-go-101962")
                        .build(),

                new Attribution.Builder("Ebay Icon")
                        .addCopyrightNotice("Copyright 2018 Rebin Infotech")
                        .addLicense("Creative Commons (Attribution 3.0 Unported)", "https://creativecommons.org/licenses/by/3.0/")
                        .setWebsite("https://www.shareicon.net/ebay-118691")
                        .build(),

                new Attribution.Builder("Google Icon")
                        .addCopyrightNotice("Icons made by Freepik (Freepik.com) from Flaticon (FlatIcon.com)")
                        .addLicense("Creative Commons BY 3.0", "https://creativecommons.org/licenses/by/3.0/")
                        .setWebsite("https://www.flaticon.com/packs/google-2")
                        .build(),

                new Attribution.Builder("Yahoo Icon")
                        .addCopyrightNotice("Copyright 2018 web")
                        .addLicense("Creative Commons (Attribution 3.0 Unported)", "https://creativecommons.org/licenses/by/3.0/")
                        .setWebsite("https://www.shareicon.net/logo-internet-yahoo-yahoo-web-logotype-symbol-symbols-services-665535")
                        .build(),

                new Attribution.Builder("IMDb Icon")
                        .addCopyrightNotice("Copyright 2018 Ravi Kumar ")
                        .addLicense("Creative Commons (Attribution 3.0 Unported)", "https://creativecommons.org/licenses/by/3.0/")
                        .setWebsite("https://www.shareicon.net/movies-circle-imdb-round-icon-855141")
                        .build(),

                new Attribution.Builder("Facebook Icon")
                        .addCopyrightNotice("Icons made by Freepik (Freepik.com) from Flaticon (FlatIcon.com)")
                        .addLicense("Creative Commons (Attribution 3.0 Unported)", "https://creativecommons.org/licenses/by/3.0/")
                        .setWebsite("https://www.flaticon.com/free-icon/facebook_174848")
                        .build(),

                new Attribution.Builder("Twitter Icon")
                        .addCopyrightNotice("Icons made by Freepik (Freepik.com) from Flaticon (FlatIcon.com)")
                        .addLicense("Creative Commons (Attribution 3.0 Unported)", "https://creativecommons.org/licenses/by/3.0/")
                        .setWebsite("https://www.flaticon.com/free-icon/twitter_145812")
                        .build(),

                new Attribution.Builder("Google Translate Icon")
                        .addCopyrightNotice("Icons made by Freepik (Freepik.com) from Flaticon (FlatIcon.com)")
                        .addLicense("Creative Commons (Attribution 3.0 Unported)", "https://creativecommons.org/licenses/by/3.0/")
                        .setWebsite("https://www.flaticon.com/free-icon/translate_281759")
                        .build(),

                new Attribution.Builder("Tomato Icon")
                        .addCopyrightNotice("Icons made by Smashicons (https://www.flaticon.com/authors/smashicons) from Flaticon (FlatIcon.com)")
                        .addLicense("Creative Commons (Attribution 3.0 Unported)", "https://creativecommons.org/licenses/by/3.0/")
                        .setWebsite("https://www.flaticon.com/free-icon/tomato_135702")
                        .build(),

                new Attribution.Builder("Pictures Icon")
                        .addCopyrightNotice("Icons made by Pixel Buddha (https://www.flaticon.com/authors/pixel-buddha) from Flaticon (FlatIcon.com)")
                        .addLicense("Creative Commons (Attribution 3.0 Unported)", "https://creativecommons.org/licenses/by/3.0/")
                        .setWebsite("https://www.flaticon.com/free-icon/pictures_214333")
                        .build(),

                new Attribution.Builder("YouTube Icon")
                        .addCopyrightNotice("Icons made by Smashicons (https://www.flaticon.com/authors/smashicons) from Flaticon (FlatIcon.com)")
                        .addLicense("Creative Commons (Attribution 3.0 Unported)", "https://creativecommons.org/licenses/by/3.0/")
                        .setWebsite("https://www.flaticon.com/free-icon/youtube_220211")
                        .build(),

                new Attribution.Builder("Yandex Icon")
                        .addCopyrightNotice("Copyright 2018 Aha-Soft")
                        .addLicense("Creative Commons (Attribution 3.0 Unported)", "https://creativecommons.org/licenses/by/3.0/")
                        .setWebsite("https://www.shareicon.net/bookmarks-yandex-102103")
                        .build(),

                new Attribution.Builder("Advanced RecyclerView")
                        .addCopyrightNotice("Copyright (C) 2015 Taro Yamada")
                        .addLicense(License.APACHE)
                        .setWebsite("https://github.com/tyamada/android-advancedrecyclerview")
                        .build()
        };

        // All entries are added in one call, so the array order is the order handed to the
        // presenter. build() produces the presenter that owns the adapter used just below.
        AttributionPresenter attributionPresenter = builder
                .addAttributions(attributions)
                .build();

        // findViewById returns a ListView directly through type inference. The id must match the
        // one in the layout set above.
        ListView attributionsList = findViewById(R.id.list);
        // The list gets its rows from the presenter's adapter, not from a hand-written adapter.
        // Changing the entries therefore only means editing the array.
        attributionsList.setAdapter(attributionPresenter.getAdapter());

    }

    /**
     * Returns true when the item is handled here, which stops further handling of the tap. Any
     * other item falls through to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only one item id is handled. Menu items added later need their own case, or they will
        // reach the superclass unhandled.
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // Starts the parent activity declared for this one in the manifest and finishes
                // this screen. If no parent is declared, this call has nowhere to go.
                NavUtils.navigateUpFromSameTask(this);
                // Reporting the tap as consumed keeps the superclass from also acting on the Up
                // arrow.
                return true;
        }
        // Lets the superclass handle every id not matched above.
        return super.onOptionsItemSelected(item);
    }



}
