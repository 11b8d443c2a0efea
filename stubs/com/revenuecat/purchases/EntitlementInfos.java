// Stand-in for RevenueCat (billing, not rebuilt): it always answers unpaid.
package com.revenuecat.purchases;

public class EntitlementInfos {

    private final boolean premiumActive;

    EntitlementInfos(boolean premiumActive) {
        this.premiumActive = premiumActive;
    }

    /** Null for an entitlement the customer never had. */
    public EntitlementInfo get(String identifier) {
        // Only "Premium" exists here, and only while active; RevenueCat also returns expired
        // entitlements, marked inactive.
        return premiumActive && "Premium".equals(identifier) ? new EntitlementInfo() : null;
    }
}
