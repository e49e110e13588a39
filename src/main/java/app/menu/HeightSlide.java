package app.menu;

import app.bird.ScoreCalc;
import app.core.Assets;

/**
 * Result line: Stars of this run (ScoreCalc.stars).
 */
public final class HeightSlide extends CountSlide {

    public HeightSlide() {
        super(Assets.cloverTexture);
    }

    @Override
    final int count() {
        return ScoreCalc.stars;
    }
}
