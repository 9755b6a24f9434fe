// Stand-in for the mobile ads SDK's start-up call that registers the app id.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /**
     * Ignores the context and app id and starts nothing, unlike the SDK's call.
     */
    public static void initialize(Context context, String appId) {
    }
}
