// Stand-in for RevenueCat (billing, not rebuilt): it always answers unpaid. No "Premium"
// entitlement is active, a purchase ends in onError, a restore finds nothing. Only a test's own
// call to setPremiumActiveForTest may make "Premium" active.
package com.revenuecat.purchases;

import android.os.Handler;
import android.os.Looper;

import com.revenuecat.purchases.interfaces.PurchaseCallback;
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback;
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback;

public class Purchases {

    private static Purchases sharedInstance;
    private static boolean premiumActive;

    /**
     * Ignored here; RevenueCat changes how much it logs.
     */
    public static void setLogLevel(LogLevel level) {
    }

    public static synchronized Purchases configure(PurchasesConfiguration configuration) {
        sharedInstance = new Purchases();
        return sharedInstance;
    }

    public static synchronized Purchases getSharedInstance() {
        if (sharedInstance == null) {
            throw new IllegalStateException("Purchases.configure was not called");
        }
        return sharedInstance;
    }

    /** For tests only: the store's answer about the "Premium" entitlement. */
    public static void setPremiumActiveForTest(boolean active) {
        premiumActive = active;
    }

    public void getCustomerInfo(ReceiveCustomerInfoCallback callback) {
        CustomerInfo info = new CustomerInfo(premiumActive);
        post(() -> callback.onReceived(info));
    }

    public void getOfferings(ReceiveOfferingsCallback callback) {
        // Always the same four fixed-price packages; RevenueCat fetches the offerings configured
        // for the app.
        post(() -> callback.onReceived(new Offerings(new Offering())));
    }

    public void purchase(PurchaseParams params, PurchaseCallback callback) {
        post(() -> callback.onError(new PurchasesError("The store is not available"), false));
    }

    public void restorePurchases(ReceiveCustomerInfoCallback callback) {
        CustomerInfo info = new CustomerInfo(premiumActive);
        post(() -> callback.onReceived(info));
    }

    private static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
