/*
 * Robolectric tests that a profile written by SaveData comes back the same after the next
 * GameState.initialize. They also check that a save file with changed bytes brings the toast and
 * only zeroed data.
 */
package app.bird;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import app.core.GameState;
import app.core.MainActivity;

import java.io.File;
import java.io.RandomAccessFile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Profiles kept in the encrypted save file across starts. */
@RunWith(RobolectricTestRunner.class)
public class ProfileFileTest {
	private Activity activity;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * Writes one known profile: player "Ada" in slot 2, with 120 money and a best score of 345.
	 * Both tests start from it.
	 */
	private SaveData savedPlayer() {
		GameState.initialize();
		SaveData profile = GameState.getProfile();
		profile.startNewGame("Ada");
		profile.setSaveSlot(2);
		profile.setMoney(120);
		profile.setBestScore(345);
		profile.save();
		return profile;
	}

	@Test
	public void aSavedSlotComesBackUnchangedOnTheNextStart() {
		savedPlayer();
		GameState.initialize();
		SaveData again = GameState.getProfile();
		assertEquals(2, again.getSaveSlot());
		assertEquals("Ada", again.getPlayerName());
		// The level is not set above, so 1 is what startNewGame leaves.
		assertEquals(1, again.getLevel());
		assertEquals(120, again.getMoney());
		assertEquals(345, again.getBestScore());
		// No toast means the file was accepted.
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void anAlteredFileIsRefusedAndLeavesFreshData() throws Exception {
		savedPlayer();
		File file = activity.getFileStreamPath("game_data.bin");
		try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
			// XORs every 16th byte with 0x5A, starting at offset 8 (8, 24, 40 and so on), so
			// changes are spread over the whole file however long it is.
			for (long i = 8; i < raf.length(); i += 16) {
				raf.seek(i);
				int b = raf.read();
				raf.seek(i);
				raf.write(b ^ 0x5A);
			}
		}
		GameState.initialize();
		assertEquals("Invalid Save Data!", ShadowToast.getTextOfLatestToast());
		SaveData fresh = GameState.getProfile();
		// After the refusal, slot 2 loads with level and money 0 instead of the saved 1 and 120.
		fresh.load(2);
		assertEquals(0, fresh.getLevel());
		assertEquals(0, fresh.getMoney());
	}
}
