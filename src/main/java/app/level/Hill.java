/*
 * Draws a hill as two images side by side, with the near image starting where the scaled far image
 * ends, and moves them with the shared motion update.
 */
package app.level;

import app.bird.Drawable;
import app.core.Assets;
import game.hummingbird.capture.Sprite;
import game.hummingbird.core.Resource;

public final class Hill extends Drawable {
    private Resource farTexture;
    private Resource nearTexture;
    private Sprite farSprite;
    private Sprite nearSprite;

    public Hill() {
        this.farTexture = Assets.hillFarResource;
        this.nearTexture = Assets.hillNearResource;

        this.farSprite = new Sprite(this.farTexture, this.farTexture.size, this.farTexture.offset, this.farTexture.width, this.farTexture.height);
        this.nearSprite = new Sprite(this.nearTexture, this.nearTexture.size, this.nearTexture.offset, this.nearTexture.width, this.nearTexture.height);

        // Both origins sit at the image height, so y marks the bottom edge of each hill part.
        this.farSprite.setOrigin(0.0f, this.farTexture.height);
        this.nearSprite.setOrigin(0.0f, this.nearTexture.height);
    }

    @Override
    public final void update() {
        updateMotion();
    }

    @Override
    public final void draw() {
        // With far width 400 at scale 1.5, the near part starts 600 px to the right of x.
        this.nearSprite.draw(x + this.farTexture.width * scaleX, y, rotation, scaleX, scaleY);
        this.farSprite.draw(x, y, rotation, scaleX, scaleY);
    }
}
