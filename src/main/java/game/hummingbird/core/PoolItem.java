/*
 * A slot pairing a Counter with an active flag and a volume; the static pool array and count are
 * shared by all slots.
 */
package game.hummingbird.core;

final class PoolItem {
	
	static PoolItem[] pool=null;
	static int poolCount=0;
	public Counter sound;
	public boolean active;
	public float volume;
}
