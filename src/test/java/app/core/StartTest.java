package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import game.hummingbird.core.Driver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 1: the launcher starts the engine, the boot intro plays and the title menu appears. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class StartTest {

	@Test
	public void theBootIntroLeadsToTheTitleMenu() throws Exception {
		Driver.launch();
		assertEquals(1, GameState.getState());
		Driver.frames(100);
		assertEquals(1, GameState.getState());
		// The logo is up by now: the screen is no longer one colour.
		assertNotEquals(Driver.gl.pixels[0], Driver.gl.pixels[240 * 800 + 400]);
		Driver.frames(200);
		assertEquals(3, GameState.getState());
		Driver.frames(200);
		assertEquals(3, GameState.getState());
	}
}
