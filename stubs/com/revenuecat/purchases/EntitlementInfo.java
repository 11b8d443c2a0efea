// Stand-in for RevenueCat (billing, not rebuilt): it always answers unpaid.
package com.revenuecat.purchases;

public class EntitlementInfo {
    /**
     * Always true here; RevenueCat's answer depends on the entitlement's expiration.
     */
    public boolean isActive() {
        return true;
    }
}
