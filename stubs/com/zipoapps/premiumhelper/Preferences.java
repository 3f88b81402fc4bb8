// Stand-in for the zipoapps Premium Helper preferences: no purchase and no onboarding recorded by the helper.
package com.zipoapps.premiumhelper;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferences {
    private final SharedPreferences prefs;

    Preferences(Context context) {
        prefs = context.getSharedPreferences("premium_helper_data", Context.MODE_PRIVATE);
    }

    public boolean isOnboardingComplete() {
        return prefs.getBoolean("is_onboarding_complete", false);
    }

    public boolean hasActivePurchase() {
        return false;
    }
}
