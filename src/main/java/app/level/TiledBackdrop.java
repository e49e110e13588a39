/*
 * Camera-locked backdrop that tiles one animated sprite in a 7 by 4 grid and, during two short
 * windows of each 1800-tick cycle, draws a shadow overlay over it. Update moves it to the camera's
 * left and top, recomputes the cycle position from the game ticks and advances the animation.
 */
package app.level;

import app.bird.Drawable;
import app.core.Assets;
import app.core.GameState;
import app.core.MenuGame;
import game.hummingbird.capture.AnimatedSprite;
import game.hummingbird.capture.SpriteRenderer;
import game.hummingbird.core.Resource;

public final class TiledBackdrop extends Drawable {
    private long timer;
    private final int cycleLength = 1800;
    private Resource tileModel;
    private Resource shadowModel;
    private AnimatedSprite tileSprite;
    private SpriteRenderer shadowRenderer;
    private int column;
    private int row;

    public TiledBackdrop() {
        initialize();
        this.tileModel = Assets.backdropTileTexture;
        this.shadowModel = Assets.backdropShadowTexture;
        this.tileSprite = new AnimatedSprite(this.tileModel, 8, 20.0f, 0.0f, 0.0f, 64.0f, 64.0f);
        this.shadowRenderer = new SpriteRenderer(this.shadowModel, this.shadowModel.size, this.shadowModel.offset, this.shadowModel.width, this.shadowModel.height);
        // The shadow is drawn with alpha 200 whenever the overlay is shown.
        this.shadowRenderer.setAlpha(200);
        this.tileSprite.play();
        this.column = 0;
        this.row = 0;
    }

    @Override
    public final void update() {
        setPosition(MenuGame.camera.getLeft(), MenuGame.camera.getTop());
        // Example: tick 3613 gives 3613 mod 1800 = 13, inside the second window, so the overlay
        // shows; each cycle shows it for 8 ticks.
        this.timer = GameState.getTicks() % cycleLength;
        // The overlay shows during two short windows of each cycle.
        if ((this.timer >= 0 && this.timer <= 3) || (this.timer >= 12 && this.timer <= 15)) {
            this.overlayHidden = false;
        } else {
            this.overlayHidden = true;
        }
        this.tileSprite.update();
    }

    @Override
    public final void draw() {
        // Tiles sit 64 apart with a -5 offset, covering x - 5 to x + 443 and y - 5 to y + 251;
        // column and row are fields reused as loop counters.
        for (this.column = 0; this.column < 7; this.column++) {
            for (this.row = 0; this.row < 4; this.row++) {
                this.tileSprite.draw(this.x + (this.column * 64) - 5.0f, this.y + (this.row * 64) - 5.0f);
            }
        }
        if (!this.overlayHidden) {
            // Rotation 0 and 128 by 64 go in the same argument slots as the scale values in the
            // other renderers' draw calls.
            this.shadowRenderer.draw(this.x - 2.0f, this.y - 2.0f, 0.0f, 128.0f, 64.0f);
        }
    }
}
