/*
 * Slides a stats page over the camera view as a SlideWidget that this class drives by hand. open()
 * starts it at x 400 and glides it to 0, and update() moves it only while it is open. Once a glide
 * has ended, a tap starts the glide back out, and the end of that glide closes the page. The
 * leaving flag tells the two glides apart, and draw() rebuilds the stats text from the profile on
 * every frame.
 */
package app.menu;

import app.core.Assets;
import app.core.GameState;
import game.hummingbird.capture.Sprite;
import game.hummingbird.capture.TextRenderer;
import game.hummingbird.core.RenderContext;

/**
 * The player's page over the results: it slides in from the right over 24 frames with the
 * profile's name, level, coins, best score, hits and play time, and slides out on a tap.
 */
public final class ShopSlide extends SlideWidget {
    private Sprite background;
    private TextRenderer font;
    private StringBuilder text;
    private boolean leaving;

    public ShopSlide() {
        this.background = new Sprite(Assets.badgePageBackground, 0.0F, 0.0F, Assets.badgePageBackground.width,
                Assets.badgePageBackground.height);
        this.font = Assets.menuFont;
        this.text = new StringBuilder(128);
        this.reset();
    }

    /**
     * posX is the page's offset from the camera: 400 is out on the right.
     */
    @Override
    public final void reset() {
        // Closed and one screen width to the right, so nothing is drawn until open() starts the
        // inward glide.
        this.closed = true;
        this.leaving = false;
        this.posX = 400.0F;
        this.posY = 0.0F;
    }

    @Override
    public final void open() {
        super.open();
        this.leaving = false;
        this.posX = 400.0F;
        this.glideTo(0.0F, 0.0F, 24);
    }

    @Override
    public final void update() {
        if(!this.closed) {
            this.updateMotion();
            // Acts only once the running glide has ended, so a tap during either glide does
            // nothing.
            if(this.glideFrames == -1) {
                // The outward glide has reached x 400, so the page closes off screen.
                if(this.leaving) {
                    this.closed = true;
                } else if(game.hummingbird.capture.TouchInput.isHit0()) {
                    // The tap is consumed so that the same touch does not also reach whatever lies
                    // under the page.
                    game.hummingbird.capture.TouchInput.clearHit0();
                    this.leaving = true;
                    this.glideTo(400.0F, 0.0F, 24);
                }
            }
        }
    }

    @Override
    public final void draw() {
        if(!this.closed) {
            // The page is placed relative to the camera, so it keeps its place on screen wherever
            // the camera is.
            float x = RenderContext.getInstance().getCameraX() + this.posX;
            float y = RenderContext.getInstance().getCameraY();
            this.background.draw(x, y, 0.0F, RenderContext.GAME_WIDTH / Assets.badgePageBackground.width,
                    RenderContext.GAME_HEIGHT / Assets.badgePageBackground.height);
            // One builder is cleared and refilled on each frame, so the values shown are always
            // current.
            this.text.setLength(0);
            this.text.append(GameState.getProfile().getPlayerName());
            this.text.append("\nLevel ").append(GameState.getProfile().getLevel());
            this.text.append("\nCoins ").append(GameState.getProfile().getMoney());
            this.text.append("\nBest ").append(GameState.getProfile().getBestScore());
            this.text.append("\nHits ").append(GameState.getProfile().getHitCount());
            // Integer division truncates, so a value of 150 shows as 2 min.
            this.text.append("\nPlay time ").append(GameState.getProfile().getPlayTime() / 60L).append(" min");
            this.font.setAlpha(255);
            this.font.setScale(0.3F);
            this.font.setSpacing(-24.0F);
            this.font.drawBuilder(x + 60.0F, y + 40.0F, this.text);
        }
    }
}
