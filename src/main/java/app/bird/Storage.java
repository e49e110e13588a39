package app.bird;

import java.util.zip.CRC32;

import game.hummingbird.core.SaveData;

/**
 * The encrypted file of the three profiles. A file is accepted only when its stored checksum
 * matches the names and gold of the three slots.
 */
public final class Storage extends SaveData {

	public static int checksum(String text) {
		CRC32 crc = new CRC32();
		crc.update(text.getBytes());
		return (int) crc.getValue();
	}

	@Override
	public final boolean isSaveable() {
		return getInt("system", "checksum") == checksum(getString("user1", "usrName") + " "
				+ getInt("user1", "gold") + " "
				+ getString("user2", "usrName") + " "
				+ getInt("user2", "gold") + " "
				+ getString("user3", "usrName") + " "
				+ getInt("user3", "gold"));
	}
}
