// Stand-in for Google Play Billing (not served by the registries reached here): a listener that BillingClient answers.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
