// Stand-in for the maker's Greenfoot-style engine (not in any registry): the view that shows a world,
// scaled to fit from its top-left corner, turns touches into mouse events and runs the act cycle.
package com.velterex.greenfoot;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public class WorldView extends View {
    private static final int CYCLE_MS = 20;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private World world;
    private final Runnable cycle = new Runnable() {
        @Override
        public void run() {
            if (world != null) {
                world.act();
                for (Actor actor : new ArrayList<>(world.actors)) actor.act();
            }
            Greenfoot.endCycle();
            invalidate();
            postDelayed(this, CYCLE_MS);
        }
    };

    public WorldView(Context context) {
        super(context);
        GreenfootImage.assets = context.getAssets();
    }

    public void setWorld(World world) {
        this.world = world;
        invalidate();
    }

    private float scale() {
        return Math.min(getWidth() / (float) world.getWidth(), getHeight() / (float) world.getHeight());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(cycle);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(cycle);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (world == null) return;
        canvas.save();
        canvas.scale(scale(), scale());
        canvas.clipRect(0, 0, world.getWidth(), world.getHeight());
        canvas.drawColor(world.color.argb);
        for (Actor actor : world.actors) {
            GreenfootImage image = actor.image;
            if (image == null) continue;
            paint.setAlpha(image.transparency);
            canvas.drawBitmap(image.bitmap, actor.getX() - image.getWidth() / 2f, actor.getY() - image.getHeight() / 2f, paint);
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (world == null) return false;
        int x = (int) (event.getX() / scale()), y = (int) (event.getY() / scale());
        Actor under = null;
        for (Actor actor : world.actors) {
            if (actor.contains(x, y)) under = actor;
        }
        Greenfoot.touch(event.getActionMasked(), under, x, y);
        return true;
    }
}
