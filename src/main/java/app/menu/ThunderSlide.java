package app.menu;

import app.bird.ScoreCalc;
import app.core.Assets;

/**
 * Result line: Bonus of this run (ScoreCalc.bonus).
 */
public final class ThunderSlide extends CountSlide {

    public ThunderSlide() {
        super(Assets.gumTexture);
    }

    @Override
    final int count() {
        return ScoreCalc.bonus;
    }
}
