// Stand-in for RevenueCat (billing, not rebuilt): it always answers unpaid.
package com.revenuecat.purchases.models;

public class StoreProduct {

    private final Price price;

    public StoreProduct(Price price) {
        this.price = price;
    }

    public Price getPrice() {
        return price;
    }
}
