package com.velterex.aruler;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.Toast;

import com.velterex.greenfoot.WorldView;

import java.util.Locale;

public class MainActivity extends Activity {
    WorldView view;
    Latar latar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = new WorldView(this);
        setContentView(view);
        start(0);
    }

    private void start(int level) {
        latar = new Latar() {
            @Override
            public void inputResult() {
                askAnswer(this);
            }
            @Override
            public void onPlayAgain() {
                start(getLevel()+1);
            }
            @Override
            public void onExit() {
                finish();
            }
        };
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
            String result = choices[which] == world.getAnswer() ? "Correct!"
                    : "Wrong! It is " + format(world.getAnswer(), benda.getSatuan());
            Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
        }).show();
    }

    static String format(double value, String satuan) {
        return String.format(Locale.US, "%.2f %s", value, satuan);
    }

    @Override
    public void onBackPressed() {
        latar.onExit();
    }
}
