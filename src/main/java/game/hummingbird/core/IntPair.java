/*
 * A mutable holder of two public ints, with no behaviour.
 */
package game.hummingbird.core;

final class IntPair {
	
	public int first;
	public int second;
}
