package app.bird;

import app.effects.CollectibleItem;
import game.hummingbird.core.Resource;

/**
 * The player character's animation set. Bird picks a numbered animation state; a state counts as
 * finished once it reaches its held pose, which sets hit.
 */
public abstract class Actor {
    protected float actorX, actorY;
    protected float rotation;
    protected float sizeX, sizeY;
    protected Resource texture;
    protected int characterType;
    // The current animation state.
    protected int attack;
    protected boolean hit;
    // The held weapon.
    protected CollectibleItem effect;

    /**
     * Unit size.
     */
    public void init() {
        sizeX = sizeY = 1f;
    }

    public abstract void setAnimation(int attack);

    public abstract void update();

    public abstract void draw();

    public int getAnimation() {
        return attack;
    }

    public boolean isFinished() {
        return hit;
    }

    public void setPosition(float x, float y) {
        actorX = x;
        actorY = y;
    }

    public void setWeapon(CollectibleItem weapon) {
        effect = weapon;
    }
}
