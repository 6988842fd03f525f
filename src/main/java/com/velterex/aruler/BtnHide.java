/*
 * Button that draws its own label on a 350×60 white, partly transparent image instead of loading a
 * file, and on click calls playVideo() on the Latar world.
 */
package com.velterex.aruler;

import com.velterex.greenfoot.Color;
import com.velterex.greenfoot.Font;
import com.velterex.greenfoot.GreenfootImage;
import com.velterex.greenfoot.World;

 public class BtnHide extends BtnClick {
    public BtnHide() {
        
    }
    public void addedToWorld(World w) {
        image = new GreenfootImage(350,60);
        image.setColor(Color.WHITE);
        image.fill();
        image.setColor(new Color(27,85,130));
        Font font = image.getFont();
        font.setStyle(1);
        font = font.deriveFont(28f);
        image.setFont(font);
        // The text is centred on x = 175, half the 350 px width, at y = 28.
        image.drawStringCentered("Hide Ads for This Session",(int)(0.5*image.getWidth()),28);
        image.setTransparency(120);
        setImage(image);
    }
    public void onClick(){
        Latar world = (Latar)getWorld();
        world.playVideo();
    }

}
