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
 * Shared static game objects. Only stateTimer and saveData are set here, so every other field must
 * be assigned before startGame or any MenuStateHandler hook runs.
 */
public final class MenuGame {
    public static int stateTimer;
    public static Projectile saveData;
    public static AudioPlayer audioPlayer;
    public static StageController loader;
    public static InputState inputState;
    public static SoundBank sounds;
    public static ManagerPair scoreBoard;
    public static SpriteSheet spriteSheet;
    public static GameTimer timer;
    public static CharacterBase saveManager;

    /**
     * saveData has to exist before startGame, which calls saveData.reset().
     */
    public MenuGame() {
        stateTimer = 1;
        saveData = new Projectile();
    }

    /**
     * Resets state and subsystems, then starts them. The scheduler is started last, after its
     * elapsed seconds are set.
     */
    public static void startGame() {
        stateTimer = 100;
        saveData.reset();
        ScoreCalc.resetAll();
        timer.reset();
        saveManager.reset();
        scoreBoard.start();
        audioPlayer.start();
        TouchInput.reset();
        // Converts ticks to whole seconds at 60 per second, truncating. For example, 3600 ticks
        // gives 60 and 3659 gives 60.
        GameState.getScheduler().setElapsedSeconds(GameState.getTicks() / 60L);
        GameState.getScheduler().start();
    }
}
