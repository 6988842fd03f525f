// Stand-in for Google Play Billing (not served by the registries reached here): a product that the store sells.
package com.android.billingclient.api;

public class SkuDetails {
    private final String sku, type, title, description, price, subscriptionPeriod;

    /**
     * Built from plain fields in this stub; the library builds SkuDetails from the store's JSON
     * text.
     */
    public SkuDetails(String sku, String type, String title, String description, String price, String subscriptionPeriod) {
        this.sku = sku;
        this.type = type;
        this.title = title;
        this.description = description;
        this.price = price;
        this.subscriptionPeriod = subscriptionPeriod;
    }

    public String getSku() {
        return sku;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPrice() {
        return price;
    }

    public String getSubscriptionPeriod() {
        return subscriptionPeriod;
    }

    @Override
    public String toString() {
        return "SkuDetails: " + sku + " " + type + " " + title + " " + price;
    }
}
