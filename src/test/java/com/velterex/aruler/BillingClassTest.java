/*
 * Drives BillingClass against the in-memory billing stub. setUp fills the store with an owned
 * item, an unbought item and a subscription, then runs setup, which the stub answers at once, so
 * each test starts with products and purchases already read. Messages from either callback go into
 * one list, so the outcomes of Buy can be checked in order.
 */
package com.velterex.aruler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BillingClassTest {
    private final List<String> said = new ArrayList<>();
    private boolean checked;
    private BillingClass billing;

    @Before
    public void setUp() {
        // The store lists are static, so each test empties them and resets completeNextFlow, which
        // makes purchase flows end cancelled.
        BillingClient.products.clear();
        BillingClient.purchases.clear();
        BillingClient.completeNextFlow = false;
        SkuDetails owned = new SkuDetails("owned", BillingClient.SkuType.INAPP, "Owned", "Had", "$1", null);
        BillingClient.products.add(owned);
        BillingClient.products.add(new SkuDetails("book", BillingClient.SkuType.INAPP, "Book", "A book", "$2", null));
        BillingClient.products.add(new SkuDetails("club", BillingClient.SkuType.SUBS, "Club", "Monthly", "$3", "P1M"));
        BillingClient.purchases.add(new Purchase(owned));
        billing = new BillingClass(Robolectric.buildActivity(Activity.class).get()) {
            @Override
            public void requestSnackbar(String txt) {
                said.add(txt);
            }
            @Override
            public void requestDialog(String txt) {
                said.add(txt);
            }
            @Override
            public void OnCheckPurchaseFinished() {
                checked = true;
            }
        };
        // Purchase state is read through static BillingClass methods, so it is cleared before the
        // ids are added.
        billing.resetAllCheck();
        billing.addInnAppId("owned");
        billing.addInnAppId("book");
        billing.addSubAppId("club");
        billing.setup();
    }

    @Test
    public void setupReadsProductsAndOwnedPurchases() {
        assertTrue(checked);
        assertTrue(BillingClass.isPurchased("owned"));
        assertFalse(BillingClass.isPurchased("book"));
        assertEquals("Book", BillingClass.getTitle("book"));
        assertEquals("A book", BillingClass.getDescription("book"));
        assertEquals("$2", BillingClass.getPrice("book"));
        // The subscription period P1M is shown as "one month".
        assertEquals("one month", BillingClass.getPeriod("club"));
        // An unknown id gives an empty string, not null.
        assertEquals("", BillingClass.getTitle("other"));
    }

    @Test
    public void buyTakesEachPath() {
        // In order: an id that is not in the store, a cancelled flow, a completed flow, then a
        // second purchase of the now-owned book; each leaves one message.
        billing.Buy("other");
        billing.Buy("book");
        BillingClient.completeNextFlow = true;
        billing.Buy("book");
        billing.Buy("book");
        assertEquals(List.of("Item not available!", "User canceled purchase",
                "Thank you for purchased Sample Workshop app. You need restart this app to hide all ads.",
                "Item Owned"), said);
        assertTrue(BillingClass.isPurchased("book"));
        // Index 1 is the book, behind the owned purchase added in setUp, and completing its
        // purchase acknowledged it.
        assertTrue(BillingClient.purchases.get(1).isAcknowledged());
    }

    @Test
    public void resetAllCheckForgetsWhatWasRead() {
        billing.resetAllCheck();
        assertFalse(BillingClass.isPurchased("owned"));
        assertEquals("", BillingClass.getPrice("book"));
    }
}
