package app.menu;

import static org.junit.Assert.assertEquals;

import app.core.GameState;
import game.hummingbird.core.Driver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The character choice, "And who will be <name>?": Next waits for a side, then loads. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class IntroSceneTest {

	@Test
	public void nextLoadsOnlyOnceASideIsChosen() throws Exception {
		RunSteps.namePlayer("Alice", 90); // slot 1
		assertEquals("Alice", GameState.getProfile().getPlayerName());

		Driver.tap(380, 136); // Next, no side yet
		Driver.frames(5);
		assertEquals(3, GameState.getState());

		Driver.tap(300, 120); // No: the right side (a new profile starts with character 1)
		Driver.frames(30);
		assertEquals(2, GameState.getProfile().getCharacter());
		Driver.tap(380, 136); // Next
		assertEquals(2, GameState.getState());
	}
}
