package app.bird;

import app.core.Assets;
import game.hummingbird.core.SoundPlayer;

/**
 * The music of a run as one channel: switched off, it pauses every track that is playing; switched
 * on again, it resumes just those.
 */
public final class MusicChannel {
    private final SoundPlayer[] tracks = {Assets.levelOneMusic, Assets.levelTwoMusic, Assets.levelThreeMusic, Assets.menuMusic};
    private final boolean[] held = new boolean[tracks.length];

    public final void setActive(boolean active) {
        for (int i = 0; i < tracks.length; i++) {
            if (active) {
                if (held[i]) {
                    tracks[i].resume();
                    held[i] = false;
                }
            } else if (tracks[i].isPlaying()) {
                tracks[i].pause();
                held[i] = true;
            }
        }
    }
}
