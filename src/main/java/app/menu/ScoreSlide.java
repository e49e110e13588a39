package app.menu;

import app.bird.ScoreCalc;
import app.core.Assets;

/**
 * Result line: Rockets used this run (ScoreCalc.rocketUses).
 */
public final class ScoreSlide extends CountSlide {

    public ScoreSlide() {
        super(Assets.rocketTexture);
    }

    @Override
    final int count() {
        return ScoreCalc.rocketUses;
    }
}
