// Stand-in for Google Mobile Ads (an ad service, not rebuilt): an ad always loads, shows nothing
// and, when shown, grants its reward.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

public abstract class RewardedAdLoadCallback {
    public void onAdLoaded(RewardedAd ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
