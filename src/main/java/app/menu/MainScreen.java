/*
 * Runs the main menu: a level and money header with play and options buttons, plus an item strip,
 * a weapon shop and a shared bobbing marker. update lets the buttons work only while the camera is
 * still and the touch overlay is closed, then advances the strip, shop, marker and overlay. draw
 * paints the header and buttons, while drawOverlay paints the strip, shop and marker in a separate
 * call. reset rebuilds the strip and clears shop state that is static and so shared across
 * screens.
 */
package app.menu;

import app.core.Assets;
import app.core.GameState;
import app.core.MenuGame;
import game.hummingbird.Display;
import game.hummingbird.capture.Button;
import game.hummingbird.capture.TextRenderer;
import game.hummingbird.core.RenderContext;

public final class MainScreen extends SlideWidget {
    ItemBar itemBar;
    WeaponShopScreen shop;
    private TouchInput touchInput;
    private TextRenderer font;
    private StringBuilder text;
    static BobbingIcon marker;
    Button infoButton;
    Button playButton;
    Button optionsButton;

    public MainScreen() {
        initState();
        this.itemBar = new ItemBar();
        this.shop = new WeaponShopScreen();
        this.touchInput = new TouchInput();
        // marker is static, so each new MainScreen replaces the instance that every screen
        // updates, draws and resets.
        marker = new BobbingIcon();
        this.font = Assets.menuFont;
        this.text = new StringBuilder(32);
        this.infoButton = new Button(Assets.infoButtonTexture, 24.0F, 132.0F);
        this.infoButton.setScale(0.5F);
        this.infoButton.setTouchScale(0.9F, 0.45F);
        this.playButton = new Button(Assets.playButtonTexture, 24.0F, 210.0F);
        this.playButton.setScale(0.5F);
        this.playButton.setTouchScale(0.9F, 0.45F);
        this.optionsButton = new Button(Assets.optionsButtonTexture, 354.0F, 132.0F);
        this.optionsButton.setScale(0.625F);
        this.optionsButton.setTouchScale(0.9F, 0.9F);
    }

    @Override
    public final void update() {
        if(this.inactive) {
            return;
        }

        // Buttons only react while the camera is still and the overlay is closed
        if(MenuGame.camera.getSpeedX() == 0.0F && MenuGame.camera.getSpeedY() == 0.0F && this.touchInput.isClosed()) {
            // Play opens the touch overlay. While it is open, the header and buttons are hidden
            // and these button checks stop until it closes.
            if(this.playButton.isClicked()) {
                this.touchInput.open();
                RenderContext.playSound(Assets.startSound, Display.soundVolume);
            } else if(this.optionsButton.isClicked()) {
                GameState.setState(7);
                // The dialog is queued for the Android UI thread and opens later, after this
                // frame's state change.
                RenderContext.getActivity().runOnUiThread(new ShopDialog());
                RenderContext.playSound(Assets.optionsSound, Display.soundVolume);
            }
        }

        this.itemBar.update();

        // The shop is frozen while the overlay is open, so it does not advance
        // behind it.
        if(this.touchInput.isClosed()) {
            this.shop.update();
        }

        marker.update();
        this.touchInput.update();
    }

    @Override
    public final void draw() {
        if(this.inactive) {
            return;
        }

        if(this.touchInput.isClosed()) {
            this.text.setLength(0);
            this.text.append("@ ");
            this.text.append(GameState.getProfile().getLevel());
            this.text.append("  ` " + GameState.getProfile().getMoney());
            // The font is the shared Assets.menuFont, which StageSelectScreen draws at another
            // scale and spacing, so all three settings are set again on every draw.
            this.font.setAlpha(255);
            this.font.setScale(0.38F);
            this.font.setSpacing(-27.5F);
            this.font.printAligned(this.posX + 375.0F, this.posY + 218.0F, 1, this.text);
            this.playButton.draw();
            this.optionsButton.draw();
        }

        this.touchInput.draw();
    }

    @Override
    public final void reset() {
        this.initState();
        super.restart();
        // A fresh strip: its inventory reads the weapon counts of the profile now playing.
        this.itemBar = new ItemBar();
        this.itemBar.initState();
        // Page fields are set after initState() so the fresh strip starts with a single page.
        this.itemBar.lastVisible = 0;
        this.itemBar.selectedPage = 0;
        this.itemBar.currentPage = 1;
        this.itemBar.previousPage = 0;
        this.itemBar.pageCount = 1;
        this.shop.initState();
        // sold is static, so this clears the five entries for every WeaponShopScreen, not only
        // shop.
        for(int i = 0; i < 5; i++) {
            WeaponShopScreen.sold[i] = false;
        }
        WeaponShopScreen.upgradePanel.clearSelection();
        this.touchInput.restart();
        marker.reset();
    }

    /**
     * Skipped when inactive, like draw. Because it is a separate call, the caller decides whether
     * these layers go above or below draw()'s output.
     */
    public final void drawOverlay() {
        if(this.inactive) {
            return;
        }

        this.itemBar.draw();
        this.shop.draw();
        marker.draw();
    }
}
