/*
 * Stand-in for the StartApp ad SDK, which can't be had here: init only logs the app id it was
 * given. No ad service is reached.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

public class StartAppSDK {

    public static void init(Context context, String appId, boolean returnAds) {
        Log.i("StartAppSDK", "init " + appId + " returnAds=" + returnAds);
    }
}
