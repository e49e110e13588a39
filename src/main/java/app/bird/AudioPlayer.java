package app.bird;

import app.core.GameState;
import app.core.MenuGame;
import app.game.GameScreen;
import app.menu.PauseMenu;
import app.menu.ResultScreen;
import app.menu.UnlockMenu;
import game.hummingbird.capture.Button;

/**
 * What a run shows over its scene: the aim meter, the help panels (an UnlockMenu: show(n) opens
 * panel n while the profile has not seen it), the pause menu with its in-game pause button, and the
 * results; with the music channel that the pause menu switches off, and the run's screen. update()
 * updates them in the update pass, draw() draws them in the draw pass, start() readies them for a
 * new run.
 */
public final class AudioPlayer {
    private final GameScreen screen;
    private final AimMeter aimMeter = new AimMeter();
    private final MusicChannel channel = new MusicChannel();
    private final PauseMenu pauseMenu = new PauseMenu();
    private final ResultScreen results = new ResultScreen();
    private UnlockMenu hints = new UnlockMenu();

    public AudioPlayer(GameScreen screen) {
        this.screen = screen;
    }

    public final void start() {
        aimMeter.stop();
        // The help panels learn from the profile which of them it has seen when they are made.
        hints = new UnlockMenu();
        results.reset();
        results.restart();
        // A restart from the pause menu leaves the menu to finish its own fade-out.
        if (GameState.getState() != 6) {
            pauseMenu.restart();
        }
    }

    public final void update() {
        pauseMenu.update();
        hints.update();
        if (GameState.getState() == 5) {
            // Once the run is over, the pause button fades away.
            if (MenuGame.runState == 106) {
                pauseMenu.startFadeOut();
            }
            aimMeter.update();
            results.update();
        }
    }

    public final void draw() {
        aimMeter.draw();
        results.drawItemPanel();
        results.draw();
        pauseMenu.draw();
        hints.draw();
    }

    public final AimMeter getAimMeter() {
        return aimMeter;
    }

    public final UnlockMenu getHints() {
        return hints;
    }

    public final Button getPauseButton() {
        return pauseMenu.getPauseButton();
    }

    public final PauseMenu getPauseMenu() {
        return pauseMenu;
    }

    public final MusicChannel getChannel() {
        return channel;
    }

    public final GameScreen getScreen() {
        return screen;
    }
}
