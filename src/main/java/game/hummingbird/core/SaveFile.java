/*
 * A Serializable holder of a name and an untyped entry list; the three-argument constructor chains
 * to this() so the list exists before it adds one SaveEntry.
 */
package game.hummingbird.core;

import java.io.Serializable;
import java.util.ArrayList;

final class SaveFile implements Serializable {
	
	public ArrayList entries;
	public String name;
	
	public SaveFile() {
		this.entries=new ArrayList();
	}
	
	public SaveFile(String gameName, String key, String value) {
		this();
		this.name=gameName;
		entries.add(new SaveEntry(key,value));
	}
}
