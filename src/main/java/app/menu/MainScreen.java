package app.menu;

import app.core.Assets;
import app.core.GameState;
import app.core.MenuGame;
import game.hummingbird.Display;
import game.hummingbird.capture.Button;
import game.hummingbird.capture.TextRenderer;
import game.hummingbird.core.RenderContext;

/**
 * Main menu slide. Play opens the touch overlay and options switches to state 7. The counters and
 * buttons are drawn only while that overlay is closed.
 */
public final class MainScreen extends SlideWidget {
    ItemBar banner;
    ProgressState hintPanel;
    private TouchInput touchInput;
    private TextRenderer font;
    private StringBuilder text;
    static BobbingIcon effects;
    Button infoButton;
    Button playButton;
    Button optionsButton;

    public MainScreen() {
        initState();
        this.banner = new ItemBar();
        this.hintPanel = new ProgressState();
        this.touchInput = new TouchInput();
        // effects is static, so each new MainScreen replaces the instance that every screen
        // updates, draws and resets.
        effects = new BobbingIcon();
        this.font = Assets.menuFont;
        this.text = new StringBuilder(32);
        this.infoButton = new Button(Assets.infoButtonTexture, 24.0F, 132.0F);
        this.infoButton.setScale(0.5F);
        this.infoButton.setHitBox(0.9F, 0.45F);
        this.playButton = new Button(Assets.playButtonTexture, 24.0F, 210.0F);
        this.playButton.setScale(0.5F);
        this.playButton.setHitBox(0.9F, 0.45F);
        this.optionsButton = new Button(Assets.optionsButtonTexture, 354.0F, 132.0F);
        this.optionsButton.setScale(0.625F);
        this.optionsButton.setHitBox(0.9F, 0.9F);
    }

    @Override
    public final void update() {
        if(this.inactive) {
            return;
        }

        // Buttons only react while the camera is still and the overlay is closed
        if(MenuGame.camera.getSpeedX() == 0.0F && MenuGame.camera.getSpeedY() == 0.0F && this.touchInput.isClosed()) {
            if(this.playButton.isClicked()) {
                this.touchInput.open();
                RenderContext.playSound(Assets.startSound, Display.soundVolume);
            } else if(this.optionsButton.isClicked()) {
                GameState.setState(7);
                RenderContext.playSound(Assets.optionsSound, Display.soundVolume);
            }
        }

        this.banner.update();

        // The hint panel is frozen while the overlay is open, so its progress does not advance
        // behind it.
        if(this.touchInput.isClosed()) {
            this.hintPanel.update();
        }

        effects.update();
        this.touchInput.update();
    }

    @Override
    public final void draw() {
        if(this.inactive) {
            return;
        }

        if(this.touchInput.isClosed()) {
            // The buffer is cleared and rebuilt every frame, so the counts always match the
            // current profile.
            this.text.setLength(0);
            this.text.append("@ ");
            this.text.append(GameState.getProfile().getLevel());
            this.text.append("  ` " + GameState.getProfile().getMoney());
            this.font.setScale(0.38F);
            this.font.setSpacing(-27.5F);
            this.font.drawAligned(this.posX + 375.0F, this.posY + 218.0F, 1, this.text);
            this.playButton.render();
            this.optionsButton.render();
        }

        this.touchInput.draw();
    }

    @Override
    public final void restart() {
        this.initState();
        super.restart();
        this.banner.initState();
        this.banner.count = 0;
        this.banner.ticks = 0;
        this.banner.level = 1;
        this.banner.frame = 0;
        this.banner.step = 1;
        this.hintPanel.initState();
        // completed is static, so this clears the first five entries for every ProgressState, not
        // only hintPanel.
        for(int i = 0; i < 5; i++) {
            ProgressState.completed[i] = false;
        }
        ProgressState.tracker.reset();
        this.touchInput.restart();
        effects.reset();
    }

    /**
     * Drawn separately from draw(), and regardless of whether the overlay is open.
     */
    public final void drawOverlay() {
        if(this.inactive) {
            return;
        }

        this.banner.draw();
        this.hintPanel.draw();
        effects.draw();
    }
}
