/*
 * Full-screen unlock notice for one of four help features. show opens it only while that feature's
 * level allows it, sets the local level to 1, picks the matching image and moves the game to state
 * 9. The profile is written only when the button is pressed. After the press the panel fades out,
 * sets state 5 and disables itself. Each update fades alpha, handles the button, swallows stray
 * touches and keeps the button pinned to the camera.
 */
package app.menu;

import app.core.Assets;
import app.core.GameState;
import app.core.MenuGame;
import game.hummingbird.Display;
import game.hummingbird.capture.Marker;
import game.hummingbird.capture.Sprite;
import game.hummingbird.capture.TouchInput;
import game.hummingbird.core.RenderContext;

public final class UnlockMenu extends SlideWidget {

    private Sprite optionOne;
    private Sprite optionTwo;
    private Sprite optionThree;
    private Sprite optionFour;

    private Sprite currentOption;
    private Marker button;

    private int selection;

    /**
     * These are copies of the profile's help levels taken at construction. show opens only for a
     * negative value and then sets the copy to 1, so the same notice does not open twice.
     */
    private int stat1Level;
    private int stat2Level;
    private int stat3Level;
    private int stat4Level;

    private boolean confirmed;

    public UnlockMenu() {
        super();
        initialize();
        optionOne = new Sprite(Assets.optionOneTexture, 0f, 0f, 500f, 256f);
        optionTwo = new Sprite(Assets.optionTwoTexture, 0f, 0f, 500f, 256f);
        optionThree = new Sprite(Assets.optionThreeTexture, 0f, 0f, 500f, 256f);
        optionFour = new Sprite(Assets.optionFourTexture, 0f, 0f, 500f, 256f);

        currentOption = null;

        button = new Marker(Assets.buttonTexture, 200f, -36f);
        button.setScale(0.5f);
        button.setTouchScale(0.6f, 0.6f);

        selection = 0;

        stat1Level = GameState.getProfile().getStrickHelp();
        stat2Level = GameState.getProfile().getRestrickHelp();
        stat3Level = GameState.getProfile().getItemHelp();
        stat4Level = GameState.getProfile().getShopHelp();

        confirmed = false;
    }

    @Override
    public final void update() {
        if(!disabled) {
            if(fadingIn) {
                fadeIn();
            }

            // fadeOut steps only while fadingIn is false. A press during the fade-in therefore
            // makes it return false at once, and the menu closes on the next update without
            // fading.
            if(fadingOut) {
                if(!fadeOut()) {
                    GameState.setState(5);
                    disabled = true;
                }
            }

            // Touches on the screen outside the box from x 160 to 240, or above y 170, are
            // consumed.
            if(button.isClicked()) {
                fadingOut = true;
                confirmed = true;
                // selection picks which help level is saved as 1; with selection 0 only the sound
                // plays and the fade-out starts.
                if(selection == 1) {
                    stat1Level = 1;
                    GameState.getProfile().setStrickHelp(stat1Level);
                } else if(selection == 2) {
                    stat2Level = 1;
                    GameState.getProfile().setRestrickHelp(stat2Level);
                } else if(selection == 3) {
                    stat3Level = 1;
                    GameState.getProfile().setItemHelp(stat3Level);
                } else if(selection == 4) {
                    stat4Level = 1;
                    GameState.getProfile().setShopHelp(stat4Level);
                }
                RenderContext.playSound(Assets.selectSound, Display.soundVolume);
            } else if((TouchInput.isPressed0() || TouchInput.wasPressed0())
                    && (TouchInput.getX0() > 240f || TouchInput.getX0() < 160f
                    || TouchInput.getY0() < 170f)) {
                //Swallow touches outside the button area
                TouchInput.clearHit0();
            }

            // The constructor leaves currentOption null, so show must have run before the
            // menu is enabled.
            currentOption.setAlpha(alpha);
            button.setAlpha(alpha);
            // Each frame the button is placed at the camera's left plus 200 and its top plus 210.
            button.setPosition(MenuGame.camera.getLeft() + 200f, MenuGame.camera.getTop() + 210f);
        }
    }

    @Override
    public final void draw() {
        if(!disabled) {
            // Scales of 0.8 and 0.9375 draw the 500 by 256 image at 400 by 240, placed at the
            // camera's left and top.
            currentOption.draw(MenuGame.camera.getLeft(), MenuGame.camera.getTop(), 0f, 0.8f, 0.9375f);
            button.draw();
        }
    }

    public final void show(int option) {
        if(option == 1 && stat1Level < 0) {
            // initialize and restart rewind the base state and the fade flags, and alpha 0 starts
            // the fade-in from transparent.
            initialize();
            super.restart();
            stat1Level = 1;
            currentOption = optionOne;
            selection = 1;
            alpha = 0;
            disabled = false;
            RenderContext.playSound(Assets.clickSound, Display.soundVolume);
            GameState.setState(9);
        } else if(option == 2) {
            // Option 2 opens only for exactly -1 or -2, and -1 also saves the bird before showing.
            // Options 1, 3 and 4 open for any negative level.
            if(stat2Level == -1) {
                initialize();
                super.restart();
                stat2Level = 1;
                currentOption = optionTwo;
                selection = 2;
                MenuGame.bird.save();
                alpha = 0;
                disabled = false;
                RenderContext.playSound(Assets.clickSound, Display.soundVolume);
                GameState.setState(9);
            } else if(stat2Level == -2) {
                initialize();
                super.restart();
                stat2Level = 1;
                currentOption = optionTwo;
                selection = 2;
                alpha = 0;
                disabled = false;
                RenderContext.playSound(Assets.clickSound, Display.soundVolume);
                GameState.setState(9);
            }
        } else if(option == 3 && stat3Level < 0) {
            initialize();
            super.restart();
            stat3Level = 1;
            currentOption = optionThree;
            selection = 3;
            alpha = 0;
            disabled = false;
            RenderContext.playSound(Assets.clickSound, Display.soundVolume);
            GameState.setState(9);
        } else if(option == 4 && stat4Level < 0) {
            initialize();
            super.restart();
            stat4Level = 1;
            currentOption = optionFour;
            selection = 4;
            alpha = 0;
            disabled = false;
            RenderContext.playSound(Assets.clickSound, Display.soundVolume);
            GameState.setState(9);
        } else {
            // Any other option, or one already at a non-negative level, only clears the selection
            // and leaves the menu as it was.
            selection = 0;
        }
    }

}
