// Stand-in for Google Mobile Ads (an ad service, not rebuilt): an ad always loads, shows nothing
// and, when shown, grants its reward.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
