package com.belnovik.voice_launcher.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NavUtils;

import com.belnovik.voice_launcher.R;

/**
 * Screen that lists third-party credits in a ListView, with Up navigation back to the parent
 * screen.
 */
public class AttributionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_attribution);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        h4.b_2.b_3 builder = new h4.b_2.b_3(this);

        // Array order is the order the entries are passed to the builder. Each entry is a chain
        // started with a title and closed with d(). Entries use either a constant from i4.b_2
        // through b() or a text-and-URL pair through c(). A new entry should follow the same
        // pattern, or it will not be an i4.a_2 element and the array will not compile.
        i4.a_2[] attributions = new i4.a_2[] {

                new i4.a_2.b_2("AttributionPresenter")
                        .a("Copyright 2017 Carlos Ruiz Ortega")
                        .b(i4.b_2.APACHE)
                        .e("https://github.com/cruizortega/AttributionPresenter")
                        .d(),

                new i4.a_2.b_2("Butter Knife")
                        .a("Copyright 2013 Tom Baxter")
                        .b(i4.b_2.APACHE)
                        .e("https://github.com/TomBaxter/butterknife")
                        .d(),

                new i4.a_2.b_2("Android In-App Billing v3 Library")
                        .a("Copyright 2014 AnjLab")
                        .b(i4.b_2.APACHE)
                        .e("https://github.com/anjlab/android-inapp-billing-v3")
                        .d(),

                new i4.a_2.b_2("AppIntro library")
                        .a("Copyright 2015 Marco Bellini\nCopyright 2016 Lukas Weber")
                        .b(i4.b_2.APACHE)
                        .e("https://github.com/apl-devs/AppIntro")
                        .d(),

                new i4.a_2.b_2("Android-Rate")
                        .a("Copyright (c) 2015 Kenji Mori")
                        .b(i4.b_2.MIT)
                        .e("https://github.com/kmori/Android-Rate")
                        .d(),

                new i4.a_2.b_2("Material Dialogs")
                        .a("Copyright (c) 2014-2016 Ryan Scott Miller")
                        .b(i4.b_2.MIT)
                        .e("https://github.com/rmiller/material-dialogs")
                        .d(),

                new i4.a_2.b_2("Duck Duck Go Icon")
                        .a("Copyright 2018 Aha-Soft")
                        .c("Creative Commons (Attribution 3.0 Unported)", "https://creativecommons.org/licenses/by/3.0/")
                        .e("https://www.shareicon.net/search-engine-duckduckgo-duck-duck-go-101962")
                        .d(),

                new i4.a_2.b_2("Ebay Icon")
                        .a("Copyright 2018 Rebin Infotech")
                        .c("Creative Commons (Attribution 3.0 Unported)", "https://creativecommons.org/licenses/by/3.0/")
                        .e("https://www.shareicon.net/ebay-118691")
                        .d(),

                new i4.a_2.b_2("Google Icon")
                        .a("Icons made by Freepik (Freepik.com) from Flaticon (FlatIcon.com)")
                        .c("Creative Commons BY 3.0", "https://creativecommons.org/licenses/by/3.0/")
                        .e("https://www.flaticon.com/packs/google-2")
                        .d(),

                new i4.a_2.b_2("Yahoo Icon")
                        .a("Copyright 2018 web")
                        .c("Creative Commons (Attribution 3.0 Unported)", "https://creativecommons.org/licenses/by/3.0/")
                        .e("https://www.shareicon.net/logo-internet-yahoo-yahoo-web-logotype-symbol-symbols-services-665535")
                        .d(),

                new i4.a_2.b_2("IMDb Icon")
                        .a("Copyright 2018 Ravi Kumar ")
                        .c("Creative Commons (Attribution 3.0 Unported)", "https://creativecommons.org/licenses/by/3.0/")
                        .e("https://www.shareicon.net/movies-circle-imdb-round-icon-855141")
                        .d(),

                new i4.a_2.b_2("Facebook Icon")
                        .a("Icons made by Freepik (Freepik.com) from Flaticon (FlatIcon.com)")
                        .c("Creative Commons (Attribution 3.0 Unported)", "https://creativecommons.org/licenses/by/3.0/")
                        .e("https://www.flaticon.com/free-icon/facebook_174848")
                        .d(),

                new i4.a_2.b_2("Twitter Icon")
                        .a("Icons made by Freepik (Freepik.com) from Flaticon (FlatIcon.com)")
                        .c("Creative Commons (Attribution 3.0 Unported)", "https://creativecommons.org/licenses/by/3.0/")
                        .e("https://www.flaticon.com/free-icon/twitter_145812")
                        .d(),

                new i4.a_2.b_2("Google Translate Icon")
                        .a("Icons made by Freepik (Freepik.com) from Flaticon (FlatIcon.com)")
                        .c("Creative Commons (Attribution 3.0 Unported)", "https://creativecommons.org/licenses/by/3.0/")
                        .e("https://www.flaticon.com/free-icon/translate_281759")
                        .d(),

                new i4.a_2.b_2("Tomato Icon")
                        .a("Icons made by Smashicons (https://www.flaticon.com/authors/smashicons) from Flaticon (FlatIcon.com)")
                        .c("Creative Commons (Attribution 3.0 Unported)", "https://creativecommons.org/licenses/by/3.0/")
                        .e("https://www.flaticon.com/free-icon/tomato_135702")
                        .d(),

                new i4.a_2.b_2("Pictures Icon")
                        .a("Icons made by Pixel Buddha (https://www.flaticon.com/authors/pixel-buddha) from Flaticon (FlatIcon.com)")
                        .c("Creative Commons (Attribution 3.0 Unported)", "https://creativecommons.org/licenses/by/3.0/")
                        .e("https://www.flaticon.com/free-icon/pictures_214333")
                        .d(),

                new i4.a_2.b_2("YouTube Icon")
                        .a("Icons made by Smashicons (https://www.flaticon.com/authors/smashicons) from Flaticon (FlatIcon.com)")
                        .c("Creative Commons (Attribution 3.0 Unported)", "https://creativecommons.org/licenses/by/3.0/")
                        .e("https://www.flaticon.com/free-icon/youtube_220211")
                        .d(),

                new i4.a_2.b_2("Yandex Icon")
                        .a("Copyright 2018 Aha-Soft")
                        .c("Creative Commons (Attribution 3.0 Unported)", "https://creativecommons.org/licenses/by/3.0/")
                        .e("https://www.shareicon.net/bookmarks-yandex-102103")
                        .d(),

                new i4.a_2.b_2("Advanced RecyclerView")
                        .a("Copyright (C) 2015 Taro Yamada")
                        .b(i4.b_2.APACHE)
                        .e("https://github.com/tyamada/android-advancedrecyclerview")
                        .d()
        };

        h4.b_2 attributionPresenter = builder
                .a(attributions)
                .b();

        // R.id.list must exist in activity_attribution. Otherwise findViewById returns null and
        // setAdapter throws.
        ListView attributionsList = (ListView) findViewById(R.id.list);
        attributionsList.setAdapter(attributionPresenter.a());

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // NavUtils needs a parent activity declared for this activity. Without one it
                // throws instead of navigating.
                NavUtils.navigateUpFromSameTask(this);
                return true;
        }
        // Any item other than Up falls through to the default handling, which reports it as not
        // consumed.
        return super.onOptionsItemSelected(item);
    }



}
