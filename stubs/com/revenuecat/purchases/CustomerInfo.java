// Stand-in for RevenueCat (billing, not rebuilt): it always answers unpaid.
package com.revenuecat.purchases;

public class CustomerInfo {

    private final EntitlementInfos entitlements;

    CustomerInfo(boolean premiumActive) {
        // One flag decides the entitlements here, where RevenueCat builds them from the customer's
        // purchases.
        entitlements = new EntitlementInfos(premiumActive);
    }

    public EntitlementInfos getEntitlements() {
        return entitlements;
    }
}
