// Stand-in for Google Play Billing (not served by the registries reached here): a purchase of one product.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;

public class Purchase {
    public static final class PurchaseState {
        public static final int PURCHASED = 1;
    }

    final String type;
    private final ArrayList<String> skus;
    private final String purchaseToken = UUID.randomUUID().toString();
    boolean acknowledged;

    public Purchase(SkuDetails product) {
        type = product.getType();
        skus = new ArrayList<>(Arrays.asList(product.getSku()));
    }

    public ArrayList<String> getSkus() {
        return skus;
    }

    /**
     * Fixed at PURCHASED in this stub; the library's purchase can also report a pending state.
     */
    public int getPurchaseState() {
        return PurchaseState.PURCHASED;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }
}
