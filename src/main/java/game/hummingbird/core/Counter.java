package game.hummingbird.core;

public final class Counter extends SoundBase {
	int count;
	
	Counter() {
		this.kind=1;
	}
}
