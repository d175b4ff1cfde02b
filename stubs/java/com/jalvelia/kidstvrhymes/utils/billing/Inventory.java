/*
 * Stand-in for the billing helper's inventory (see IabHelper): what the store says is owned, which
 * here is nothing.
 */
package com.jalvelia.kidstvrhymes.utils.billing;

import java.util.HashMap;
import java.util.Map;

public class Inventory {
    private final Map<String, Purchase> purchases = new HashMap<>();

    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }

    @Override
    public String toString() {
        return "Inventory" + purchases.keySet();
    }
}
