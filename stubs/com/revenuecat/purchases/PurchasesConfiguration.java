// Stand-in for RevenueCat (billing, not rebuilt): it always answers unpaid.
package com.revenuecat.purchases;

import android.content.Context;

public class PurchasesConfiguration {

    public static class Builder {
        /**
         * Both arguments are dropped; RevenueCat's builder keeps them.
         */
        public Builder(Context context, String apiKey) {
        }

        public PurchasesConfiguration build() {
            return new PurchasesConfiguration();
        }
    }
}
