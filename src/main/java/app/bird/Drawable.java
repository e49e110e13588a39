package app.bird;

/**
 * A scenery piece or a whole level. A level draws in passes, in this order: drawBack, draw,
 * drawFront, drawBeams, drawCeiling.
 */
public abstract class Drawable extends BaseScene {
    protected boolean overlayHidden;

    public void drawBack() {
    }

    public void drawFront() {
    }

    public void drawBeams() {
    }

    public void drawCeiling() {
    }
}
