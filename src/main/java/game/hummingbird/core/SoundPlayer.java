/*
 * Wraps a MediaPlayer as a looping sound of kind 0, where Counter uses kind 1.
 */
package game.hummingbird.core;

import android.media.MediaPlayer;

public final class SoundPlayer extends SoundBase {
	
	private MediaPlayer player;
	private float volume=1.0f;
	
	SoundPlayer(MediaPlayer player, float volume) {
		this.player=player;
		this.volume=volume;
		this.kind=0;
	}
		
	public final void play() {
		// Every play call turns looping on, and it seeks to the start only when the player is not
		// already playing, so a repeated call does not restart the track.
		if (true!=player.isLooping()) {
			player.setLooping(true);
		}
		if (!player.isPlaying()) {
			player.seekTo(0);
			player.start();
		}
	}
	
	public final void setVolume(final float volume) {

		float newVolume;
		newVolume=volume;
		// The volume is clamped to the range 0 to 1 (1.5 becomes 1.0, -0.2 becomes 0) and applied
		// to both channels.
		if (newVolume<0.0f) {
			newVolume=0.0f;
		}
		if (newVolume>1.0f) {
			newVolume=1.0f;
		}
		this.volume=newVolume;
		player.setVolume(this.volume,this.volume);
	}
	
	public final void pause() {
		if (player.isPlaying()) player.pause();
	}
	
	public final void pauseIfPlaying() {
		if (player.isPlaying()) player.pause();
	}
	
	public final void resume() {
		if (!player.isPlaying()) player.start();
	}
	
	public final boolean isPlaying() {
		return player.isPlaying();
	}
	
	final MediaPlayer getPlayer() {
		return player;
	}
}
