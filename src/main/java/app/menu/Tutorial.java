package app.menu;

import app.core.Assets;
import game.hummingbird.capture.Sprite;
import game.hummingbird.core.RenderContext;

/**
 * The four help pages over the results, one after another: each tap turns the page, and the tap
 * on the last one closes them.
 */
public final class Tutorial extends SlideWidget {
    private Sprite[] pages;
    private int page;

    public Tutorial() {
        this.pages = new Sprite[] {
                new Sprite(Assets.optionOneTexture, 0.0F, 0.0F, 500.0F, 256.0F),
                new Sprite(Assets.optionTwoTexture, 0.0F, 0.0F, 500.0F, 256.0F),
                new Sprite(Assets.optionThreeTexture, 0.0F, 0.0F, 500.0F, 256.0F),
                new Sprite(Assets.optionFourTexture, 0.0F, 0.0F, 500.0F, 256.0F)};
    }

    @Override
    public final void open() {
        super.open();
        this.page = 0;
        this.alpha = 0;
    }

    @Override
    public final void update() {
        if(!this.closed) {
            this.fadeIn();
            if(!this.fadingIn && game.hummingbird.capture.TouchInput.isHit0()) {
                game.hummingbird.capture.TouchInput.clearHit0();
                this.page++;
                if(this.page == this.pages.length) {
                    this.closed = true;
                }
            }
        }
    }

    @Override
    public final void draw() {
        if(!this.closed) {
            // 500x256 at 0.8 by 0.9375 fills the 400x240 screen.
            this.pages[this.page].setAlpha(this.alpha);
            this.pages[this.page].draw(RenderContext.getInstance().getCameraX(), RenderContext.getInstance().getCameraY(),
                    0.0F, 0.8F, 0.9375F);
        }
    }
}
