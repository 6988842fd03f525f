/*
 * Game world for one measuring task: prepare(level) builds a Benda from a random number and the
 * level, plus a ruler with a random colour id, then places buttons, title, prompt, object and
 * ruler at offsets from the world centre. getAnswer() exposes the object's value, while the
 * buttons call the inputResult, onPlayAgain and playVideo methods, which are empty here.
 */
package com.velterex.aruler;

import com.velterex.greenfoot.Color;
import com.velterex.greenfoot.Greenfoot;
import com.velterex.greenfoot.World;

 public class Latar extends World {

    public static int HEIGHTSCREEN = 600; 
    public static int WIDTHSCREEN = 1024;   
    private Benda benda;
    private Penggaris penggaris;
    private int Level = 0;
    public boolean ADAVIDEO=false;
     public Latar() {    
        super(WIDTHSCREEN, HEIGHTSCREEN, 1,false); 
        setColor(new Color(0,92,126));
    }
    public Latar(int w,int h) {    
        super(w, h, 1,false); 
        // This overwrites the shared static size, so later Latar() constructions use this size
        // too.
        WIDTHSCREEN = w;
        HEIGHTSCREEN = h;
        setColor(new Color(0,92,126));
    }
    public void prepare(int level) 
    {
        Level=level;
        benda = new Benda(Greenfoot.getRandomNumber(20), Level);
        penggaris = new Penggaris(Greenfoot.getRandomNumber(11));
        
        // ADAVIDEO must be set before prepare(); the hide-ads button is added only when it is
        // true.
        if (ADAVIDEO) {
            BtnHide hBtn = new BtnHide();
            addObject(hBtn,(int)(0.5*getWidth()-280),(int)(0.5*getHeight()-280));
        }
        BtnClick qBtn = new BtnClick();
        // In the default 1024×600 world the centre is (512,300), so this button lands at (912,100)
        // and the answer button at (712,100).
        addObject(qBtn,(int)(0.5*getWidth()+400),(int)(0.5*getHeight()-200));
        BtnAnswer aBtn = new BtnAnswer();
        addObject(aBtn,(int)(0.5*getWidth()+200),(int)(0.5*getHeight()-200));
        // Level is zero-based, so level 0 shows "Task 1".
        Title tText = new Title("Task "+(Level+1));
        addObject(tText,(int)(0.5*getWidth()-280),(int)(0.5*getHeight()-200));
        
        Tulisan tText2 = new Tulisan("How wide the object?");
            addObject(tText2,(int)(0.5*getWidth()-280),(int)(0.5*getHeight()-120));
        addObject(benda,(int)(0.5*getWidth()-230),(int)(0.5*getHeight()+100));
        addObject(penggaris,(int)(0.5*getWidth()+400),(int)(0.5*getHeight()+200));

    }

    public double getAnswer() {
        if (benda==null)return 0;
        else return benda.getValue();
    }
    public void inputResult() {
    
    }
    public void onPlayAgain() {
    
    }
    public Benda getBenda() {
        return benda;
    }
    public void playVideo() {
        
    }
    public boolean isADAVIDEO() {
        return ADAVIDEO;
    }

    public void setADAVIDEO(boolean ADAVIDEO) {
        this.ADAVIDEO = ADAVIDEO;
    }
    public int getLevel() {
        return Level;
    }
    public void onExit() {
    
    }
 }
