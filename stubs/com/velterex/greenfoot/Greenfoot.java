// Stand-in for the maker's Greenfoot-style engine (not in any registry): random numbers, and the touch
// events that the act cycle after a touch answers.
package com.velterex.greenfoot;

import android.view.MotionEvent;

import java.util.Random;

public class Greenfoot {
    private static final Random random = new Random();
    private static MouseInfo mouse;
    private static boolean moved, clicked, dragged, dragEnded;

    public static int getRandomNumber(int limit) {
        return random.nextInt(limit);
    }

    /** obj is the actor the touch went down on; null means any. */
    public static boolean mouseClicked(Object obj) {
        return clicked && on(obj);
    }

    public static boolean mouseDragged(Object obj) {
        return dragged && on(obj);
    }

    public static boolean mouseDragEnded(Object obj) {
        return dragEnded && on(obj);
    }

    public static MouseInfo getMouseInfo() {
        return mouse;
    }

    private static boolean on(Object obj) {
        return obj == null || obj == mouse.actor;
    }

    /** A press that comes up without moving is a click; a move while pressed drags; lifting ends it. */
    static void touch(int action, Actor under, int x, int y) {
        if (action == MotionEvent.ACTION_DOWN) {
            mouse = new MouseInfo(under, x, y);
            moved = false;
        } else if (mouse != null && action == MotionEvent.ACTION_MOVE && (x != mouse.x || y != mouse.y)) {
            mouse.x = x;
            mouse.y = y;
            moved = dragged = true;
        } else if (mouse != null && action == MotionEvent.ACTION_UP) {
            if (moved) dragEnded = true;
            else clicked = true;
        }
    }

    static void endCycle() {
        clicked = dragged = dragEnded = false;
    }
}
