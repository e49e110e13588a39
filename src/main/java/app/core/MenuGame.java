package app.core;

import app.bird.AudioPlayer;
import app.bird.CharacterBase;
import app.bird.GameTimer;
import app.bird.InputState;
import app.bird.ManagerPair;
import app.bird.Projectile;
import app.bird.ScoreCalc;
import app.bird.SoundBank;
import app.bird.SpriteSheet;
import app.bird.StageController;

import game.hummingbird.capture.TouchInput;

/**
 * Shared static game objects. Only runState and camera are set here, so every other field must
 * be assigned before startGame or any MenuStateHandler hook runs.
 */
public final class MenuGame {
    public static int runState;
    public static Projectile camera;
    public static AudioPlayer overlays;
    public static StageController stage;
    public static InputState floor;
    public static SoundBank flightItems;
    public static ManagerPair spawners;
    public static SpriteSheet puffs;
    public static GameTimer target;
    public static CharacterBase bird;

    /**
     * camera has to exist before startGame, which calls camera.reset().
     */
    public MenuGame() {
        runState = 1;
        camera = new Projectile();
    }

    /**
     * Resets state and subsystems, then starts them. The scheduler is started last, after its
     * elapsed seconds are set.
     */
    public static void startGame() {
        runState = 100;
        camera.reset();
        ScoreCalc.resetAll();
        target.reset();
        bird.reset();
        spawners.start();
        overlays.start();
        TouchInput.reset();
        // Converts ticks to whole seconds at 60 per second, truncating. For example, 3600 ticks
        // gives 60 and 3659 gives 60.
        GameState.getScheduler().setElapsedSeconds(GameState.getTicks() / 60L);
        GameState.getScheduler().start();
    }
}
