package app.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import app.bird.GameTimer;
import app.bird.SaveData;
import app.bird.ScoreCalc;
import app.core.GameState;
import app.core.MenuGame;
import app.game.GameScreen;
import game.hummingbird.core.Driver;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The results after a landing: record, coins and play time saved, share to a friend, back to the title. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ResultScreenTest {

	@Test
	public void theResultsKeepTheRecordAndCoinsAndShareWithAFriend() throws Exception {
		RunSteps.newPlayerRun("Bea");
		SaveData profile = GameState.getProfile();
		RunSteps.strikeToResults(() -> {
		});
		int metres = GameTimer.toMeters(MenuGame.target.getX() - 220f);
		int coins = profile.getMoney() + ScoreCalc.stars / 10 + 1;
		assertTrue(metres > 0);

		// The best-score line comes 60 frames after the fade-in; this distance beats the best.
		Driver.frames(60);
		assertEquals(0, profile.getBestScore());
		Driver.frames(40);
		assertEquals(metres, profile.getBestScore());

		// At frame 320 the coins have been counted up, play time is added and the profile is saved.
		Driver.frames(260);
		assertEquals(coins, profile.getMoney());
		SaveData saved = new SaveData();
		saved.load(1);
		assertEquals(coins, saved.getMoney());
		assertEquals(metres, saved.getBestScore());
		assertTrue(saved.getPlayTime() > 0);

		RunSteps.untilResultButtons();
		Driver.contacts.add("Cleo", "5551234");
		int sends = GameScreen.mmSendTimes;
		int shared = Driver.intents.size();
		Driver.tap(276, 216); // share to a friend
		Driver.pick(0);
		Driver.dialogButton("neutral"); // OK
		Driver.frames(3);
		Intent send = Driver.intents.get(shared);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("5551234", send.getStringExtra("address"));
		String name = ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment();
		assertTrue(new File(Environment.getExternalStorageDirectory(), "ExampleStudio/BTFLY/" + name).isFile());
		assertEquals(sends + 1, GameScreen.mmSendTimes);

		Driver.tap(355, 216); // the rank button
		Driver.dialogButton("positive"); // Back To Menu ? Yes
		assertEquals(8, GameState.getState());
	}
}
