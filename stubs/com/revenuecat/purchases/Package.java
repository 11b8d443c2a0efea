// Stand-in for RevenueCat (billing, not rebuilt): it always answers unpaid.
package com.revenuecat.purchases;

import com.revenuecat.purchases.models.Price;
import com.revenuecat.purchases.models.StoreProduct;

public class Package {

    private final StoreProduct product;

    Package(String formattedPrice) {
        product = new StoreProduct(new Price(formattedPrice));
    }

    public StoreProduct getProduct() {
        return product;
    }
}
