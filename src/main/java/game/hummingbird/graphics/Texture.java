package game.hummingbird.graphics;

/**
 * A hit area in world coordinates: a centre and a radius around it. Two areas touch when their
 * centres are no farther apart than the sum of their radii.
 */
public abstract class Texture
{
    protected float x;
    protected float y;
    protected float radius;

    public final void moveTo(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public final boolean intersects(Texture other) {
        float dx = other.x - this.x;
        float dy = other.y - this.y;
        float reach = this.radius + other.radius;
        return dx * dx + dy * dy <= reach * reach;
    }
}
