// Stand-in for Google Mobile Ads (an ad service, not rebuilt): an ad always loads, shows nothing
// and, when shown, grants its reward.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Calls back at once with an empty status. The Google SDK calls back only after
        // initializing.
        listener.onInitializationComplete(new InitializationStatus());
    }
}
