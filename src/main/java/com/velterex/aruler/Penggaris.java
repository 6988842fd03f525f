/*
 * Draggable ruler actor. addedToWorld paints a body colour chosen by id, a centimetre scale along
 * the top edge and an inch scale along the bottom at 50 px per centimetre, and act() moves the
 * ruler while it is dragged.
 */
package com.velterex.aruler;

import com.velterex.greenfoot.Actor;
import com.velterex.greenfoot.Color;
import com.velterex.greenfoot.Greenfoot;
import com.velterex.greenfoot.GreenfootImage;
import com.velterex.greenfoot.MouseInfo;
import com.velterex.greenfoot.World;

public class Penggaris extends Actor {
    private double maxcenti=30.0; 
    private double maxinchi=maxcenti*0.394;
    private boolean dragged;
    /**
     * rx and ry hold the offset from the mouse to the actor's position, captured at the first drag
     * event.
     */
    private int  rx,ry;
    private int id;
    public Penggaris() {
        id=0;
        dragged =false;
        rx=0;
        ry=0;
        
    }
    public Penggaris(int id) {
        dragged =false;
        rx=0;
        ry=0;
        this.id=id;
    }
    public void addedToWorld(World w) {
        Color mainColor = Color.WHITE;
        Color lineColor = Color.BLACK;
        // Ids not matched below, 0 included, keep the white body with black lines.
        if (id==1) {
            mainColor = new Color(0,92,126,250);
            lineColor = Color.WHITE;
        }else if (id==2) {
            mainColor = new Color(5,5,5,250);
            lineColor = new Color(255,230,63);
        } else if (id==3) {
            mainColor = new Color(252,197,247,250);
            lineColor = Color.BLACK;
        } else if (id==4) {
            mainColor = new Color(25,135,123,250);
            lineColor = Color.WHITE;
        } else if (id==5) {
            mainColor = new Color(170,21,21,250);
            lineColor = Color.WHITE;
        }else if (id==6) {
            mainColor = new Color(4,21,189,250);
            lineColor = Color.WHITE;
        }else if (id==7) {
            mainColor = new Color(51,120,24,250);
            lineColor = Color.WHITE;
        }else if (id==8) {
            mainColor = new Color(122,118,20,250);
            lineColor = Color.WHITE;
        }else if (id==9) {
            mainColor = new Color(255,248,63,250);
            lineColor = Color.BLACK;
        }else if (id==10) {
            mainColor = new Color(149,255,156,250);
            lineColor = Color.BLACK;
        }
        double ppcm=50;
        // 50 px per cm over 30 cm plus 2 cm, plus 10 px of margin, gives a 1610×110 image.
        GreenfootImage pg = new GreenfootImage((int)(ppcm*(maxcenti+2)+10),110);
        pg.setColor(mainColor);
        pg.fill();
        pg.setColor(Color.BLACK);
        pg.drawRect(0,0,pg.getWidth()-1,pg.getHeight()-1);
        // A translucent white overlay covers the whole image, border included, and lightens every
        // body colour.
        pg.setColor(new Color(255,255,255,120));
        pg.fill();
        pg.setColor(lineColor);
        // Each tick is 5 px, so ten ticks make one 50 px centimetre; j=0 draws the long labelled
        // tick and j=5 the half-centimetre tick.
        int x=10,z;
        for (int i =0; i<=(int)maxcenti;i++) {
            for (int j=0; j<10; j++) {
                if ((i==(int)maxcenti)&&(j>0)) break;//stop after the last centimetre mark
                if (j==0) {
                    pg.drawLine(x,5,x,30);
                    z=x+2; 
                    pg.drawString(""+i,z,30+1);
                } else if (j==5) pg.drawLine(x,5,x,(int)(0.75*30));
                else pg.drawLine(x,5,x,(int)(0.5*30));
                x+=5;
            }
        }
        // After the 30 cm mark at x=1510 the loop added 5, so the unit text starts at x=1524.
        z=x+5;
        pg.drawString(" cm",z+4,30+1);
        x=10;
        int k=0;
        while (x <= (int)(maxcenti*ppcm)) {
            for (int j=0;j<10; j++) {
                if (x > (int)(maxcenti*ppcm)) break;
                if (j==0) {
                    pg.drawLine(x,pg.getHeight()-1-5,x,pg.getHeight()-1-30);
                    z=x+3; 
                    pg.drawString(""+k,z,pg.getHeight()-1-30+1); 
                } else if (j==5) pg.drawLine(x,pg.getHeight()-1-5,x,(int)(pg.getHeight()-1-0.75*30));
                else pg.drawLine(x,pg.getHeight()-1-5,x,(int)(pg.getHeight()-1-0.5*30));
                
                // Each position is recomputed from the tenth-inch count times 5/0.394 (about 12.69
                // px) and rounded, so rounding does not add up; after k=0, j=9 the count is 10 and
                // x = 10+127 = 137, the 1 inch mark. Ticks stop once x passes 1500, after the 11.7
                // inch tick at 1495.
                x = 10+(int)Math.round((10*k+j+1)*5/0.394);
            }
            k++;
        }
        z=x+5;
        pg.drawString(" inch",z+4,pg.getHeight()-1-30+1);
        // A fixed caption is drawn 500 px left of the right edge at mid-height.
        pg.drawString("Sample Workshop, Example Institute",pg.getWidth()-500,(int)(0.5*pg.getHeight()));
        setImage(pg);
       
    }
    public void act() 
    {
        if (Greenfoot.mouseDragged(this)) {
            MouseInfo mi = Greenfoot.getMouseInfo();
            // The first drag event only records the offset, so the ruler keeps the point where it
            // was grabbed instead of jumping to the cursor.
            if (!dragged) {
                dragged=true;
                rx=getX()-mi.getX();
                ry=getY()-mi.getY();
            } else {
                setLocation(mi.getX()+rx,mi.getY()+ry);
            }
        }
        if (Greenfoot.mouseDragEnded(this)){
            // Clearing the flag makes the next drag capture a fresh offset.
            dragged=false;
        }
    }    
    
}
