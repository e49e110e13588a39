/*
 * Shows a result line that fades in a money bonus and then counts the player's money up to the new
 * total, storing it in the profile when done. show computes the bonus from ScoreCalc.stars, the
 * capped target and the per-frame step. update fades the line in and counts, draw prints both
 * numbers at the popup's alpha, and reset clears everything for reuse.
 */
package app.menu;

import app.bird.ScoreCalc;
import app.core.Assets;
import app.core.GameState;
import app.stats.Records;
import game.hummingbird.capture.TextRenderer;

public final class ScorePopup extends PopupBase {
    private TextRenderer font;
    private StringBuilder bonusText;
    private StringBuilder scoreText;
    private float bonus;
    private float score;
    private float targetScore;
    private float scoreStep;
    private boolean maxReached;
    private boolean scoreSaved;

    public ScorePopup() {
        init();
        this.font = Assets.font;
        this.bonusText = new StringBuilder("00000");
        this.scoreText = new StringBuilder("00000");
        this.bonus = 0.0f;
        this.score = 0.0f;
        this.targetScore = 0.0f;
        this.scoreStep = 0.0f;
        this.alpha = 0;
        this.maxReached = false;
        this.scoreSaved = false;
        this.hidden = true;
    }

    @Override
    public final void show(float posX, float posY, int delay) {
        reset();
        // The bonus is one tenth of ScoreCalc.stars plus one, spread over delay frames. With a
        // bonus of 3, money of 100 and a delay of 40, the step is 0.075 and the target 103.
        this.bonus = (ScoreCalc.stars / 10) + 1;
        this.scoreStep = this.bonus / delay;
        this.score = GameState.getProfile().getMoney();
        this.targetScore = this.bonus + this.score;
        // The cap is applied before the record check and the save, so neither can exceed 9999.
        if (this.targetScore > 9999.0f) {
            this.targetScore = 9999.0f;
        }
        if (Records.maxMoney < this.targetScore) {
            Records.maxMoney = (int) this.targetScore;
        }
        this.hidden = false;
        setPosition(posX, posY);
    }

    @Override
    public final void update() {
        if (!this.hidden) {
            // Alpha climbs by 8 per frame; on the first frame it is no longer below 255 it is
            // clamped to 255 and counting starts.
            if (this.alpha < 255) {
                this.alpha = (int) (this.alpha + 8.666667f);
            } else if (!this.maxReached) {
                this.maxReached = true;
                this.alpha = 255;
            }
            // Count the score up once fully faded in, then store the final value once.
            if (this.maxReached && this.alpha == 255) {
                if (this.score < this.targetScore) {
                    this.score += this.scoreStep;
                } else if (!this.scoreSaved) {
                    this.score = this.targetScore;
                    GameState.getProfile().setMoney((int) this.targetScore);
                    this.scoreSaved = true;
                }
                this.bonusText.setLength(0);
                this.bonusText.append("+");
                this.bonusText.append((int) this.bonus);
                this.scoreText.setLength(0);
                this.scoreText.append((int) this.score);
            }
        }
    }

    @Override
    public final void draw() {
        if (!this.hidden) {
            this.font.setScale(0.32f);
            this.font.setSpacing(-25.0f);
            this.font.drawBuilderColored(this.posX, this.posY, this.bonusText, this.alpha);
            this.font.drawBuilderColored(this.posX + 105.0f, this.posY, this.scoreText, this.alpha);
        }
    }

    @Override
    public final void reset() {
        init();
        this.bonusText.setLength(0);
        this.bonusText.append(0);
        this.scoreText.setLength(0);
        this.scoreText.append(0);
        this.bonus = 0.0f;
        this.score = 0.0f;
        this.targetScore = 0.0f;
        this.scoreStep = 0.0f;
        this.alpha = 0;
        this.maxReached = false;
        this.scoreSaved = false;
    }
}
