// Stand-in for Google Mobile Ads (an ad service, not rebuilt): an ad always loads, shows nothing
// and, when shown, grants its reward.
package com.google.android.gms.ads;

public class AdError {

    private final String message;

    /**
     * Google's AdError takes a code, a message and a domain; this one takes only a message.
     */
    public AdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
