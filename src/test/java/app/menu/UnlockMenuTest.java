package app.menu;

import static org.junit.Assert.assertEquals;

import app.bird.CharacterBase;
import app.bird.SaveData;
import app.core.GameState;
import app.core.MenuGame;
import game.hummingbird.core.Driver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A new player's first run opens the first-strike help panel (state 9) once, and the
 * strike help when the bird first stands ready by the target.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class UnlockMenuTest {

	@Test
	public void theStrikeHelpPanelsShowOnceAndHoldTheRunUntilOk() throws Exception {
		SaveData profile = RunSteps.newProfileLoadsARun();
		RunSteps.until(() -> GameState.getState() != 2, 100);
		// The run's first update opens the panel; the profile has not seen it yet.
		Driver.frames(30);
		assertEquals(9, GameState.getState());
		assertEquals(-1, profile.getStrickHelp());
		// Taps beside its OK button do not reach the run.
		Driver.tap(100, 100);
		Driver.frames(5);
		assertEquals(9, GameState.getState());
		assertEquals(100, MenuGame.runState);
		// OK closes it after its fade and marks it seen.
		Driver.tap(200, 210);
		Driver.frames(30);
		assertEquals(5, GameState.getState());
		assertEquals(1, profile.getStrickHelp());
		// It does not open again, and the run takes taps again.
		Driver.frames(30);
		assertEquals(5, GameState.getState());
		Driver.tap(100, 100);
		assertEquals(101, MenuGame.runState);

		Driver.frames(5);
		Driver.tap(100, 100);
		Driver.frames(5);
		Driver.tap(100, 100);
		RunSteps.until(() -> GameState.getState() == 9, 200);
		assertEquals(10, CharacterBase.getTimer());
		assertEquals(104, MenuGame.runState);
		Driver.tap(200, 210);
		Driver.frames(30);
		assertEquals(1, profile.getRestrickHelp());
	}
}
