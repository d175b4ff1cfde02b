/*
 * Stand-in for the billing helper's purchase record (see IabHelper): the product and the store's
 * receipt JSON.
 */
package com.jalvelia.kidstvrhymes.utils.billing;

public class Purchase {
    public String mOriginalJson;
    private final String sku;

    public Purchase(String sku, String originalJson) {
        this.sku = sku;
        this.mOriginalJson = originalJson;
    }

    public String getSku() {
        return sku;
    }
}
