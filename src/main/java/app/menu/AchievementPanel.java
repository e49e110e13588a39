/*
 * Each frame, update() steps the widget's fading flags and copies alpha to the sprite, and draw()
 * paints it only while the panel is not closed.
 */
package app.menu;

import app.core.Assets;
import game.hummingbird.capture.Sprite;
import game.hummingbird.core.RenderContext;

/**
 * The achievement picture over the results: it fades in, stays 90 frames, fades out and closes.
 */
public final class AchievementPanel extends SlideWidget {
    private Sprite image;
    private int shownFrames;

    public AchievementPanel() {
        // The sprite covers the whole texture.
        this.image = new Sprite(Assets.achievementImage, 0.0F, 0.0F, Assets.achievementImage.width,
                Assets.achievementImage.height);
        // Starts closed and transparent, so nothing draws until open().
        this.reset();
    }

    @Override
    public final void reset() {
        this.closed = true;
        this.fadingIn = false;
        this.fadingOut = false;
        this.alpha = 0;
    }

    @Override
    public final void open() {
        super.open();
        // Zeroed after super.open() so each showing starts transparent with a fresh 90-frame
        // count.
        this.alpha = 0;
        this.shownFrames = 0;
    }

    @Override
    public final void update() {
        if(!this.closed) {
            if(this.fadingIn) {
                this.fadeIn();
            } else if(!this.fadingOut && ++this.shownFrames >= 90) {
                this.fadingOut = true;
            }
            // The panel closes once fadeOut() returns false.
            if(this.fadingOut && !this.fadeOut()) {
                this.closed = true;
            }
            this.image.setAlpha(this.alpha);
        }
    }

    @Override
    public final void draw() {
        if(!this.closed) {
            // Half size, centred on the screen.
            this.image.draw(RenderContext.getInstance().getCameraX() + 200.0F - Assets.achievementImage.width / 4.0F,
                    RenderContext.getInstance().getCameraY() + 120.0F - Assets.achievementImage.height / 4.0F,
                    0.0F, 0.5F, 0.5F);
        }
    }
}
