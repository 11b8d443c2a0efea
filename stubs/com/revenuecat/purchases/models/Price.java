// Stand-in for RevenueCat (billing, not rebuilt): it always answers unpaid.
package com.revenuecat.purchases.models;

/**
 * Only the formatted text is held; RevenueCat's Price also has amountMicros and currencyCode.
 */
public class Price {

    private final String formatted;

    public Price(String formatted) {
        this.formatted = formatted;
    }

    /** The formatted price, such as "$4.99". */
    public String component1() {
        return formatted;
    }
}
