/*
 * Stand-in for the StartApp ad SDK, which can't be had here: showAd shows no real ad, it logs
 * that one was asked for.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

public class StartAppAd {

    public static void showAd(Context context) {
        Log.i("StartAppAd", "showAd");
    }
}
