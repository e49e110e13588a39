package app.menu;

import app.bird.ScoreCalc;
import app.core.Assets;

/**
 * Result line: Planes used this run (ScoreCalc.planeUses).
 */
public final class CoinSlide extends CountSlide {

    public CoinSlide() {
        super(Assets.planeTexture);
    }

    @Override
    final int count() {
        return ScoreCalc.planeUses;
    }
}
