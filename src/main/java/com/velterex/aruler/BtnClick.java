/*
 * Base button actor: a click shows a 90% copy of its image, then after a countdown restores it and
 * runs onClick(), which subclasses override.
 */
package com.velterex.aruler;

import com.velterex.greenfoot.Actor;
import com.velterex.greenfoot.Greenfoot;
import com.velterex.greenfoot.GreenfootImage;
import com.velterex.greenfoot.World;

 public class BtnClick extends Actor {
    protected GreenfootImage image = null;
    private int jeda=0;
    public BtnClick() {
    }
    public void addedToWorld(World w) {
        image = new GreenfootImage("nextbtn.png");
        setImage(image);
    }
    public void onClick(){
        Latar world = (Latar)getWorld();
        world.onPlayAgain();
    }
    public void act() 
    {
        if (jeda>0) {
            jeda--;
        }
        if(Greenfoot.mouseClicked(this)) {  
          GreenfootImage img = new GreenfootImage(image);
          img.scale((int)(0.9*img.getWidth()),(int)(0.9*img.getHeight()));
          setImage(img);
          // Set to 20 on click, jeda reaches 1 on the 19th act() after it, so onClick() fires once
          // per click.
          jeda=20;
        }
        if (jeda==1) {
            onClick();
            setImage(image);
        }
    }    
}
