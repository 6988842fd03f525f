// Stand-in for the maker's Greenfoot-style engine (not in any registry): a text style (1 = bold) and size.
package com.velterex.greenfoot;

public class Font {
    int style;
    final float size;

    Font(int style, float size) {
        this.style = style;
        this.size = size;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public Font deriveFont(float size) {
        return new Font(style, size);
    }
}
