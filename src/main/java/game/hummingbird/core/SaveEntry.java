/*
 * A Serializable name and value pair; the two-argument constructor stores key as name and leaves
 * settings null.
 */
package game.hummingbird.core;

import java.io.Serializable;

final class SaveEntry implements Serializable{
	
	public String name;
	public String value;
	private GameSettings settings;
	
	public SaveEntry() {
	}
	
	public SaveEntry(String key, String value) {
		this.name=key;
		this.settings=null;
		this.value=value;
	}
}
