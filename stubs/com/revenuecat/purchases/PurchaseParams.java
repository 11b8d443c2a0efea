// Stand-in for RevenueCat (billing, not rebuilt): it always answers unpaid.
package com.revenuecat.purchases;

import android.app.Activity;

public class PurchaseParams {

    public static class Builder {
        /**
         * Both arguments are dropped; RevenueCat's builder keeps them for the purchase.
         */
        public Builder(Activity activity, Package pack) {
        }

        public PurchaseParams build() {
            return new PurchaseParams();
        }
    }
}
