/*
 * A bold Tulisan at size 56, used for the task heading.
 */
package com.velterex.aruler;

public class Title extends Tulisan {
    public Title(String text) {
        super(text);
        style = 1;
        size = 56f;
    }
}
