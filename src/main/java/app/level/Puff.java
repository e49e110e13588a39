/*
 * Moves and draws one puff image. Each update grows speedX by delta and speedY by depth, then
 * steps x by speedX minus half of delta and y by speedY minus half of depth.
 */
package app.level;

import app.bird.Drawable;
import app.core.Assets;
import game.hummingbird.capture.Sprite;

public final class Puff extends Drawable {
    private Sprite sprite = new Sprite(Assets.puffResource, Assets.puffResource.size, Assets.puffResource.offset, Assets.puffResource.width, Assets.puffResource.height);

    @Override
    public final void update() {
        speedX += delta;
        speedY += depth;
        setPosition(x + speedX - delta / 2.0f, y + speedY - depth / 2.0f);
    }

    @Override
    public final void draw() {
        sprite.draw(x, y);
    }
}
