package app.bird;

import game.hummingbird.core.Resource;

/**
 * The target's animation set: one sheet, a numbered state and a drawing size factor.
 */
public abstract class Scenery extends BaseScene {
    protected Resource texture;
    protected int state;
    protected float width, height;

    @Override
    public void init() {
        super.init();
        width = height = 1f;
    }

    public abstract void setState(int state);
}
