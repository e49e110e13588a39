package game.hummingbird.graphics;

/**
 * A straight line from x1, y1 to x2, y2.
 */
public abstract class SpriteSet
{
    protected float x1;
    protected float y1;
    protected float x2;
    protected float y2;

    public final void setPoints(float x1, float y1, float x2, float y2) {
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
    }
}
