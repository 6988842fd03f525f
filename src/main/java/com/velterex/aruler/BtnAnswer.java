/*
 * Answer button: reuses the click handling of BtnClick with its own image, and a click calls
 * inputResult() on the Latar world.
 */
package com.velterex.aruler;

import com.velterex.greenfoot.GreenfootImage;
import com.velterex.greenfoot.World;

public class BtnAnswer extends BtnClick {
    public BtnAnswer() {
        
    }
    public void addedToWorld(World w) {
        image = new GreenfootImage("answerbtn.png");
        setImage(image);
    }
    public void onClick() {
        Latar world = (Latar)getWorld();
        world.inputResult();
    }
}
