package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import game.hummingbird.core.Driver;
import game.hummingbird.core.RenderContext;

import java.lang.reflect.Field;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The launcher starts the engine, the boot intro plays and the title menu appears. */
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
		// The wait before the title's art loads is drawn at phase 135; this seed draws near 0, the
		// shortest wait.
		Driver.frames(35);
		assertEquals(135, IntroScene.getPhase());
		Field random = RenderContext.class.getDeclaredField("random");
		random.setAccessible(true);
		((Random) random.get(null)).setSeed(109703);
		Driver.frames(165);
		assertEquals(3, GameState.getState());
		Driver.frames(200);
		assertEquals(3, GameState.getState());
	}
}
