/*
 * Holds one player's progress in memory and moves it to and from a Storage loaded from
 * game_data.bin. Slots 1 to 3 live under the groups user1 to user3, and shared values live under
 * system. load copies a slot's keys into the fields and the setters change them. save or
 * saveToSlot writes them back, stores a checksum over all three slots' names and gold, and writes
 * the whole file. save does nothing until load, setSaveSlot or readLastSaveId has put saveSlot in
 * the range 1 to 3. Several getters clamp or normalise values that are kept unclamped in the
 * fields.
 */
package app.bird;

import app.core.GameState;
import app.game.GameScreen;
import game.hummingbird.capture.Geometry;

public final class SaveData {
	/**
	 * Shared by every read and write; loaded once in the constructor and exposed through
	 * getStorage.
	 */
	private Storage storage;
	/**
	 * The slot being played. It is 0 after construction or resetDefaults, which makes save skip
	 * writing.
	 */
	private int saveSlot;
	private int level;
	private int experience;
	private int power;
	private int skill;
	private int luck;

	int charId;

	int equipment;

	private int gold;

	private int lastStage;

	int hitTimes;

	private long playTime;

	private int maxBeat;
	private String userName;
	private String lastBeatUser;
	private String friendNumber;

	/**
	 * The four help flags use -1 for off. The strick and shop setters store only 1 or -1.
	 */
	private int strickHelp;

	private int restrickHelp;

	int itemHelp;

	private int shopHelp;

	/**
	 * Eleven weapon counts, indices 0 to 10, kept under the keys lastNumber_wep0 to
	 * lastNumber_wep10.
	 */
	int[] lastNumbers;

	int lastBeatCharId;

	public SaveData() {
		this.storage = new Storage();
		// The file is read before any field is set, so load and readLastSaveId can query it right
		// away.
		this.storage.load("game_data.bin");
		this.saveSlot = 0;
		this.level = 0;
		this.experience = 0;
		this.power = 0;
		this.skill = 0;
		this.luck = 0;
		this.charId = 0;
		this.equipment = 0;
		this.gold = 0;
		this.lastStage = 0;
		this.hitTimes = 0;
		this.playTime = 0L;
		this.maxBeat = 0;
		this.userName = "DefaultUserNameMaxLength";
		this.lastBeatUser = "DefaultFriendNameMaxLength";
		this.friendNumber = "DefaultFriendPhoneNumber";
		this.strickHelp = -1;
		this.restrickHelp = -1;
		this.itemHelp = -1;
		this.shopHelp = -1;
		this.lastNumbers = new int[11];
		for (int i = 0; i < 11; i++)
			this.lastNumbers[i] = 0;
	}

	/**
	 * Sets the same values as the constructor, but zeroes the existing lastNumbers array in place.
	 * lastBeatCharId and the storage are left as they are.
	 */
	private void resetDefaults() {
		this.saveSlot = 0;
		this.level = 0;
		this.experience = 0;
		this.power = 0;
		this.skill = 0;
		this.luck = 0;
		this.charId = 0;
		this.equipment = 0;
		this.gold = 0;
		this.lastStage = 0;
		this.hitTimes = 0;
		this.playTime = 0L;
		this.maxBeat = 0;
		this.userName = "DefaultUserNameMaxLength";
		this.lastBeatUser = "DefaultFriendNameMaxLength";
		this.friendNumber = "DefaultFriendPhoneNumber";
		this.strickHelp = -1;
		this.restrickHelp = -1;
		this.itemHelp = -1;
		this.shopHelp = -1;
		for (int i = 0; i < 11; i++)
			this.lastNumbers[i] = 0;
	}

	public final void save() {
		// Only slots 1, 2 and 3 are written. A slot of 0 from a reset or an empty load, or -1 from
		// a cleared last-play id, returns here with nothing stored.
		if ((this.saveSlot <= 0) || (this.saveSlot >= 4))
			return;
		// The slot is recorded so readLastSaveId can return to it on a later start.
		this.storage.put("system", "LastPlaySaveID", this.saveSlot);
		this.storage.put("user" + this.saveSlot, "usrName", this.userName);
		this.storage.put("user" + this.saveSlot, "level", this.level);
		this.storage.put("user" + this.saveSlot, "myExp", this.experience);
		this.storage.put("user" + this.saveSlot, "power", this.power);
		this.storage.put("user" + this.saveSlot, "skill", this.skill);
		this.storage.put("user" + this.saveSlot, "luck", this.luck);
		this.storage.put("user" + this.saveSlot, "charID", this.charId);
		this.storage.put("user" + this.saveSlot, "curEquipe", this.equipment);
		this.storage.put("user" + this.saveSlot, "gold", this.gold);
		this.storage.put("user" + this.saveSlot, "hitTimes", this.hitTimes);
		this.storage.put("user" + this.saveSlot, "playTimeSecond", this.playTime);
		// lastStage is not among the keys written; load fills it from GameScreen.currentStage
		// instead.
		this.storage.put("user" + this.saveSlot, "maxBeat", this.maxBeat);
		this.storage.put("user" + this.saveSlot, "lastBeatCharID",
				this.lastBeatCharId);
		this.storage.put("user" + this.saveSlot, "lastBeatUsr", this.lastBeatUser);
		this.storage.put("user" + this.saveSlot, "friendNumber",
				this.friendNumber);
		this.storage
				.put("user" + this.saveSlot, "strick_help", this.strickHelp);
		this.storage.put("user" + this.saveSlot, "restrick_help",
				this.restrickHelp);
		this.storage.put("user" + this.saveSlot, "item_help", this.itemHelp);
		this.storage.put("user" + this.saveSlot, "shop_help", this.shopHelp);

		for (int i = 0; i < 11; i++)
			this.storage.put("user" + this.saveSlot, "lastNumber_wep" + i,
					this.lastNumbers[i]);

		// Run statistics held in GameScreen's static fields go into the separate achievement
		// storage under the KapowAchieve group. The save call at the end is made on this.storage
		// alone.
		GameState.getInstance().achievementStorage.put("KapowAchieve", "MAXCITYDIS", GameScreen.maxCityDistance);
		GameState.getInstance().achievementStorage.put("KapowAchieve", "MAXFORESTDIS", GameScreen.maxForestDistance);
		GameState.getInstance().achievementStorage.put("KapowAchieve", "MAXBEACHDIS", GameScreen.maxBeachDistance);
		GameState.getInstance().achievementStorage.put("KapowAchieve", "MAXBEATIMES", GameScreen.maxBeatTimes);
		GameState.getInstance().achievementStorage.put("KapowAchieve", "MISSLEUSED", GameScreen.missileUsed);
		GameState.getInstance().achievementStorage.put("KapowAchieve", "RBIRDHIT", GameScreen.redBirdHits);
		GameState.getInstance().achievementStorage.put("KapowAchieve", "THUNDERUSED", GameScreen.thunderUsed);
		GameState.getInstance().achievementStorage.put("KapowAchieve", "FREEZEDTIMES", GameScreen.freezedTimes);
		GameState.getInstance().achievementStorage.put("KapowAchieve", "EXPLODEDTIMES", GameScreen.explodedTimes);
		GameState.getInstance().achievementStorage.put("KapowAchieve", "MMSENDTIMES", GameScreen.mmSendTimes);
		GameState.getInstance().achievementStorage.put("KapowAchieve", "MAXGOLD", GameScreen.maxGold);

		// Taken after the slot's keys are put, so it covers the new values. The input is the names
		// and gold of slots 1 to 3 joined by single spaces, e.g. "name1 120 name2 0 name3 45",
		// passed to Storage.checksum.
		this.storage.put(
				"system",
				"checksum",
				Storage.checksum(this.storage.getString("user1", "usrName") + " "
						+ this.storage.getInt("user1", "gold") + " "
						+ this.storage.getString("user2", "usrName") + " "
						+ this.storage.getInt("user2", "gold") + " "
						+ this.storage.getString("user3", "usrName") + " "
						+ this.storage.getInt("user3", "gold")));

		// Written last, so the file holds the slot data, the last-play id and the checksum
		// together.
		this.storage.save("game_data.bin");
	}

	public final void load(int slot) {
		// A level of 0 or less marks an empty slot. The fields go back to defaults, saveSlot stays
		// 0, and the slot argument is not kept.
		if (this.storage.readInt("user" + slot, "level") <= 0) {
			resetDefaults();
			return;
		}
		this.saveSlot = slot;
		// The id is put into storage here; the file itself is written by save or saveToSlot, not
		// by load.
		this.storage.put("system", "LastPlaySaveID", this.saveSlot);
		this.userName = this.storage.getString("user" + slot, "usrName");
		this.level = this.storage.readInt("user" + slot, "level");
		this.experience = this.storage.getInt("user" + slot, "myExp");
		this.power = this.storage.getInt("user" + slot, "power");
		this.skill = this.storage.getInt("user" + slot, "skill");
		this.luck = this.storage.getInt("user" + slot, "luck");
		this.charId = this.storage.getInt("user" + slot, "charID");
		this.equipment = this.storage.getInt("user" + slot, "curEquipe");
		this.gold = this.storage.getInt("user" + slot, "gold");
		// lastStage comes from GameScreen's current stage, not from the slot.
		this.lastStage = GameScreen.currentStage;
		this.hitTimes = this.storage.getInt("user" + slot, "hitTimes");
		this.playTime = this.storage.getLong("user" + slot, "playTimeSecond");
		this.maxBeat = this.storage.getInt("user" + slot, "maxBeat");
		this.lastBeatCharId = this.storage.getInt("user" + slot, "lastBeatCharID");
		this.lastBeatUser = this.storage.getString("user" + slot, "lastBeatUsr");
		this.friendNumber = this.storage.getString("user" + slot, "friendNumber");
		this.strickHelp = this.storage.getInt("user" + slot, "strick_help");
		this.restrickHelp = this.storage.getInt("user" + slot, "restrick_help");
		this.itemHelp = this.storage.getInt("user" + slot, "item_help");
		this.shopHelp = this.storage.getInt("user" + slot, "shop_help");
		for (int i = 0; i < 11; i++)
			this.lastNumbers[i] = this.storage.getInt("user" + slot, "lastNumber_wep"
					+ i);
	}

	public final void setPlayTime(long time) {
		this.playTime = time;
	}

	public final void addPlayTime(long seconds) {
		this.playTime += seconds;
	}

	/** A weapon bought in the shop goes into the slot's record with its count. */
	public final void unlockWeapon(int index) {
		// Puts the current count for index into the active slot's group without writing the file.
		// index must be 0 to 10, and with saveSlot 0 the key goes to group user0.
		this.storage.put("user" + this.saveSlot, "lastNumber_wep" + index, this.lastNumbers[index]);
	}

	public final void copyFrom(SaveData data) {
		// Copies every field of data except lastStage, which again comes from
		// GameScreen.currentStage. The weapon counts are copied element by element, so the two
		// objects keep separate arrays, and storage stays this object's own.
		this.saveSlot = data.saveSlot;
		this.userName = data.userName;
		this.level = data.level;
		this.experience = data.experience;
		this.power = data.power;
		this.skill = data.skill;
		this.luck = data.luck;
		this.charId = data.charId;
		this.equipment = data.equipment;
		this.gold = data.gold;
		this.lastStage = GameScreen.currentStage;
		this.hitTimes = data.hitTimes;
		this.playTime = data.playTime;
		this.maxBeat = data.maxBeat;
		this.lastBeatCharId = data.lastBeatCharId;
		this.lastBeatUser = data.lastBeatUser;
		this.friendNumber = data.friendNumber;
		this.strickHelp = data.strickHelp;
		this.restrickHelp = data.restrickHelp;
		this.itemHelp = data.itemHelp;
		this.shopHelp = data.shopHelp;
		for (int i = 0; i < 11; i++)
			this.lastNumbers[i] = data.lastNumbers[i];
	}

	public final void startNewGame(String name) {
		// Sets the starting stats without touching saveSlot, so a slot must be chosen before save
		// writes anything.
		this.userName = name;
		this.level = 1;
		this.experience = 0;
		this.power = 5;
		this.skill = 1;
		this.luck = 0;
		this.charId = 1;
		this.equipment = 0;
		this.gold = 0;
		this.lastStage = 0;
		this.hitTimes = 0;
		this.playTime = 0L;
		this.maxBeat = 0;
		this.lastBeatCharId = 1;
		this.lastBeatUser = "Bill";
		this.friendNumber = "";
		this.strickHelp = -1;
		this.restrickHelp = -1;
		this.itemHelp = -1;
		this.shopHelp = -1;
		for (int i = 0; i < 11; i++)
			this.lastNumbers[i] = 0;
		this.lastNumbers[0] = '\uFFFF';
	}

	public final int readLastSaveId() {
		// Can read -1 after saveToSlot has cleared every slot; save then refuses to write until a
		// valid slot is set.
		this.saveSlot = this.storage.readInt("system", "LastPlaySaveID");
		return this.saveSlot;
	}

	public final void setLastBeatUser(String name) {
		this.lastBeatUser = name;
	}

	public final void saveToSlot(int slot) {
		// Resetting first means the slot receives default values, level 0 among them, so load will
		// later treat it as empty. The in-memory reset happens even when slot is out of range.
		resetDefaults();
		if ((slot <= 0) || (slot >= 4))
			return;
		this.storage.put("user" + slot, "usrName", this.userName);
		this.storage.put("user" + slot, "level", this.level);
		this.storage.put("user" + slot, "myExp", this.experience);
		this.storage.put("user" + slot, "power", this.power);
		this.storage.put("user" + slot, "skill", this.skill);
		this.storage.put("user" + slot, "luck", this.luck);
		this.storage.put("user" + slot, "charID", this.charId);
		this.storage.put("user" + slot, "curEquipe", this.equipment);
		this.storage.put("user" + slot, "gold", this.gold);
		this.storage.put("user" + slot, "hitTimes", this.hitTimes);
		this.storage.put("user" + slot, "playTimeSecond", this.playTime);
		this.storage.put("user" + slot, "maxBeat", this.maxBeat);
		this.storage.put("user" + slot, "lastBeatCharID", this.lastBeatCharId);
		this.storage.put("user" + slot, "lastBeatUsr", this.lastBeatUser);
		this.storage.put("user" + slot, "friendNumber", this.friendNumber);
		this.storage.put("user" + slot, "strick_help", this.strickHelp);
		this.storage.put("user" + slot, "restrick_help", this.restrickHelp);
		this.storage.put("user" + slot, "item_help", this.itemHelp);
		this.storage.put("user" + slot, "shop_help", this.shopHelp);

		for (int i = 0; i < 11; i++)
			this.storage.put("user" + slot, "lastNumber_wep" + i, this.lastNumbers[i]);
		// When no slot still has a level above 0, the last-play id becomes -1.
		if ((this.storage.getInt("user1", "level") <= 0)
				&& (this.storage.getInt("user2", "level") <= 0)
				&& (this.storage.getInt("user3", "level") <= 0))
			this.storage.put("system", "LastPlaySaveID", -1);

		this.storage.put(
				"system",
				"checksum",
				Storage.checksum(this.storage.getString("user1", "usrName") + " "
						+ this.storage.getInt("user1", "gold") + " "
						+ this.storage.getString("user2", "usrName") + " "
						+ this.storage.getInt("user2", "gold") + " "
						+ this.storage.getString("user3", "usrName") + " "
						+ this.storage.getInt("user3", "gold")));

		this.storage.save("game_data.bin");
	}

	public final void setFriendNumber(String phone) {
		// Example: "(12) 34-5" becomes "12345". Every other character is dropped, and a null phone
		// throws NullPointerException.
		char[] chars = phone.toCharArray();
		String digits = "";
		// keep only the digits '0'..'9'
		for (int i = 0; i < chars.length; i++)
			if ((chars[i] > '/') && (chars[i] < ':'))
				digits = digits + chars[i];
		this.friendNumber = digits;
	}

	public final int getCharacter() {
		return this.charId;
	}

	public final void setCharacter(int id) {
		this.charId = id;
	}

	public final int getLastBeatCharId() {
		return this.lastBeatCharId;
	}

	public final void setLastBeatCharId(int id) {
		this.lastBeatCharId = id;
	}

	public final int getSaveSlot() {
		return this.saveSlot;
	}

	public final void setSaveSlot(int slot) {
		this.saveSlot = slot;
	}

	public final String getPlayerName() {
		// Trims the stored name itself, not just the result. The limit is 18 characters when
		// Geometry.isLatin1 accepts the name and 9 otherwise, so a 20-character accepted name is
		// cut to its first 18.
		if (Geometry.isLatin1(this.userName)) {
			if (this.userName.length() > 18)
				this.userName = this.userName.subSequence(0, 18).toString();
		} else if (this.userName.length() > 9)
			this.userName = this.userName.subSequence(0, 9).toString();

		return this.userName;
	}

	public final void setLevel(int lvl) {
		this.level = lvl;
	}

	public final int getLevel() {
		// Clamped on read only: a stored level of 12 reads as 10, but 12 is what save writes.
		return this.level > 10 ? 10 : this.level;
	}

	public final void setExperience(int e) {
		this.experience = e;
	}

	public final int getRank() {
		return this.experience;
	}

	public final void setLastStage(int stage) {
		this.lastStage = stage;
	}

	public final int getLastStage() {
		return this.lastStage;
	}

	public final void setMoney(int g) {
		this.gold = g;
	}

	public final int getMoney() {
		// Gold above 9999 reads as 9999, while the raw value is still what save writes.
		return this.gold > 9999 ? 9999 : this.gold;
	}

	public final void setPower(int p) {
		this.power = p;
	}

	public final void setLuck(int l) {
		this.luck = l;
	}

	public final int[] getWeaponCounts() {
		// Returns the live array, so a caller's changes are exactly what save, saveToSlot and
		// unlockWeapon write.
		return this.lastNumbers;
	}

	public final int getPower() {
		// Power, skill and luck each read as at most 16.
		return this.power > 16 ? 16 : this.power;
	}

	public final void setSkill(int s) {
		this.skill = s;
	}

	public final int getLuck() {
		return this.luck > 16 ? 16 : this.luck;
	}

	public final void setStrickHelp(int help) {
		// Any positive value becomes 1; zero and negatives become -1.
		if (help > 0)
			this.strickHelp = 1;
		else
			this.strickHelp = -1;
	}

	public final int getSkill() {
		return this.skill > 16 ? 16 : this.skill;
	}

	public final void setRestrickHelp(int help) {
		// Stored as given, unlike the strick, shop and item setters.
		this.restrickHelp = help;
	}

	public final int getStrickHelp() {
		// Normalised to 1 or -1 on read, even if load brought in some other value.
		return this.strickHelp > 0 ? 1 : -1;
	}

	public final void setShopHelp(int help) {
		if (help > 0)
			this.shopHelp = 1;
		else
			this.shopHelp = -1;
	}

	public final int getRestrickHelp() {
		return this.restrickHelp;
	}

	public final void setItemHelp(int help) {
		// Positive values become 1, but zero and negatives are kept as given, and getItemHelp
		// returns them unchanged.
		if (help > 0)
			this.itemHelp = 1;
		else
			this.itemHelp = help;
	}

	public final int getShopHelp() {
		return this.shopHelp > 0 ? 1 : -1;
	}

	public final void setEquippedWeapon(int id) {
		this.equipment = id;
	}

	public final int getItemHelp() {
		return this.itemHelp;
	}

	public final void setBestScore(int beat) {
		this.maxBeat = beat;
	}

	public final String getTargetName() {
		// Same truncation as getPlayerName, applied to the last beaten user's name and stored
		// back.
		if (Geometry.isLatin1(this.lastBeatUser)) {
			if (this.lastBeatUser.length() > 18)
				this.lastBeatUser = this.lastBeatUser.subSequence(0, 18)
						.toString();
		} else if (this.lastBeatUser.length() > 9)
			this.lastBeatUser = this.lastBeatUser.subSequence(0, 9).toString();
		return this.lastBeatUser;
	}

	public final String getFriendNumber() {
		return this.friendNumber;
	}

	public final int getEquippedWeapon() {
		return this.equipment;
	}

	public final int getHitCount() {
		return this.hitTimes;
	}

	public final int getBestScore() {
		return this.maxBeat;
	}

	public final long getPlayTime() {
		return this.playTime;
	}

	public final Storage getStorage() {
		// The same Storage object used for saving, so changes made through it are written by the
		// next save or saveToSlot.
		return this.storage;
	}
}
