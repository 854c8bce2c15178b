// Stand-in for the StartApp SDK (not served by the registries here): there is no ad network to
// start.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppSDK {

    public static void init(Context context, String appId, boolean returnAdsEnabled) {
    }
}
