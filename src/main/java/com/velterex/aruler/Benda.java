/*
 * A draggable on-screen object whose size, unit and measured value are randomized when it is
 * placed in a world, and which offers multiple-choice answers around that value. addedToWorld
 * draws a scale from the level and picks a unit code. It then loads the image chosen by id,
 * resizes it by the scale and sets the base value for that picture. getValue multiplies the base
 * value by the scale, converting to inches when the unit code says so, and getPilihanJawaban
 * shuffles that value among nearby distractors using generate. act lets the player drag it,
 * keeping the grab offset between frames; before addedToWorld runs, getValue returns 0 because
 * orivalue is still 0.
 */
package com.velterex.aruler;

import com.velterex.greenfoot.Actor;
import com.velterex.greenfoot.Greenfoot;
import com.velterex.greenfoot.GreenfootImage;
import com.velterex.greenfoot.MouseInfo;
import com.velterex.greenfoot.World;

import java.util.Random;

public class Benda extends Actor
{
    /**
     * id selects the picture and base value in addedToWorld (0 to 19; any other id sets no image
     * and leaves orivalue at 0). level selects the scale range. satuan is a unit code where 2 and
     * 3 mean inches and 0 and 1 mean centimetres.
     */
    private int id=0,level=0,satuan=0;
    /**
     * orivalue is the size at scale 1 in centimetres; scale multiplies both the image dimensions
     * and the value.
     */
    private double orivalue=0,scale=1;
    /**
     * dragged marks that the grab offset rx, ry has already been taken for the drag in progress.
     */
    private boolean dragged=false;
    private int rx=0,ry=0;
    private int posx=0,posy=0;
    public Benda()
    {
        setup();
    }
    
    public Benda(int id)
    {
        setup();
        this.id=id;
    }
    
    public Benda(int id, int level)
    {
        setup();
        this.id=id;
        this.level=level;
    }
    
    /**
     * Constructors call setup before assigning id and level, since it resets both to 0 and would
     * otherwise overwrite them.
     */
    public void setup()
    {
        id=0;
        level=0;
        orivalue=0;
        scale=1;
    }
    /**
     * Runs on each placement in a world, so every placement re-rolls scale and unit and reloads
     * the image. A level below 5 gives scale 0.5, 0.75 or 1.0 and always centimetres. Levels 5 to
     * 9 give 0.5 to 1.20 in steps of 0.05, and 10 and up give any double in [0.5, 1.25). For
     * levels 5 and up satuan is 0 to 3, so inches come up about half the time.
     */
    @Override
    public void addedToWorld(World w)
    {
        Random rand=new Random();
        if(level<5)
        {
            scale=0.5+(0.25*rand.nextInt(3));
            satuan=0;
        }
        else if(level>=5&&level<10)
        {
            scale=0.5+(0.05*rand.nextInt(15));
            satuan=rand.nextInt(4);
        }
        else if(level>=10)
        {
            scale=0.5+(rand.nextDouble()*0.75);
            satuan=rand.nextInt(4);
        }
        // posx and posy keep the location the object had when it was placed.
        posx=this.getX();
        posy=this.getY();
        if(id==0)
        {
            GreenfootImage gambar=new GreenfootImage("watermelon.png");
            // Pixel sizes are truncated to int: a 100 by 80 image at scale 0.75 becomes 75 by 60.
            // Each branch below repeats this with its own file and base value.
            int x=(int)(scale*gambar.getWidth());
            int y=(int)(scale*gambar.getHeight());
            gambar.scale(x, y);
            setImage(gambar);
            // At scale 0.75 the watermelon's value is 6 cm, or 0.394 × 0.75 × 8 = 2.364 inches
            // when satuan is 2 or 3.
            orivalue=8;
        }
        else if(id==1)
        {
            GreenfootImage gambar=new GreenfootImage("apple.png");
            int x=(int)(scale*gambar.getWidth());
            int y=(int)(scale*gambar.getHeight());
            gambar.scale(x, y);
            setImage(gambar);
            orivalue=5;
        }
        else if(id==2)
        {
            GreenfootImage gambar=new GreenfootImage("batu.png");
            int x=(int)(scale*gambar.getWidth());
            int y=(int)(scale*gambar.getHeight());
            gambar.scale(x, y);
            setImage(gambar);
            orivalue=5;
        }
        else if(id==3)
        {
            GreenfootImage gambar=new GreenfootImage("batu1.png");
            int x=(int)(scale*gambar.getWidth());
            int y=(int)(scale*gambar.getHeight());
            gambar.scale(x, y);
            setImage(gambar);
            orivalue=2.7;
        }
        else if(id==4)
        {
            GreenfootImage gambar=new GreenfootImage("batu6.png");
            int x=(int)(scale*gambar.getWidth());
            int y=(int)(scale*gambar.getHeight());
            gambar.scale(x, y);
            setImage(gambar);
            orivalue=3.2;
        }
        else if(id==5)
        {
            GreenfootImage gambar=new GreenfootImage("batu7.png");
            int x=(int)(scale*gambar.getWidth());
            int y=(int)(scale*gambar.getHeight());
            gambar.scale(x, y);
            setImage(gambar);
            orivalue=2.1;
        }
        else if(id==6)
        {
            GreenfootImage gambar=new GreenfootImage("batu8.png");
            int x=(int)(scale*gambar.getWidth());
            int y=(int)(scale*gambar.getHeight());
            gambar.scale(x, y);
            setImage(gambar);
            orivalue=2.7;
        }
        else if(id==7)
        {
            GreenfootImage gambar=new GreenfootImage("batu10.png");
            int x=(int)(scale*gambar.getWidth());
            int y=(int)(scale*gambar.getHeight());
            gambar.scale(x, y);
            setImage(gambar);
            orivalue=5.9;
        }
        else if(id==8)
        {
            GreenfootImage gambar=new GreenfootImage("batu13.png");
            int x=(int)(scale*gambar.getWidth());
            int y=(int)(scale*gambar.getHeight());
            gambar.scale(x, y);
            setImage(gambar);
            orivalue=3.4;
        }
        else if(id==9)
        {
            GreenfootImage gambar=new GreenfootImage("batu14.png");
            int x=(int)(scale*gambar.getWidth());
            int y=(int)(scale*gambar.getHeight());
            gambar.scale(x, y);
            setImage(gambar);
            orivalue=2.6;
        }
        else if(id==10)
        {
            GreenfootImage gambar=new GreenfootImage("batu15.png");
            int x=(int)(scale*gambar.getWidth());
            int y=(int)(scale*gambar.getHeight());
            gambar.scale(x, y);
            setImage(gambar);
            orivalue=3.9;
        }
        else if(id==11)
        {
            GreenfootImage gambar=new GreenfootImage("batu16.png");
            int x=(int)(scale*gambar.getWidth());
            int y=(int)(scale*gambar.getHeight());
            gambar.scale(x, y);
            setImage(gambar);
            orivalue=5.4;
        }
        else if(id==12)
        {
            GreenfootImage gambar=new GreenfootImage("batu17.png");
            int x=(int)(scale*gambar.getWidth());
            int y=(int)(scale*gambar.getHeight());
            gambar.scale(x, y);
            setImage(gambar);
            orivalue=4.7;
        }
        else if(id==13)
        {
            GreenfootImage gambar=new GreenfootImage("batu19.png");
            int x=(int)(scale*gambar.getWidth());
            int y=(int)(scale*gambar.getHeight());
            gambar.scale(x, y);
            setImage(gambar);
            orivalue=2.2;
        }
        else if(id==14)
        {
            GreenfootImage gambar=new GreenfootImage("batu20.png");
            int x=(int)(scale*gambar.getWidth());
            int y=(int)(scale*gambar.getHeight());
            gambar.scale(x, y);
            setImage(gambar);
            orivalue=1.8;
        }
        else if(id==15)
        {
            GreenfootImage gambar=new GreenfootImage("benda3.png");
            int x=(int)(scale*gambar.getWidth());
            int y=(int)(scale*gambar.getHeight());
            gambar.scale(x, y);
            setImage(gambar);
            orivalue=5;
        }
        else if(id==16)
        {
            GreenfootImage gambar=new GreenfootImage("benda4.png");
            int x=(int)(scale*gambar.getWidth());
            int y=(int)(scale*gambar.getHeight());
            gambar.scale(x, y);
            setImage(gambar);
            orivalue=3.5;
        }
        else if(id==17)
        {
            GreenfootImage gambar=new GreenfootImage("orange.png");
            int x=(int)(scale*gambar.getWidth());
            int y=(int)(scale*gambar.getHeight());
            gambar.scale(x, y);
            setImage(gambar);
            orivalue=5.4;
        }
        else if(id==18)
        {
            GreenfootImage gambar=new GreenfootImage("paprika.png");
            int x=(int)(scale*gambar.getWidth());
            int y=(int)(scale*gambar.getHeight());
            gambar.scale(x, y);
            setImage(gambar);
            orivalue=5.7;
        }
        else if(id==19)
        {
            GreenfootImage gambar=new GreenfootImage("tomato.png");
            int x=(int)(scale*gambar.getWidth());
            int y=(int)(scale*gambar.getHeight());
            gambar.scale(x, y);
            setImage(gambar);
            orivalue=5.8;
        }
    }
    /**
     * Builds a random permutation of 0 to jumlah-1 by rejection: each slot keeps drawing from 0 to
     * jumlah-1 until it gets a number not used by an earlier slot. For jumlah 0 it returns an
     * empty array. The last slots may need many retries, since only a few unused numbers remain.
     */
    public int[] generate(int jumlah)
    {
        int[] nomor;
        Random rand=new Random();
        nomor=new int[jumlah];
        for(int i=0;i<jumlah;i++)
        {
            int nom=rand.nextInt(jumlah);
            boolean ketemu=false;
            for(int j=0;j<i;j++)
            {
                if(nomor[j]==nom)
                {
                    ketemu=true;
                    break;
                }
            }
            if(!ketemu)
            {
                nomor[i]=nom;
            }
            else
            {
                // Decrementing i makes the loop redo the same slot with a fresh draw.
                i--;
            }
        }
        return nomor;
    }
    /**
     * Returns jumlahJawaban choices with the true value at the random index nomor[0] and
     * distractors at the other indices. jumlahJawaban must be at least 1, because nomor[0] is
     * read. Distractors are drawn independently of one another, so two of them can be equal.
     */
    public double[] getPilihanJawaban(int jumlahJawaban)
    {
        double[] jawaban;
        jawaban=new double[jumlahJawaban];
        int[] nomor=generate(jumlahJawaban);
        jawaban[nomor[0]]=this.getValue();
        for(int i=1;i<jumlahJawaban;i++)
        {
            // A distractor is value-1 plus 0.00..1.98 in steps of 0.02, skipping 1.00, which would
            // give the value itself. For a value of 4 that gives 3.00..4.98 without 4.00. abs keeps
            // it non-negative when the value is below 1.
            int langkah=Greenfoot.getRandomNumber(99);
            if(langkah>=50) langkah++;
            jawaban[nomor[i]]=Math.abs((jawaban[nomor[0]]-1)+((double)langkah*2/100));
        }
        return jawaban;
    }
    /**
     * The factor 0.394 converts centimetres to inches; for satuan 0 or 1 the value stays in
     * centimetres.
     */
    public double getValue()
    {
        if(satuan>1)
            return 0.394*scale*orivalue;
        else
            return scale*orivalue;
    }
    /**
     * Uses the same satuan>1 test as getValue, so the label always matches the number it returns.
     */
    public String getSatuan()
    {
        if(satuan>1)
            return "inch";
        else
            return "cm";
    }
    /**
     * Dragging works in two phases. The first drag event only records the offset between the
     * object and the pointer. Later events move the object to the pointer plus that offset, so it
     * does not jump to centre itself on the cursor.
     */
    @Override
    public void act() 
    {
        if(Greenfoot.mouseDragged(this))
        {
            MouseInfo mouse=Greenfoot.getMouseInfo();
            if(!dragged)
            {
                dragged=true;
                rx=this.getX()-mouse.getX();
                ry=this.getY()-mouse.getY();
            }
            else
            {
                setLocation(mouse.getX()+rx,mouse.getY()+ry);
            }
        }
        // Clearing dragged makes the next drag take a fresh offset.
        if(Greenfoot.mouseDragEnded(this))
        {
            dragged=false;
        }
    }
}
