// Stand-in for the maker's Greenfoot-style engine (not in any registry): a background colour and the
// actors on it, in the order they were added.
package com.velterex.greenfoot;

import java.util.ArrayList;
import java.util.List;

public class World {
    private final int width, height;
    Color color = Color.WHITE;
    final List<Actor> actors = new ArrayList<>();

    public World(int width, int height, int cellSize, boolean bounded) {
        this.width = width * cellSize;
        this.height = height * cellSize;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    public void addObject(Actor actor, int x, int y) {
        actors.add(actor);
        actor.world = this;
        actor.setLocation(x, y);
        actor.addedToWorld(this);
    }

    public void act() {
    }

    public <A> List<A> getObjects(Class<A> type) {
        List<A> found = new ArrayList<>();
        for (Actor actor : actors) {
            if (type.isInstance(actor)) found.add(type.cast(actor));
        }
        return found;
    }
}
