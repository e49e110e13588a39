/*
 * Runs the stage-select panel: three level slots unlocked by profile level, a back button and a
 * button that opens a contact picker. The panel enters in one of two ways: by fading in after the
 * camera pans down (onFinish, mode 1) or by gliding in from the right (slideIn, mode 2). update
 * drives a small state machine over camera speed, alpha, transitioning and position to decide when
 * to fade, act on buttons or deactivate. A confirmed pick hands the contact to the SelectionPanel
 * and slides this panel out, and the slider's close request slides it back.
 */
package app.menu;

import app.core.Assets;
import app.core.GameState;
import game.hummingbird.Display;
import game.hummingbird.capture.Button;
import game.hummingbird.capture.SearchPeopleDialog;
import game.hummingbird.capture.Sprite;
import game.hummingbird.capture.TextRenderer;
import game.hummingbird.core.RenderContext;

public final class StageSelectScreen extends SlideWidget {
    /**
     * Raised when back is pressed in mode 2. This class resets it only in the constructor and in
     * restart.
     */
    boolean returnRequested;
    private Sprite background;
    private Sprite titleBar;
    private Sprite slot1Frame;
    private Sprite slot4Open;
    private Sprite slot4Locked;
    private Sprite slot8Open;
    private Sprite slot8Locked;
    private Button backButton;
    private Button friendButton;
    private Button lv1Button;
    private Button lv4Button;
    private Button lv8Button;
    private TextRenderer font;
    private StringBuilder label;
    private SelectionPanel slider;
    SearchPeopleDialog peopleDialog;
    /**
     * 0 after restart, 1 after onFinish (back starts the fade-out) and 2 after slideIn (back
     * raises returnRequested). In mode 0, back only plays its sound.
     */
    private int mode;
    /**
     * True while a fade-in has started and the matching deactivation has not yet happened. It
     * decides which of the first two branches in update can run.
     */
    private boolean transitioning;

    public StageSelectScreen() {
        this.initState();
        this.background = new Sprite(Assets.blankTexture, 0.0F, 0.0F, 2.0F, 2.0F);
        this.titleBar = new Sprite(Assets.titleBarTexture, 0.0F, 0.0F, 256.0F, 32.0F);
        this.titleBar.setOrigin(128.0F, 16.0F);
        this.slot1Frame = new Sprite(Assets.slot1Texture, 0.0F, 0.0F, 256.0F, 256.0F);
        this.slot4Open = new Sprite(Assets.slot4Texture, 0.0F, 0.0F, 256.0F, 256.0F);
        this.slot4Locked = new Sprite(Assets.slot4LockedTexture, 0.0F, 0.0F, 256.0F, 256.0F);
        this.slot8Open = new Sprite(Assets.slot8Texture, 0.0F, 0.0F, 256.0F, 256.0F);
        this.slot8Locked = new Sprite(Assets.slot8LockedTexture, 0.0F, 0.0F, 256.0F, 256.0F);
        this.backButton = new Button(Assets.backButtonTexture, 18.0F, -18.0F);
        this.backButton.setScale(0.5F);
        this.backButton.setTouchScale(0.8F, 0.8F);
        this.friendButton = new Button(Assets.openButtonTexture, 365.0F, -18.0F);
        this.friendButton.setScale(0.5F);
        this.friendButton.setTouchScale(0.8F, 0.8F);
        this.lv1Button = new Button(Assets.levelButtonTexture, 85.0F, -112.0F);
        this.lv1Button.setScale(0.5F);
        this.lv4Button = new Button(Assets.levelButtonTexture, 200.0F, -112.0F);
        this.lv4Button.setScale(0.5F);
        this.lv8Button = new Button(Assets.levelButtonTexture, 315.0F, -112.0F);
        this.lv8Button.setScale(0.5F);
        this.font = Assets.menuFont;
        this.label = new StringBuilder("Default");
        this.slider = new SelectionPanel();
        this.peopleDialog = new SearchPeopleDialog(RenderContext.getActivity());
        this.posY = 0.0F;
        this.posX = 0.0F;
        this.mode = 0;
        this.transitioning = false;
        this.returnRequested = false;
    }

    private void layoutElements() {
        // The backdrop uses half the panel alpha: at 255 it gets (int)127.5 = 127.
        this.background.setAlpha((int)(0.5F * this.alpha));
        this.titleBar.setAlpha(this.alpha);
        this.slot1Frame.setAlpha(this.alpha);
        this.slot4Open.setAlpha(this.alpha);
        this.slot4Locked.setAlpha(this.alpha);
        this.slot8Open.setAlpha(this.alpha);
        this.slot8Locked.setAlpha(this.alpha);
        this.backButton.setAlpha(this.alpha);
        // These offsets match the constructor's, so at posX = posY = 0 the buttons sit where they
        // were built, and otherwise they move with the panel.
        this.backButton.setPosition(this.posX + 18.0F, this.posY - 18.0F);
        this.friendButton.setAlpha(this.alpha);
        this.friendButton.setPosition(this.posX + 365.0F, this.posY - 18.0F);
        this.lv1Button.setAlpha(this.alpha);
        this.lv1Button.setPosition(this.posX + 85.0F, this.posY - 112.0F);
        this.lv4Button.setAlpha(this.alpha);
        this.lv4Button.setPosition(this.posX + 200.0F, this.posY - 112.0F);
        this.lv8Button.setAlpha(this.alpha);
        this.lv8Button.setPosition(this.posX + 315.0F, this.posY - 112.0F);
        this.font.setAlpha(this.alpha);
    }

    @Override
    public final void update() {
        if(!this.inactive) {
            // After onFinish this waits until the camera has no vertical speed before starting the
            // fade-in.
            if(RenderContext.getCamera().getSpeedY() == 0.0F && !this.transitioning) {
                this.fadingIn = true;
                this.transitioning = true;
            } else if(this.alpha == 0 && RenderContext.getCamera().getSpeedY() == 0.0F && this.transitioning) {
                this.inactive = true;
                this.transitioning = false;
            } else if(this.velX == 0.0F && this.velY == 0.0F && (this.posX < -399.0F || this.posX > 399.0F)) {
                if(this.slider.getPosX() > 399.0F) {
                    this.inactive = true;
                }
            }

            if(this.fadingIn) {
                this.fadeIn();
            }

            if(this.fadingOut && !this.fadeOut()) {
                // On each frame that fadeOut() returns false, the camera is sent back to (0,0)
                // over 30 frames.
                RenderContext.getCamera().moveTo(0.0F, 0.0F, 30);
            }

            // Input and the slider and dialog hand-offs wait until the panel is not gliding
            // sideways and the camera has no vertical speed.
            if(this.velX == 0.0F && RenderContext.getCamera().getSpeedY() == 0.0F) {
                if(this.backButton.isClicked()) {
                    if(this.mode == 1) {
                        // A fade-in still running gives way, so the fade-out runs.
                        this.fadingIn = false;
                        this.fadingOut = true;
                    } else if(this.mode == 2) {
                        this.returnRequested = true;
                    }

                    RenderContext.playSound(Assets.clickSound, Display.soundVolume);
                } else if(this.friendButton.isClicked() && !this.peopleDialog.isShowing()) {
                    // The dialog has to be shown on the Android UI thread
                    RenderContext.getActivity().runOnUiThread(new ScreenOpenTask(this));
                    RenderContext.playSound(Assets.clickSound, Display.soundVolume);
                } else if(this.lv1Button.isClicked() && GameState.getProfile().getLevel() > 0) {
                    RenderContext.getCamera().setPosition(0.0F, 0.0F);
                    GameState.selectLevel(1);
                    GameState.setState(2);
                    RenderContext.playSound(Assets.selectSound, Display.soundVolume);
                } else if(this.lv4Button.isClicked() && GameState.getProfile().getLevel() >= 4) {
                    RenderContext.getCamera().setPosition(0.0F, 0.0F);
                    GameState.selectLevel(2);
                    GameState.setState(2);
                    RenderContext.playSound(Assets.selectSound, Display.soundVolume);
                } else if(this.lv8Button.isClicked() && GameState.getProfile().getLevel() >= 8) {
                    RenderContext.getCamera().setPosition(0.0F, 0.0F);
                    GameState.selectLevel(3);
                    GameState.setState(2);
                    RenderContext.playSound(Assets.selectSound, Display.soundVolume);
                }

                // The slider raises this flag, and clearing it here handles it once. The panel
                // jumps to x = -400 and glides back to 0 over 40 frames while the slider hides.
                if(this.slider.closeRequested) {
                    this.slider.closeRequested = false;
                    this.posX = -400.0F;
                    this.posY = 0.0F;
                    this.glideTo(0.0F, 0.0F, 40);
                    this.inactive = false;
                    this.slider.hide();
                }

                if(this.peopleDialog.isConfirmed()) {
                    // The picked contact is stored in SelectionPanel's static fields before its
                    // onFinish runs. clearConfirmed keeps this block from running again on the
                    // next frame.
                    SelectionPanel.selectedName = this.peopleDialog.getSelectedName();
                    SelectionPanel.selectedPhone = this.peopleDialog.getSelectedPhone();
                    this.slider.onFinish();
                    this.glideTo(-400.0F, 0.0F, 40);
                    this.inactive = false;
                    this.peopleDialog.clearConfirmed();
                }
            }

            // Layout runs after updateMotion() so the buttons follow this frame's position.
            RenderContext.getCamera().update();
            this.updateMotion();
            this.layoutElements();
            this.slider.update();
        }
    }

    @Override
    public final void draw() {
        if(!this.inactive) {
            this.background.draw(this.posX, this.posY - 240.0F, 0.0F, 200.0F, 120.0F);
            this.titleBar.render(this.posX + 200.0F, this.posY - 207.0F, 0.54F);
            // Below level 1 the first slot and its button are not drawn at all, while slots 4 and
            // 8 fall back to locked frames.
            if(GameState.getProfile().getLevel() > 0) {
                this.slot1Frame.render(this.posX + 32.0F, this.posY - 176.0F, 0.5F);
                this.lv1Button.draw();
            }

            if(GameState.getProfile().getLevel() >= 4) {
                this.slot4Open.render(this.posX + 149.0F, this.posY - 176.0F, 0.5F);
                this.lv4Button.draw();
            } else {
                this.slot4Locked.render(this.posX + 149.0F, this.posY - 176.0F, 0.5F);
            }

            if(GameState.getProfile().getLevel() >= 8) {
                this.slot8Open.render(this.posX + 263.0F, this.posY - 176.0F, 0.5F);
                this.lv8Button.draw();
            } else {
                this.slot8Locked.render(this.posX + 263.0F, this.posY - 176.0F, 0.5F);
            }

            // Scale and spacing are reset on each draw because MainScreen uses the same font with
            // different settings.
            this.font.setScale(0.25F);
            this.font.setSpacing(-24.0F);
            this.label.setLength(0);
            this.label.append("Lv1");
            this.font.drawBuilder(this.posX + 36.0F, this.posY - 172.0F, this.label);
            this.label.setLength(0);
            this.label.append("Lv4");
            this.font.drawBuilder(this.posX + 153.0F, this.posY - 172.0F, this.label);
            this.label.setLength(0);
            this.label.append("Lv8");
            this.font.drawBuilder(this.posX + 267.0F, this.posY - 172.0F, this.label);
            this.backButton.draw();
            this.friendButton.draw();
            this.slider.draw();
        }

    }

    @Override
    public final void restart() {
        this.inactive = true;
        super.restart();
        this.slider.restart();
        this.posY = 0.0F;
        this.posX = 0.0F;
        this.mode = 0;
        this.transitioning = false;
        this.returnRequested = false;
        // Alpha 0 and the layout call below push a hidden state to every sprite and button now,
        // rather than on the next update.
        this.alpha = 0;
        this.layoutElements();
    }

    @Override
    public final void onFinish() {
        this.restart();
        this.mode = 1;
        // Setting inactive to false lets update run. Setting transitioning to false means the
        // fade-in starts only once this 30-frame pan to y = -240 has stopped.
        RenderContext.getCamera().moveTo(0.0F, -240.0F, 30);
        this.fadingIn = false;
        this.inactive = false;
        this.transitioning = false;
    }

    public final void slideIn() {
        // The panel starts off-screen to the right and fully opaque. Setting transitioning to true
        // skips the fade-in-start branch, and the glide brings the panel to x = 0 in 40 frames.
        this.posX = 400.0F;
        this.posY = 0.0F;
        this.mode = 2;
        this.fadingIn = true;
        this.inactive = false;
        this.transitioning = true;
        this.alpha = 255;
        this.layoutElements();
        this.glideTo(0.0F, 0.0F, 40);
    }

    public final void slideOut() {
        // The panel stays active until the glide to x = 400 ends, when the off-screen check in
        // update can switch it off.
        this.glideTo(400.0F, 0.0F, 40);
        this.inactive = false;
    }

}
