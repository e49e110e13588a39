package app.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import app.core.GameState;
import app.core.MenuGame;
import com.flurry.android.FlurryAgent;
import game.hummingbird.core.Driver;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The pause menu over a run: share a screenshot, the back-to-menu dialog, resume, restart. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class PauseMenuTest {

	private static int changed(int[] a, int[] b) {
		int n = 0;
		for (int i = 0; i < a.length; i++) {
			n += a[i] != b[i] ? 1 : 0;
		}
		return n;
	}

	@Test
	public void thePauseMenuSharesResumesRestartsAndGoesBackToTheTitle() throws Exception {
		RunSteps.newPlayerRun("Ann");
		Driver.tap(100, 100); // the first level-start tap
		assertEquals(101, MenuGame.runState);
		Driver.frames(10);
		int[] game = Driver.gl.pixels.clone();

		Driver.tap(18, 18); // the pause button
		assertEquals(6, GameState.getState());
		Driver.frames(30);
		// The menu has faded in over the run: its backdrop dims the whole screen.
		assertTrue(changed(game, Driver.gl.pixels) > game.length / 2);
		int shareButton = Driver.gl.pixels[280 * 800 + 396];

		int shared = Driver.intents.size();
		Driver.tap(198, 140); // Share
		Intent send = Driver.intents.get(shared);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/jpeg", send.getType());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("#KAPOW# Ann hit "));
		String name = ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment();
		assertTrue(name.matches("tempPause[1-9]\\.jpg"));
		assertEquals("PauseShare", FlurryAgent.events.get(FlurryAgent.events.size() - 1).getKey());
		// The picture is the game without the menu: where the Share button is, it shows the run.
		Bitmap shot = BitmapFactory.decodeFile(new File(Environment.getExternalStorageDirectory(), "ExampleStudio/BTFLY/" + name).getPath());
		assertEquals(800, shot.getWidth());
		int there = shot.getPixel(396, 280);
		assertTrue(RunSteps.distance(there, game[280 * 800 + 396]) < 24);
		assertTrue(RunSteps.distance(there, shareButton) > 48);

		Driver.tap(254, 140); // Menu
		Driver.dialogButton("negative"); // No: the pause menu stays
		Driver.frames(5);
		assertEquals(6, GameState.getState());

		Driver.back(); // Resume: the menu fades out and the run goes on where it stood
		Driver.frames(30);
		assertEquals(5, GameState.getState());
		assertEquals(101, MenuGame.runState);

		Driver.tap(18, 18);
		Driver.frames(30);
		Driver.tap(142, 140); // Restart
		assertEquals(100, MenuGame.runState);
		Driver.frames(30);
		assertEquals(5, GameState.getState());

		Driver.tap(18, 18);
		Driver.frames(30);
		Driver.tap(254, 140); // Menu
		Driver.dialogButton("positive"); // Yes: the title
		assertEquals(8, GameState.getState());
	}
}
