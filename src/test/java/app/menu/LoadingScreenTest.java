package app.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.bird.SaveData;
import app.core.Assets;
import app.core.GameState;
import app.core.MenuGame;
import game.hummingbird.core.Driver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The stage loads on a worker behind a tip and the spinner, then its music starts in state 5. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class LoadingScreenTest {

	/** Pixels of the 800x480 frame in the box that are not the black of the loading screen. */
	private static int lit(int x0, int y0, int x1, int y1) {
		int n = 0;
		for (int y = y0; y < y1; y++)
			for (int x = x0; x < x1; x++)
				if ((Driver.gl.pixels[y * 800 + x] & 0xFFFFFF) != 0) n++;
		return n;
	}

	@Test
	public void aStageLoadsBehindATipAndTheSpinnerThenItsMusicPlays() throws Exception {
		Driver.launch();
		Driver.frames(140);
		assertEquals(3, GameState.getState());
		// A new player in slot 1 who picked character 1, as the title menu makes one; Next loads.
		SaveData profile = GameState.getProfile();
		profile.setSaveSlot(1);
		profile.startNewGame("Ann");
		profile.setCharacter(1);
		GameState.setState(2);
		Driver.frames(35);
		assertEquals(2, GameState.getState());
		// The tip (left, upper middle) and the spinner (right of the logo, left of "LOADING...").
		assertTrue(lit(80, 130, 700, 230) > 500);
		assertTrue(lit(516, 386, 596, 466) > 2000);
		assertFalse(Assets.levelOneMusic.isPlaying());
		while (GameState.getState() == 2 && Driver.frame < 240) {
			Driver.frames(1);
		}
		// The worker has set the run up, and the stage's music has taken over from the menu's.
		assertEquals(5, GameState.getState());
		assertEquals(100, MenuGame.runState);
		assertTrue(Assets.levelOneMusic.isPlaying());
		assertFalse(Assets.menuMusic.isPlaying());
	}
}
