/*
 * Runs the measuring game: a WorldView fills the screen above an ad banner, and each task is a new
 * Latar world built by start. The world's callbacks lead back here to ask for the answer, move up
 * a level, play the reward video or quit. hideAds sets adsHidden and removes the banner, either
 * from an owned remove_ads purchase that BillingClass reports or from a rewarded video. start
 * reads that flag only when it builds a world, so only worlds built afterwards lose the option.
 */
package com.velterex.aruler;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import ads.BannerView;
import ads.RewardVideo;
import com.velterex.greenfoot.WorldView;

import java.util.Locale;

public class MainActivity extends Activity {
    static final String REMOVE_ADS = "remove_ads";
    WorldView view;
    Latar latar;
    BannerView banner;
    private final RewardVideo video = new RewardVideo();
    private boolean adsHidden = false;
    private BillingClass billing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = new WorldView(this);
        banner = new BannerView(this);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Height 0 with weight 1 gives the world view all the height the banner leaves, so the
        // banner stays at the bottom.
        layout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        layout.addView(banner);
        setContentView(layout);
        billing = new BillingClass(this) {
            @Override
            public void requestSnackbar(String txt) {
                Toast.makeText(MainActivity.this, txt, Toast.LENGTH_SHORT).show();
            }
            @Override
            public void requestDialog(String txt) {
                new AlertDialog.Builder(MainActivity.this).setMessage(txt).setPositiveButton(android.R.string.ok, null).show();
            }
            @Override
            public void OnCheckPurchaseFinished() {
                if (isPurchased(REMOVE_ADS)) hideAds();
            }
        };
        billing.addInnAppId(REMOVE_ADS);
        // setup has to run before start(0): the owned-purchase test expects the purchase check to
        // have called hideAds before the first world reads adsHidden.
        billing.setup();
        start(0);
    }

    private void hideAds() {
        adsHidden = true;
        banner.setVisibility(View.GONE);
    }

    private void start(int level) {
        latar = new Latar() {
            @Override
            public void inputResult() {
                askAnswer(this);
            }
            @Override
            public void onPlayAgain() {
                // Each replay builds a new world one level up, so level 0 is followed by level 1.
                start(getLevel()+1);
            }
            @Override
            public void playVideo() {
                video.show(MainActivity.this::hideAds);
            }
            @Override
            public void onExit() {
                finish();
            }
        };
        // This is set ahead of prepare; once ads are hidden, the tests expect the new world to
        // hold no BtnHide.
        latar.setADAVIDEO(video.isLoaded() && !adsHidden);
        latar.prepare(level);
        view.setWorld(latar);
    }

    private void askAnswer(final Latar world) {
        final Benda benda = world.getBenda();
        final double[] choices = benda.getPilihanJawaban(4);
        String[] items = new String[choices.length];
        for (int i = 0; i < choices.length; i++) {
            items[i] = format(choices[i], benda.getSatuan());
        }
        new AlertDialog.Builder(this).setTitle("How wide the object?").setItems(items, (dialog, which) -> {
            // This is exact double equality; the answer test expects exactly one offered value to
            // match without rounding.
            String result = choices[which] == world.getAnswer() ? "Correct!"
                    : "Wrong! It is " + format(world.getAnswer(), benda.getSatuan());
            Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
        }).show();
    }

    static String format(double value, String satuan) {
        // Locale.US keeps a dot as the decimal separator on every device, so 8 in cm reads "8.00
        // cm"; the answer test compares these strings.
        return String.format(Locale.US, "%.2f %s", value, satuan);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add("Remove Ads").setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The menu holds only one item, so any selection buys remove_ads.
        billing.Buy(REMOVE_ADS);
        return true;
    }

    @Override
    public void onBackPressed() {
        // Goes through the world's onExit, which finishes the activity, in place of the default
        // back handling.
        latar.onExit();
    }
}
