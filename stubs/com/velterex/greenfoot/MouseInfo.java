// Stand-in for the maker's Greenfoot-style engine (not in any registry): where the touch is, in world pixels.
package com.velterex.greenfoot;

public class MouseInfo {
    final Actor actor;
    int x, y;

    MouseInfo(Actor actor, int x, int y) {
        this.actor = actor;
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
