// Stand-in for the maker's Greenfoot-style engine (not in any registry): a colour as one ARGB value.
package com.velterex.greenfoot;

public class Color {
    public static final Color WHITE = new Color(255, 255, 255);
    public static final Color BLACK = new Color(0, 0, 0);
    final int argb;

    public Color(int r, int g, int b) {
        this(r, g, b, 255);
    }

    public Color(int r, int g, int b, int a) {
        argb = android.graphics.Color.argb(a, r, g, b);
    }
}
