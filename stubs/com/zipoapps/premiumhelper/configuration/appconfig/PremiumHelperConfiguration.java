// Stand-in for the zipoapps Premium Helper configuration and its Builder.
package com.zipoapps.premiumhelper.configuration.appconfig;

import android.content.Context;

public class PremiumHelperConfiguration {
    private final boolean debug;
    private final boolean useTestAds;

    private PremiumHelperConfiguration(boolean debug, boolean useTestAds) {
        this.debug = debug;
        this.useTestAds = useTestAds;
    }

    public static class Builder {
        private final boolean debug;
        private boolean useTestAds;

        public Builder(Context context, boolean debug) {
            this.debug = debug;
        }

        public Builder useTestAds(boolean useTestAds) {
            this.useTestAds = useTestAds;
            return this;
        }

        public PremiumHelperConfiguration build() {
            return new PremiumHelperConfiguration(debug, useTestAds);
        }
    }
}
