/*
 * A SoundBase subtype tagged with kind 1 that carries a sound id.
 */
package game.hummingbird.core;

public final class Counter extends SoundBase {
	int soundId;
	
	Counter() {
		this.kind=1;
	}
}
