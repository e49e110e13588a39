package app.game;

import app.bird.AudioPlayer;
import app.bird.Bird;
import app.bird.GameTimer;
import app.bird.InputState;
import app.bird.ManagerPair;
import app.bird.SoundBank;
import app.bird.SpriteSheet;
import app.bird.StageController;
import app.core.GameState;
import app.core.MenuGame;
import app.core.MenuStateHandler;
import game.hummingbird.core.Mover;
import game.hummingbird.core.RenderContext;

/**
 * The run's screen. It builds the run's shared objects once and hands them to MenuGame, then drives
 * them through MenuStateHandler in state 5; while paused (6) or showing a help panel (9) only the
 * overlays move. The run's camera, MenuGame.camera, is the registered camera only while the run
 * is updated or drawn, so the menus keep their own. It also keeps the statistics that the profile
 * saves with its achievements.
 */
public final class GameScreen {
    public static int currentStage;
    public static int maxCityDistance, maxForestDistance, maxBeachDistance;
    public static int maxBeatTimes, maxGold, mmSendTimes;
    public static int missileUsed, thunderUsed, redBirdHits, freezedTimes, explodedTimes;

    private final Mover menuCamera;
    private final MenuStateHandler page = new MenuStateHandler();

    public GameScreen() {
        this.menuCamera = RenderContext.getCamera();
        // MenuGame's Projectile registers itself as the camera; the run's parts are built with it.
        new MenuGame();
        MenuGame.floor = new InputState();
        MenuGame.target = new GameTimer();
        MenuGame.bird = new Bird();
        MenuGame.stage = new StageController();
        MenuGame.spawners = new ManagerPair();
        MenuGame.flightItems = new SoundBank();
        MenuGame.puffs = new SpriteSheet();
        MenuGame.overlays = new AudioPlayer(this);
        RenderContext.register(this.menuCamera);
    }

    public final void update() {
        RenderContext.register(MenuGame.camera);
        currentStage = GameState.getStage();
        if (GameState.getState() == 5) {
            this.page.update();
        } else {
            MenuGame.overlays.update();
        }
        // The run is over: its distance may be the best on this stage.
        if (MenuGame.runState == 106) {
            int metres = GameTimer.toMeters(MenuGame.target.getX() - 220.0f);
            if (currentStage == 1) {
                maxCityDistance = Math.max(maxCityDistance, metres);
            } else if (currentStage == 2) {
                maxForestDistance = Math.max(maxForestDistance, metres);
            } else if (currentStage == 3) {
                maxBeachDistance = Math.max(maxBeachDistance, metres);
            }
        }
        RenderContext.register(this.menuCamera);
    }

    public final void draw() {
        RenderContext.register(MenuGame.camera);
        this.page.draw();
        RenderContext.register(this.menuCamera);
    }

    /**
     * Switching the screen on, as the results do when they close, starts a new run on it.
     */
    public final void setActive(boolean active) {
        if (active) {
            MenuGame.startGame();
        }
    }

    /**
     * The activity goes to the background: the run's music stops with it.
     */
    public final void pause() {
        MenuGame.overlays.getChannel().setActive(false);
    }

    /**
     * Back from the background the music goes on, unless the pause menu is holding it.
     */
    public final void resume() {
        if (GameState.getState() != 6) {
            MenuGame.overlays.getChannel().setActive(true);
        }
    }
}
