/*
 * Wraps the billing client for one Activity. setup() connects, and while BERUBAH is true,
 * calculate() runs a chain: a details query for the in-app SKU ids, then one for the subscription
 * ids, then purchase queries for INAPP and then SUBS. Loaded SkuDetails and their purchase flags
 * live in two static lists kept at the same indexes, so the static getters and isPurchased answer
 * for every instance once the chain has run. Buy() launches the purchase flow only for SKUs
 * already in those lists. BillingListener and handlePurchase flag new purchases and acknowledge
 * them.
 */
package com.velterex.aruler;

import android.app.Activity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Allows to manage in-app purchasing
 *
 * Billing for app with in-app items and optional subscription.
 *
 */

public class BillingClass {

    /**
     * Used to build the client and to launch the purchase flow; when null, setup() returns at once
     * and billingClient stays null.
     */
    private Activity mActivity=null;
    /**
     * Shared by all instances; each entry's index also indexes pembelian, so both lists must grow
     * together, as SubCheck does.
     */
    private static List<SkuDetails> skudetails = new ArrayList<>();
    /**
     * pembelian.get(i) is the purchase flag for skudetails.get(i); entries start false and are
     * only ever set to true until resetAllCheck() replaces the list.
     */
    private static List<Boolean> pembelian = new ArrayList<>();
    /**
     * Set by addInnAppId, addSubAppId and resetAllCheck, and cleared only when the SUBS purchase
     * query returns, so calculate() does nothing once a full pass has finished.
     */
    private static boolean BERUBAH =true;
    /**
     * These callbacks are empty here; onSetupFinished runs right after calculate() has only
     * started its asynchronous queries, so only OnCheckPurchaseFinished marks the point where the
     * purchase flags are filled.
     */
    public  void onSetupFinished(){}
    public  void onSetupFailed(){}
    public  void OnCheckPurchaseFinished(){}

    public BillingClass (Activity mAct) {
        mActivity=mAct;
    }
    /**
     * Initialize the class before use.
     *
     * Must always be used to start billing service.
     *
     */
    public void setup() {
        if (mActivity==null) return;
        // billingClient is assigned only here, so setup() must run before Buy() or any query; the
        // BillingListener attached here receives the results of Buy().
        billingClient = BillingClient.newBuilder(mActivity).enablePendingPurchases()
                .setListener(new BillingListener()).build();

        billingClient.startConnection(new BillingClientStateListener () {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Only a successful connection starts the query chain; any other result reports
                // its numeric response code and calls onSetupFailed().
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    if (BERUBAH) {
                        calculate();
                    }
                    onSetupFinished();
                } else {
                    requestSnackbar("Billing Response failed!: "+billingResult.getResponseCode());
                    onSetupFailed();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // No reconnection is attempted; the message is the only reaction to a lost
                // connection.
                requestSnackbar("Checking billing service disconnection!");
            }
        });
    }

    public void calculate() {

        if (BERUBAH) {
            // Each SubCheck starts its query in its constructor and runs nextTask from the
            // response callback, giving the order INAPP details, SUBS details, then
            // checkPurchased().
            SubCheck subCheck = new SubCheck(inappid,BillingClient.SkuType.INAPP) {
                @Override
                public void nextTask() {
                    SubCheck subCheck = new SubCheck(subappid,BillingClient.SkuType.SUBS) {
                        @Override
                        public void nextTask() {
                            checkPurchased();
                        }
                    };

                }
            };
        }
    }
    public void resetAllCheck() {
        // Both static lists are replaced rather than cleared, so the next calculate() reloads
        // details from scratch and every flag starts false again.
        skudetails = new ArrayList<>();
        pembelian = new ArrayList<>();
        BERUBAH = true;
    }

    /**
     * Sends an intent to buy item
     *
     * @param skuid  SKU ID of the item
     *
     */
    public void Buy(String skuid) {
        // found stays -1 when details for skuid are not loaded, for example before the query chain
        // finishes or for an id never added.
        int found =-1;
        for (int i =0; i<skudetails.size(); i++) {
            if (skuid.equals(skudetails.get(i).getSku())) {
                found=i;
                break;
            }
        }
        if (found>=0) {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skudetails.get(found))
                    .build();
            // The outcome arrives later in BillingListener.onPurchasesUpdated, not here.
            billingClient.launchBillingFlow(mActivity, flowParams);
        } else {
            requestSnackbar("Item not available!");
        }

    }
    private BillingClient billingClient;
    /**
     * SKU IDs of the in-app items and of the subscriptions.
     */
    private List<String> inappid = new ArrayList<>();
    /**
     * Ids may repeat; SubCheck skips any detail whose SKU is already in skudetails.
     */
    private List<String> subappid = new ArrayList<>();
    private void checkPurchased() {
        checkPurchased(BillingClient.SkuType.INAPP);
    }
    /**
     * Flags every owned SKU of one type, then recurses once: INAPP leads to SUBS, and the SUBS
     * response ends the pass by clearing BERUBAH and calling OnCheckPurchaseFinished().
     */
    private void checkPurchased(final String SkuType) {

        billingClient.queryPurchasesAsync(SkuType,new PurchasesResponseListener () {
            @Override
            public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchasesList) {
                for (int i=0; i<purchasesList.size(); i++) {
                    Purchase purchase = purchasesList.get(i);
                    for (int ii=0; ii<purchase.getSkus().size(); ii++) {
                        // Unlike handlePurchase, this loop has no break, so every skudetails entry
                        // with a matching SKU is flagged.
                        for (int iii=0;iii<skudetails.size();iii++) {
                            if (purchase.getSkus().get(ii).equals(skudetails.get(iii).getSku())) {
                                pembelian.set(iii,true);
                            }
                        }
                    }
                }
                if (SkuType.equals(BillingClient.SkuType.INAPP)) {
                    checkPurchased(BillingClient.SkuType.SUBS);
                } else {
                    BERUBAH = false;
                    OnCheckPurchaseFinished();
                }
            }

        });

    }
    /**
     * Handles results of flows started by Buy(); only an OK code with a non-null list reaches
     * handlePurchase, and every other code ends in a snackbar message.
     */
    private class BillingListener implements PurchasesUpdatedListener {
        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                    && purchases != null) {
                for (final Purchase purchase : purchases) {
                    handlePurchase(purchase);
                }
            } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                requestSnackbar("User canceled purchase");
                // Handle an error caused by a user cancelling the purchase flow.
            } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                requestSnackbar("Item Owned");
            } else {
                requestSnackbar("Purchase failed!");
            }
        }
    }

    /**
     * Empty here; messages reach the user only if a subclass overrides this.
     */
    public void requestSnackbar(final String txt) {

    }
    private void handlePurchase(Purchase purchase) {
        // Purchases in other states are skipped here, so their SKUs stay unflagged until a later
        // update reports them as PURCHASED or a new check pass runs.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            // Grant entitlement to the user.
            for (int ii=0; ii<purchase.getSkus().size(); ii++) {
                // The break stops at the first match, which is enough because SubCheck never adds
                // a second entry for one SKU.
                for (int iii=0;iii<skudetails.size();iii++) {
                    if (purchase.getSkus().get(ii).equals(skudetails.get(iii).getSku())) {
                        pembelian.set(iii,true);
                        break;
                    }
                }
            }
            // Acknowledge the purchase if it hasn't already been acknowledged.
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                // The dialog is requested inside this callback for any result code, and not at all
                // for a purchase that was already acknowledged.
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener () {
                    @Override
                    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                        requestDialog("Thank you for purchased Sample Workshop app. You need restart this app to hide all ads.");
                    }
                });
            }
        }
    }
    /**
     * Empty here, like requestSnackbar.
     */
    public void requestDialog(final String txt) {

    }
    /**
     * Add item list for IN-APP purchase. Optional.
     *
     * @param skuId String ID of the item
     *
     */
    public void addInnAppId(String skuId) {
        inappid.add(skuId);
        // The next setup() or calculate() then queries again; an id added after a pass reaches
        // skudetails only then.
        BERUBAH=true;
    }
    /**
     * Add item list for SUBS purchase. Optional.
     *
     * @param skuId String ID of the item
     *
     */
    public void addSubAppId(String skuId) {
        subappid.add(skuId);
        BERUBAH=true;
    }

    /**
     * Check if item has been purchased
     *
     * @param skuid  SKU ID of the item
     *
     * @return true of purchased false if not
     */
    public static boolean isPurchased(String skuid) {
        // Returns false both for an unowned SKU and for one whose details are not loaded.
        for (int i=0; i<skudetails.size(); i++) {
            if (skudetails.get(i).getSku().equals(skuid)) {
                return pembelian.get(i);
            }
        }
        return false;
    }
    /**
     * Like the other getters, this returns "" when the SKU has no loaded details.
     */
    public static String getTitle(String skuid) {
        for (int i=0; i<skudetails.size(); i++) {
            if (skudetails.get(i).getSku().equals(skuid)) {
                return skudetails.get(i).getTitle();
            }
        }
        return "";
    }
    public static String getDescription(String skuid) {
        for (int i=0; i<skudetails.size(); i++) {
            if (skudetails.get(i).getSku().equals(skuid)) {
                return skudetails.get(i).getDescription();
            }
        }
        return "";
    }
    public static String getPrice(String skuid) {
        for (int i=0; i<skudetails.size(); i++) {
            if (skudetails.get(i).getSku().equals(skuid)) {
                return skudetails.get(i).getPrice();
            }
        }
        return "";
    }
    /**
     * Get subscription period
     *
     * @param skuid  SKU ID of the item
     *
     * @return string for P1W (one week), P1M (one month), P3M (three months), P6M (six months), P1Y (one year)
     */
    public static String getPeriod(String skuid) {
        for (int i=0; i<skudetails.size(); i++) {
            if (skudetails.get(i).getSku().equals(skuid)) {
                // Even slots hold the period codes and the following odd slot holds the text; for
                // "P3M" the match is ii=2, so period[5], "three months", is returned.
                String[] period ={"P1W","one week","P1M","one month","P3M","three months","P6M","six months","P1Y","one year"};
                int found = -1;
                for (int ii = 0; ii<5; ii++) {
                    if (period[ii*2+0].equals(skudetails.get(i).getSubscriptionPeriod())) {
                        found = ii;
                        break;
                    }
                }
                // An in-app item or a code outside the five listed falls through, and the method
                // ends by returning "".
                if (found>=0) {
                    return period[found*2+1];
                }
            }
        }
        return "";
    }

    /**
     * Concatenates each detail's toString with its flag, with no separator between entries, and
     * passes the result to requestSnackbar().
     */
    public void printSKU() {
        String s = "";
        for (int i=0; i<skudetails.size(); i++) {
            s+=skudetails.get(i).toString();
            s+="pembelian:"+pembelian.get(i);
        }
        requestSnackbar(s);
    }
    //=================================================================
    public class SubCheck {
        public SubCheck(List<String> itemID,String sat) {

            // With no client the constructor returns without calling nextTask, so the chain built
            // in calculate() stops here.
            if (billingClient == null) return;

            SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
            params.setSkusList(itemID).setType(sat);
            billingClient.querySkuDetailsAsync(params.build(),
                    new SkuDetailsResponseListener () {
                        @Override
                        public void onSkuDetailsResponse(BillingResult billingResult,
                                                         List<SkuDetails> skuDetailsList) {
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                                    && skuDetailsList != null) {
                                // Details are merged by SKU, so repeated passes or duplicate ids
                                // add no entries, and each new entry gets a false flag at the same
                                // index.
                                for (SkuDetails skyDetail : skuDetailsList) {
                                    boolean exist = false;
                                    for (int i = 0; i<skudetails.size(); i++) {
                                        if (skudetails.get(i).getSku().equals(skyDetail.getSku())) {
                                            exist = true;
                                            break;
                                        }
                                    }
                                    if (!exist) {
                                        skudetails.add(skyDetail);
                                        pembelian.add(false);
                                    }

                                }
                            }
                            // Runs whatever the response code, so a failed INAPP query still moves
                            // on to SUBS and then to the purchase checks.
                            nextTask();
                        }
                    });
        }
        /**
         * Empty by default; calculate() overrides it to start the next step.
         */
        public void nextTask() {

        }
    }
}
