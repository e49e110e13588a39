package game.hummingbird.physics;

import game.hummingbird.graphics.SpriteSet;

/**
 * A line from 0, startY to length, endY until its owner places it with setPoints.
 */
public final class CollisionLine extends SpriteSet
{
    public CollisionLine(int startY, int length, int endY) {
        setPoints(0.0f, startY, length, endY);
    }
}
