package game.hummingbird.collision;

import game.hummingbird.graphics.Texture;

/**
 * A round hit area around the point x, y.
 */
public final class CollisionCircle extends Texture
{
    public CollisionCircle(float x, float y, float radius) {
        this.x = x;
        this.y = y;
        this.radius = radius;
    }
}
