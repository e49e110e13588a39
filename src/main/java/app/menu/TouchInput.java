package app.menu;

import app.core.Assets;
import app.core.GameState;
import game.hummingbird.capture.Sprite;
import game.hummingbird.core.RenderContext;

/**
 * The overlay that Play on the item panel opens: the screen fades to black over 24 frames, then
 * the next run is loaded (state 2) and the overlay closes.
 */
public final class TouchInput extends SlideWidget {
    private Sprite backdrop;

    public TouchInput() {
        // This 2x2 sprite is stretched over the whole screen in draw().
        this.backdrop = new Sprite(Assets.texBackdrop, 0.0F, 0.0F, 2.0F, 2.0F);
        this.restart();
    }

    @Override
    public final void restart() {
        super.restart();
        this.closed = true;
        this.alpha = 0;
    }

    @Override
    public final void open() {
        super.open();
        this.alpha = 0;
    }

    @Override
    public final void update() {
        if(!this.closed) {
            if(!this.fadeIn()) {
                this.closed = true;
                GameState.setState(2);
            }
        }
    }

    @Override
    public final void draw() {
        if(!this.closed) {
            // Black, with the fade's alpha.
            this.backdrop.setColor(this.alpha << 24);
            this.backdrop.draw(RenderContext.getInstance().getCameraX() - 10.0F,
                    RenderContext.getInstance().getCameraY() - 10.0F, 0.0F, 210.0F, 130.0F);
        }
    }
}
