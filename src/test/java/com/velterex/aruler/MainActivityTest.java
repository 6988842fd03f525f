/*
 * Runs MainActivity under Robolectric against the billing and ad stubs and plays it through the
 * view. Touches are scaled from world coordinates to view pixels and sent to the WorldView, then
 * the looper is idled so the world's act cycles and any dialog or toast can run. Each test starts
 * from an empty store and cleared purchase state. Some tests fill the store and then build a
 * second activity to see how start-up reacts.
 */
package com.velterex.aruler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.velterex.greenfoot.Actor;
import com.velterex.greenfoot.GreenfootImage;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h900dp-mdpi")
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void start() {
        // Clears the purchase state that BillingClass keeps across instances, so a purchase from
        // an earlier test cannot hide the ads here.
        new BillingClass(null).resetAllCheck();
        BillingClient.products.clear();
        BillingClient.purchases.clear();
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    private void idle(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void touch(int action, int x, int y) {
        // The 1024 by 600 world is fitted to the view by the smaller ratio: a 1024 by 800 view
        // gives min(1, 1.33) = 1, so world x 300 is pixel 300.
        float scale = Math.min(activity.view.getWidth() / 1024f, activity.view.getHeight() / 600f);
        activity.view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x * scale, y * scale, 0));
        idle(20);
    }

    private void tap(Actor actor) {
        // A press and release at the same point with no move counts as a click on the actor at its
        // centre.
        touch(MotionEvent.ACTION_DOWN, actor.getX(), actor.getY());
        touch(MotionEvent.ACTION_UP, actor.getX(), actor.getY());
        idle(1000);
    }

    private <A> A one(Class<A> type) {
        // Fails unless the current world holds exactly one object of the type.
        assertEquals(1, activity.latar.getObjects(type).size());
        return activity.latar.getObjects(type).get(0);
    }

    @Test
    public void startShowsTheFirstTask() {
        assertEquals(1024, activity.latar.getWidth());
        assertEquals(0, activity.latar.getLevel());
        // Level 0 is titled "Task 1".
        assertEquals("Task 1", one(Title.class).text);
        assertEquals(2, activity.latar.getObjects(Tulisan.class).size());
        assertTrue(one(Benda.class).getImage().getWidth() > 0);
        assertTrue(one(Penggaris.class).getImage().getWidth() > 0);
        one(BtnAnswer.class);
        one(BtnHide.class);
        assertEquals(View.VISIBLE, activity.banner.getVisibility());
    }

    @Test
    public void answerTellsARightAndAWrongChoice() {
        tap(one(BtnAnswer.class));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        CharSequence[] items = shadowOf(dialog).getItems();
        String right = MainActivity.format(activity.latar.getAnswer(), one(Benda.class).getSatuan());
        int correct = 0;
        for (int i = 0; i < items.length; i++) {
            shadowOf(dialog).clickOnItem(i);
            if (ShadowToast.getTextOfLatestToast().equals("Correct!")) {
                assertEquals(right, items[i].toString());
                correct++;
            } else {
                assertEquals("Wrong! It is " + right, ShadowToast.getTextOfLatestToast());
            }
        }
        // At least one item must be right and at least one wrong; a repeated right value would
        // still pass.
        assertTrue(correct >= 1 && correct < items.length);
    }

    @Test
    public void nextShowsTheNextTaskInANewWorld() {
        Latar first = activity.latar;
        BtnClick next = null;
        for (BtnClick button : first.getObjects(BtnClick.class)) {
            // Matching the exact class skips any subclass of BtnClick.
            if (button.getClass() == BtnClick.class) next = button;
        }
        tap(next);
        assertNotSame(first, activity.latar);
        assertEquals(1, activity.latar.getLevel());
        assertEquals("Task 2", one(Title.class).text);
    }

    @Test
    public void dragMovesTheRuler() {
        Penggaris ruler = one(Penggaris.class);
        int x = ruler.getX(), y = ruler.getY();
        // The ruler follows only the move events: from the first move (x - 290) to the last (x -
        // 200, y + 20) it shifts by 90 and 20, not by the 100 measured from the press point.
        touch(MotionEvent.ACTION_DOWN, x - 300, y);
        touch(MotionEvent.ACTION_MOVE, x - 290, y);
        touch(MotionEvent.ACTION_MOVE, x - 200, y + 20);
        touch(MotionEvent.ACTION_UP, x - 200, y + 20);
        assertEquals(x + 90, ruler.getX());
        assertEquals(y + 20, ruler.getY());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void inchMarksStandAtWholeInches() throws Exception {
        // The image keeps its pixels in a private bitmap field, which is read by reflection;
        // NATIVE graphics mode gives real pixel values.
        Field field = GreenfootImage.class.getDeclaredField("bitmap");
        field.setAccessible(true);
        Bitmap ruler = (Bitmap) field.get(one(Penggaris.class).getImage());
        // At each inch, the row 11 px above the bottom must differ from the row 4 px above it,
        // where x = 10 + inch × 50 / 0.394; inch 1 gives round(136.9) = 137.
        int mark = ruler.getHeight() - 11, edge = ruler.getHeight() - 4;
        for (int inch = 1; inch <= 11; inch++) {
            int x = (int) Math.round(10 + inch * 50 / 0.394);
            assertTrue("inch " + inch, ruler.getPixel(x, mark) != ruler.getPixel(x, edge));
        }
    }

    @Test
    public void hideAdsHidesTheBannerForTheSession() {
        // The stub reward video rewards at once, so the banner is gone right after the tap.
        tap(one(BtnHide.class));
        assertEquals(View.GONE, activity.banner.getVisibility());
        Latar first = activity.latar;
        // The next world is built after adsHidden is set, so it offers no BtnHide.
        first.onPlayAgain();
        assertNotSame(first, activity.latar);
        assertTrue(activity.latar.getObjects(BtnHide.class).isEmpty());
    }

    @Test
    public void anOwnedPurchaseMeansNoAds() {
        SkuDetails product = new SkuDetails(MainActivity.REMOVE_ADS, BillingClient.SkuType.INAPP, "No ads", "", "$1", null);
        BillingClient.products.add(product);
        // The owned purchase is in place before a new activity starts, so its billing setup finds
        // it.
        BillingClient.purchases.add(new Purchase(product));
        activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals(View.GONE, activity.banner.getVisibility());
        assertTrue(activity.latar.getObjects(BtnHide.class).isEmpty());
    }

    @Test
    public void removeAdsWithAnEmptyStoreIsNotAvailable() {
        Menu menu = shadowOf(activity).getOptionsMenu();
        assertEquals("Remove Ads", menu.getItem(0).getTitle().toString());
        activity.onOptionsItemSelected(menu.getItem(0));
        // The store was emptied in start, so remove_ads cannot be found.
        assertEquals("Item not available!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCompletedRemoveAdsPurchaseIsAcknowledgedWithThanks() {
        BillingClient.products.add(new SkuDetails(MainActivity.REMOVE_ADS, BillingClient.SkuType.INAPP, "No ads", "", "$1", null));
        activity = Robolectric.setupActivity(MainActivity.class);
        Menu menu = shadowOf(activity).getOptionsMenu();
        activity.onOptionsItemSelected(menu.getItem(0));
        assertEquals("User canceled purchase", ShadowToast.getTextOfLatestToast());
        // The first purchase attempt ended cancelled; this flag lets the second complete, and
        // purchases.get(0) is that new purchase because the list was emptied.
        BillingClient.completeNextFlow = true;
        activity.onOptionsItemSelected(menu.getItem(0));
        assertTrue(BillingClient.purchases.get(0).isAcknowledged());
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("Thank you"));
    }

    @Test
    public void backFinishes() {
        // Down and up on back make the activity run onBackPressed, whose exit path finishes it.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }
}
