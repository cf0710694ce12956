// Stand-in for Google Mobile Ads (play-services-ads), not the SDK: no network, no ad server.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private static RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();

    private MobileAds() {
    }

    /** There is no SDK to start here: ads are made locally when loaded. */
    public static void initialize(Context context) {
    }

    /** Kept only: every ad made here is a test ad, whatever the test device ids. */
    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }
}
