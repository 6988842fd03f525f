// Stand-in for the maker's Greenfoot-style engine (not in any registry): an image at a location, the
// location being the centre of the image in world pixels.
package com.velterex.greenfoot;

public class Actor {
    World world;
    GreenfootImage image;
    private int x, y;

    public void act() {
    }

    public void addedToWorld(World world) {
    }

    public void setImage(GreenfootImage image) {
        this.image = image;
    }

    public GreenfootImage getImage() {
        return image;
    }

    public World getWorld() {
        return world;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public void setLocation(int x, int y) {
        this.x = x;
        this.y = y;
    }

    boolean contains(int px, int py) {
        return image != null && Math.abs(px - x) * 2 <= image.getWidth() && Math.abs(py - y) * 2 <= image.getHeight();
    }
}
