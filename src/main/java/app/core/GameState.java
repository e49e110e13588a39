package app.core;

import app.bird.SaveData;
import app.bird.Storage;
import game.hummingbird.core.RenderContext;

/**
 * The game's state codes (0 exit, 1 boot intro, 2 stage loading, 3 title after the intro, 5 run,
 * 6 paused, 7 options, 8 title, 9 unlock panel), the chosen stage, the logic tick clock and the
 * current player profile. The single instance also keeps the run clock and the achievement store.
 */
public final class GameState {
	private static final GameState instance = new GameState();
	private static int current = 1;
	private static int phase;
	private static int stage = 1;
	private static long ticks;
	private static SaveData profile;

	/** Run speed; 1 while a run is on. */
	public static float timeScale = 1.0f;

	/** Where the achievement counters are kept: the profile's own file. */
	public Storage achievementStorage;
	private long runStart;

	public static GameState getInstance() {
		return instance;
	}

	public static int getState() {
		return current;
	}

	public static void setState(int code) {
		current = code;
	}

	/** The step within the current state (load started, run started, results...). */
	public static void setPhase(int code) {
		phase = code;
	}

	/** Stage 1 to 3 (city, forest, beach). */
	public static void selectLevel(int level) {
		stage = level;
	}

	public static int getStage() {
		return stage;
	}

	static void tick() {
		ticks++;
	}

	/** Logic steps since the start, 60 a second. */
	public static long getTicks() {
		return ticks;
	}

	/** The run clock, started when a run starts. */
	public static GameState getScheduler() {
		return instance;
	}

	public final void setElapsedSeconds(long seconds) {
		runStart = seconds * 60L;
	}

	public final void start() {
		phase = 0;
	}

	/** Logic steps since the run clock started. */
	public static long getElapsedFrames() {
		return ticks - instance.runStart;
	}

	public static SaveData getProfile() {
		return profile;
	}

	/** Once, when the boot intro is done: the player profile is read from its file. */
	public static void initialize() {
		profile = new SaveData();
		profile.load(profile.readLastSaveId());
		instance.achievementStorage = profile.getStorage();
	}

	/**
	 * Back: in a run it asks whether to go back to the menu; in the pause menu it resumes the run;
	 * on the title it asks whether to exit.
	 */
	public static void back() {
		if (current == 6) {
			MenuGame.overlays.getPauseMenu().close();
		} else if (current == 5) {
			RenderContext.getActivity().runOnUiThread(new MenuDialogRunnable(instance));
		} else if (current == 3 || current == 8) {
			RenderContext.getActivity().runOnUiThread(new ExitDialogRunnable(instance));
		}
	}

	/** Once, right after the intro has loaded the menu art: the rest of the art and sound. */
	public static void loadAssets() {
		Assets.load();
	}
}
