package app.menu;

import app.core.Assets;
import app.core.GameState;
import game.hummingbird.Display;
import game.hummingbird.capture.Button;
import game.hummingbird.capture.Sprite;
import game.hummingbird.capture.TextRenderer;
import game.hummingbird.core.RenderContext;

/**
 * Slide beside the stage select that shows the friend picked from the contacts, who becomes the
 * one the player hits. It glides in from x 400 when a pick is confirmed; its back button asks the
 * stage select to come back.
 */
public final class SelectionPanel extends SlideWidget {
    /** The picked contact, copied in by StageSelectScreen before onFinish(). */
    static String selectedName;
    static String selectedPhone;
    boolean closeRequested;
    private Sprite background;
    private Button backButton;
    private TextRenderer font;

    public SelectionPanel() {
        this.background = new Sprite(Assets.blankTexture, 0.0F, 0.0F, 2.0F, 2.0F);
        this.background.setAlpha(127);
        this.backButton = new Button(Assets.backButtonTexture, 18.0F, -18.0F);
        this.backButton.setScale(0.5F);
        this.font = Assets.menuFont;
        this.restart();
    }

    @Override
    public final void restart() {
        super.restart();
        this.posX = 400.0F;
        this.posY = 0.0F;
        this.velX = 0.0F;
        this.velY = 0.0F;
        this.glideFrames = -1;
        this.closeRequested = false;
    }

    /**
     * The pick names the target of the next runs and glides the panel in over 40 frames.
     */
    @Override
    public final void onFinish() {
        GameState.getProfile().setLastBeatUser(selectedName);
        GameState.getProfile().setFriendNumber(selectedPhone);
        this.posX = 400.0F;
        this.glideTo(0.0F, 0.0F, 40);
    }

    public final void hide() {
        this.glideTo(400.0F, 0.0F, 40);
    }

    public final float getPosX() {
        return this.posX;
    }

    @Override
    public final void update() {
        this.updateMotion();
        this.backButton.setPosition(this.posX + 18.0F, this.posY - 18.0F);
        // Taken only while the panel is at rest on screen.
        if(this.velX == 0.0F && this.posX < 399.0F && this.backButton.isClicked()) {
            this.closeRequested = true;
            RenderContext.playSound(Assets.clickSound, Display.soundVolume);
        }
    }

    @Override
    public final void draw() {
        if(this.posX < 400.0F) {
            this.background.draw(this.posX, this.posY - 240.0F, 0.0F, 200.0F, 120.0F);
            this.font.setAlpha(255);
            this.font.setScale(0.3F);
            this.font.setSpacing(-24.0F);
            this.font.drawString(this.posX + 40.0F, this.posY - 190.0F, "Your target:");
            this.font.drawString(this.posX + 40.0F, this.posY - 150.0F, GameState.getProfile().getTargetName());
            this.font.drawString(this.posX + 40.0F, this.posY - 120.0F, GameState.getProfile().getFriendNumber());
            this.backButton.draw();
        }
    }
}
