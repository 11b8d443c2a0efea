// Stand-in for RevenueCat (billing, not rebuilt): it always answers unpaid.
package com.revenuecat.purchases;

/** The four plans the premium screen offers. */
public class Offering {

    /**
     * Fixed prices here; RevenueCat returns the store's configured package, or null when there is
     * none.
     */
    public Package getMonthly() {
        return new Package("$4.99");
    }

    public Package getThreeMonth() {
        return new Package("$12.99");
    }

    public Package getSixMonth() {
        return new Package("$22.99");
    }

    public Package getAnnual() {
        return new Package("$39.99");
    }
}
