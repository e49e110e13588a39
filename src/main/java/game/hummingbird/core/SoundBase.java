package game.hummingbird.core;

/**
 * Common base of music (SoundPlayer, kind 0) and sound effects (Counter, kind 1).
 */
abstract class SoundBase {
	int kind;
}
