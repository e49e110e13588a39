/*
 * Moves and draws one dust image. Each update grows speedX by delta and speedY by depth, then
 * shifts the position by the new speed minus half of delta.
 */
package app.level;

import app.bird.Drawable;
import app.core.Assets;
import game.hummingbird.capture.Sprite;

public final class Dust extends Drawable {
    private Sprite sprite = new Sprite(Assets.dustResource, Assets.dustResource.size, Assets.dustResource.offset, Assets.dustResource.width, Assets.dustResource.height);

    @Override
    public final void update() {
        speedX += delta;
        speedY += depth;
        setPosition(x + speedX - delta / 2.0f, y + speedY - delta / 2.0f);
    }

    @Override
    public final void draw() {
        sprite.draw(x, y);
    }
}
