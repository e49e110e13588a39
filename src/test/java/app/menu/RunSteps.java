package app.menu;

import static org.junit.Assert.assertTrue;

import app.bird.CharacterBase;
import app.bird.SaveData;
import app.core.GameState;
import app.core.MenuGame;
import game.hummingbird.core.Driver;

import java.util.function.BooleanSupplier;

/** Steps through the program for the run, pause, result and item panel tests, by taps on the Driver. */
public final class RunSteps {

	private RunSteps() {
	}

	/** Frames, one at a time, until the condition holds; fails after max frames. */
	public static void until(BooleanSupplier condition, int max) throws Exception {
		for (int i = 0; i < max && !condition.getAsBoolean(); i++) {
			Driver.frames(1);
		}
		assertTrue("still waiting after " + max + " frames, state " + GameState.getState() + " runState " + MenuGame.runState,
				condition.getAsBoolean());
	}

	/**
	 * From the launch straight past the title: a new profile "Ann" in slot 1, and stage 1's loading
	 * started (state 2). What the profile should hold for the run can still be set.
	 */
	public static SaveData newProfileLoadsARun() throws Exception {
		Driver.launch();
		Driver.frames(140);
		SaveData profile = GameState.getProfile();
		profile.setSaveSlot(1);
		profile.startNewGame("Ann");
		GameState.selectLevel(1);
		GameState.setState(2);
		return profile;
	}

	/** From the launch into a new player's run: title, Play, slot 1, name, Yes, then Next. */
	static void newPlayerRun(String name) throws Exception {
		newPlayer(name);
		play();
	}

	/** From the launch to the character choice of a new player: title, Play, slot 1, name, Yes. */
	static void newPlayer(String name) throws Exception {
		namePlayer(name, 90); // slot 1
		Driver.tap(100, 120); // Yes: the left side
		Driver.frames(30);
	}

	/** From the launch to the character choice, no side chosen yet: title, Play, the slot at slotY, name, OK. */
	static void namePlayer(String name, int slotY) throws Exception {
		Driver.launch();
		Driver.frames(400);
		Driver.tap(300, 150); // Play
		Driver.frames(40);
		Driver.tap(260, slotY);
		Driver.type(name);
		Driver.dialogButton("positive");
		Driver.frames(60);
	}

	/** Next on the character choice: loading, then the run and its first help panel's OK. */
	static void play() throws Exception {
		Driver.tap(380, 136); // Next: loading
		until(() -> GameState.getState() == 9, 300); // the run's first help panel
		Driver.tap(200, 210); // its OK
		until(() -> GameState.getState() == 5, 60);
	}

	/** What a test checks after each frame of a run. */
	public interface EachFrame {
		void check() throws Exception;
	}

	/** The level-start taps, then strikes as a player would, until the target has landed and the results show (runState 107). */
	public static void strikeToResults(EachFrame eachFrame) throws Exception {
		for (int i = 0; i < 3; i++) {
			Driver.tap(100, 100);
			Driver.frames(5);
		}
		int aimAt = -1;
		for (int i = 0; i < 3000 && MenuGame.runState != 107; i++) {
			Driver.frames(1);
			eachFrame.check();
			if (GameState.getState() == 9) {
				Driver.tap(200, 210); // a help panel's OK
			} else if (MenuGame.runState == 105 && aimAt < 0) {
				aimAt = Driver.frame;
			} else if (MenuGame.runState == 105 && Driver.frame - aimAt == 12) {
				Driver.tap(200, 120); // stops the aim meter: the strike
			} else if (MenuGame.runState == 104 && CharacterBase.getTimer() == 10 && MenuGame.target.getY() > -38) {
				aimAt = -1;
				Driver.tap(200, 120); // the bird stands ready: strike again
			}
		}
		assertTrue(MenuGame.runState == 107);
	}

	/**
	 * Faster than strikeToResults: the target is put down `metres` from its start and the run ends
	 * there as GameTimer ends it (runState 106); the bird walks on to the results.
	 */
	static void landAt(int metres) throws Exception {
		MenuGame.target.setPosition(220f + metres * 10f + 5f, -32f);
		MenuGame.runState = 106;
		until(() -> MenuGame.runState == 107, 300);
	}

	/** The result lines (320 frames after a 24-frame fade), the buttons' fade and the achievement picture are through. */
	static void untilResultButtons() throws Exception {
		Driver.frames(24 + 320 + 33 + 140);
	}

	/** Mean difference of the colour channels of two pixels. */
	public static int distance(int p, int q) {
		return (Math.abs((p >> 16 & 255) - (q >> 16 & 255)) + Math.abs((p >> 8 & 255) - (q >> 8 & 255)) + Math.abs((p & 255) - (q & 255))) / 3;
	}

	/** A private field's value, for what the screens keep to themselves. */
	public static Object field(Object owner, Class<?> type, String name) throws Exception {
		java.lang.reflect.Field f = type.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}

	/** The item panel of the run's results. */
	static MainScreen itemPanel() throws Exception {
		Object results = field(MenuGame.overlays, app.bird.AudioPlayer.class, "results");
		return (MainScreen) field(results, ResultScreen.class, "itemPanel");
	}

	/** The shop button slides the view 400 units right, onto the item panel (runState 108). */
	static void toItemPanel() throws Exception {
		Driver.tap(348, 160);
		until(() -> MenuGame.runState == 108, 5);
		Driver.frames(50);
	}
}
