package app.menu;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import app.bird.SaveData;
import app.core.GameState;
import game.ablazedream.R;
import game.hummingbird.core.Driver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** A saved player's stage select: Lv4 locked at level 1, a friend from the contacts, Lv1 loads. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class StageSelectScreenTest {

	@Test
	public void aSavedPlayerPicksAFriendAndLoadsLv1() throws Exception {
		Driver.launch();
		Driver.frames(400);
		// The profile a new player makes in slot 1 (level 1), saved.
		SaveData profile = GameState.getProfile();
		profile.setSaveSlot(1);
		profile.startNewGame("Alice");
		profile.save();
		Driver.contacts.add("Bob Stone", "5550101");
		Driver.contacts.add("Carol King", "5550202");

		Driver.tap(300, 200); // Load
		Driver.frames(40);
		Driver.tap(260, 90); // slot 1
		Driver.frames(60);

		Driver.tap(200, 128); // Lv4, locked at level 1
		Driver.frames(5);
		assertEquals(3, GameState.getState());

		Driver.tap(365, 222); // the friend picker
		ListView rows = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.ListView01);
		assertEquals(2, rows.getCount());
		Driver.type("car");
		assertEquals(1, rows.getCount());
		Driver.pick(0);
		Driver.dialogButton("neutral");
		Driver.frames(60);
		assertEquals("Carol King", GameState.getProfile().getTargetName());

		Driver.tap(18, 222); // back from the friend's panel
		Driver.frames(60);
		Driver.tap(85, 128); // Lv1
		assertEquals(2, GameState.getState());
		assertEquals(1, GameState.getStage());
	}
}
