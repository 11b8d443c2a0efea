// Stand-in for Google Mobile Ads (an ad service, not rebuilt): an ad always loads, on the main
// thread after load returns, shows nothing and, when shown, grants its reward.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {

    private FullScreenContentCallback callback = new FullScreenContentCallback() {
    };

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback loadCallback) {
        // Always loads on the next main-looper turn, ignoring the unit id and the request. The SDK
        // fetches over the network and can fail.
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(new RewardedAd()));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /** The ad is shown and watched to its end: the reward is granted, then the ad closes. */
    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        // Runs every callback at once, with nothing shown.
        callback.onAdShowedFullScreenContent();
        callback.onAdImpression();
        listener.onUserEarnedReward(new RewardItem() {
        });
        callback.onAdDismissedFullScreenContent();
    }
}
