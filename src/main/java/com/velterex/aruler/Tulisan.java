/*
 * A text actor: when it is added to a world it draws its text in white, centred, on an image 500
 * px wide and 1.5 times the font size tall (48 px at the default 32).
 */
package com.velterex.aruler;

import com.velterex.greenfoot.Actor;
import com.velterex.greenfoot.Color;
import com.velterex.greenfoot.Font;
import com.velterex.greenfoot.GreenfootImage;
import com.velterex.greenfoot.World;

public class Tulisan extends Actor {
    protected String text;
    protected int style = 0;
    protected float size = 32f;
    public Tulisan(String text) {
        this.text = text;
    }
    /**
     * Subclasses set style and size before this runs; later changes are not redrawn.
     */
    public void addedToWorld(World w) {
        GreenfootImage image = new GreenfootImage(500,(int)(1.5*size));
        image.setColor(Color.WHITE);
        Font font = image.getFont();
        font.setStyle(style);
        image.setFont(font.deriveFont(size));
        image.drawStringCentered(text,(int)(0.5*image.getWidth()),(int)(0.5*image.getHeight()));
        setImage(image);
    }
}
