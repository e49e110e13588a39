package app.menu;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import app.bird.SaveData;
import app.core.Assets;
import app.core.GameState;
import game.hummingbird.Display;
import game.hummingbird.capture.Button;
import game.hummingbird.capture.Sprite;
import game.hummingbird.capture.TextRenderer;
import game.hummingbird.core.RenderContext;
import game.hummingbird.core.Resource;

/**
 * Title menu. Play starts a new profile: the player picks one of the three save slots, types a
 * name and then picks the character on the character-choice slide. Load picks a saved profile and
 * slides in the stage select. The slides sit below the title at y -240, where the camera moves;
 * each page is drawn 400 units left of the slide that covers it, so the two move together.
 */
public final class MenuScreen {
    private static final int TITLE = 0;
    private static final int NEW_GAME = 1;
    private static final int LOAD_GAME = 2;
    private static final int CHARACTER = 3;
    private static final int STAGES = 4;

    private Sprite openPage;
    private Sprite ray;
    private Sprite title;
    private Sprite flyMan;
    private Sprite whoYou;
    private Sprite newGame;
    private Sprite chooseFile;
    private Sprite chooseStage;
    private Button playButton;
    private Button loadButton;
    private Button backButton;
    private Button[] slotButtons;
    private TextRenderer font;
    private StringBuilder label;
    private IntroScene characterChoice;
    private StageSelectScreen stageSelect;
    private boolean active;
    private int page;
    private int slot;
    private int ticks;
    /** Set on the UI thread by the name dialog's OK, taken on the next update. */
    private volatile String enteredName;

    public MenuScreen() {
        this.openPage = pageSprite(Assets.openPage);
        this.ray = pageSprite(Assets.ray);
        this.title = pageSprite(Assets.title);
        // The flying man's sheet is a row of square frames.
        this.flyMan = new Sprite(Assets.flyManImage, 0.0F, 0.0F, Assets.flyManImage.height, Assets.flyManImage.height);
        this.ray.setOrigin(Assets.ray.width / 2.0F, Assets.ray.height / 2.0F);
        this.whoYou = pageSprite(Assets.whoYou);
        this.newGame = pageSprite(Assets.newGame);
        this.chooseFile = pageSprite(Assets.chooseFile);
        this.chooseStage = pageSprite(Assets.chooseStage);
        // The lit texture is drawn while the button is held.
        this.playButton = new Button(Assets.buttonPlay, Assets.buttonPlayLit);
        this.playButton.setPosition(300.0F, 150.0F);
        this.playButton.setScale(0.75F);
        this.playButton.setTouchScale(0.9F, 0.9F);
        this.loadButton = new Button(Assets.buttonLoad, Assets.buttonLoadLit);
        this.loadButton.setPosition(300.0F, 200.0F);
        this.loadButton.setScale(0.75F);
        this.loadButton.setTouchScale(0.9F, 0.9F);
        this.backButton = new Button(Assets.backButtonTexture, 18.0F, -18.0F);
        this.backButton.setScale(0.5F);
        this.backButton.setTouchScale(0.8F, 0.8F);
        // One frame per save slot: the top, middle and bottom of the frame sheet.
        Resource[] frames = {Assets.saveFrameTop, Assets.saveFrameMiddle, Assets.saveFrameBottom};
        this.slotButtons = new Button[3];
        for (int i = 0; i < 3; i++) {
            Resource r = frames[i];
            this.slotButtons[i] = new Button(new Sprite(r, r.size, r.offset, r.width, r.height), 0.0F);
            this.slotButtons[i].setScale(0.6F);
            this.slotButtons[i].setTouchScale(0.9F, 0.9F);
        }
        this.font = Assets.menuFont;
        this.label = new StringBuilder(32);
        this.characterChoice = new IntroScene();
        this.stageSelect = new StageSelectScreen();
        this.restart();
    }

    private static Sprite pageSprite(Resource r) {
        return new Sprite(r, 0.0F, 0.0F, r.width, r.height);
    }

    /**
     * Back to the title with both slides out.
     */
    public final void restart() {
        this.page = TITLE;
        this.enteredName = null;
        this.characterChoice.restart();
        this.stageSelect.restart();
        this.stageSelect.setPosition(400.0F, 0.0F);
    }

    /**
     * An inactive menu is drawn but takes no taps.
     */
    public final void setActive(boolean active) {
        this.active = active;
    }

    public final void update() {
        this.ticks++;
        // The run's camera is registered after the menu is built, so the title pins it at the
        // origin.
        if (this.page == TITLE) {
            RenderContext.getCamera().setPosition(0.0F, 0.0F);
        }
        // The menu wakes once the boot intro's fade is over; after a restart that is at once.
        if (!this.active && app.core.IntroScene.getPhase() >= app.core.IntroScene.fadeDuration) {
            this.active = true;
        }
        if (!this.active) {
            return;
        }

        if (this.page == TITLE) {
            if (this.playButton.isClicked()) {
                this.openPage(NEW_GAME);
            } else if (this.loadButton.isClicked()) {
                this.openPage(LOAD_GAME);
            }
        } else if (this.page == NEW_GAME || this.page == LOAD_GAME) {
            // The camera updates only here, so at the title it stays where restart put it.
            RenderContext.getCamera().update();
            this.layoutSlots(this.page == NEW_GAME ? this.characterChoice.getX() : this.stageSelect.getX());
            if (RenderContext.getCamera().getSpeedY() == 0.0F) {
                if (this.backButton.isClicked()) {
                    this.page = TITLE;
                    RenderContext.playSound(Assets.clickSound, Display.soundVolume);
                }
                for (int i = 0; i < 3; i++) {
                    if (this.slotButtons[i].isClicked()) {
                        this.pickSlot(i + 1);
                    }
                }
            }
            // The name typed for a new profile starts the character choice.
            String name = this.enteredName;
            if (name != null) {
                this.enteredName = null;
                SaveData profile = GameState.getProfile();
                profile.setSaveSlot(this.slot);
                profile.startNewGame(name);
                this.characterChoice.onFinish();
                this.page = CHARACTER;
            }
        } else if (this.page == CHARACTER) {
            // Skip keeps the starting character and goes straight to loading.
            if (this.characterChoice.finished) {
                this.characterChoice.finished = false;
                GameState.setState(2);
            }
        } else if (this.page == STAGES) {
            // Back on the stage select returns to the save slots.
            if (this.stageSelect.returnRequested) {
                this.stageSelect.returnRequested = false;
                this.stageSelect.slideOut();
                this.page = LOAD_GAME;
            }
        }
        this.characterChoice.update();
        this.stageSelect.update();
    }

    private void openPage(int next) {
        this.page = next;
        RenderContext.getCamera().moveTo(0.0F, -240.0F, 30);
        RenderContext.playSound(Assets.clickSound, Display.soundVolume);
    }

    /**
     * A new profile may take any slot; loading needs a slot that holds a profile.
     */
    private void pickSlot(int number) {
        this.slot = number;
        if (this.page == NEW_GAME) {
            RenderContext.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showNameDialog();
                }
            });
            RenderContext.playSound(Assets.clickSound, Display.soundVolume);
        } else if (GameState.getProfile().getStorage().readInt("user" + number, "level") > 0) {
            GameState.getProfile().load(number);
            this.stageSelect.slideIn();
            this.page = STAGES;
            RenderContext.playSound(Assets.selectSound, Display.soundVolume);
        }
    }

    private void showNameDialog() {
        final EditText input = new EditText(RenderContext.getActivity());
        new AlertDialog.Builder(RenderContext.getActivity())
                .setTitle("Who are you?")
                .setView(input)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        enteredName = input.getText().toString();
                        dialog.cancel();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .show();
    }

    private void layoutSlots(float slideX) {
        for (int i = 0; i < 3; i++) {
            this.slotButtons[i].setPosition(slideX - 140.0F, -150.0F + 50.0F * i);
        }
        this.backButton.setPosition(slideX - 382.0F, -18.0F);
    }

    public final void draw() {
        // The title page's picture is the backdrop of the slides below it too.
        this.openPage.draw(0.0F, 0.0F, 0.0F, RenderContext.GAME_WIDTH / Assets.openPage.width,
                RenderContext.GAME_HEIGHT / Assets.openPage.height);
        this.openPage.draw(0.0F, -240.0F, 0.0F, RenderContext.GAME_WIDTH / Assets.openPage.width,
                RenderContext.GAME_HEIGHT / Assets.openPage.height);
        // The rays turn slowly behind the flying man, who flaps through his frames and bobs.
        this.ray.draw(110.0F, 150.0F, this.ticks * 0.01F, 0.6F, 0.6F);
        int frame = (this.ticks / 6) % (Assets.flyManImage.width / Assets.flyManImage.height);
        this.flyMan.setBounds(frame * Assets.flyManImage.height, 0.0F, Assets.flyManImage.height, Assets.flyManImage.height);
        this.flyMan.draw(110.0F - Assets.flyManImage.height * 0.375F,
                110.0F + 4.0F * (float) Math.sin(this.ticks * 0.05F), 0.0F, 0.75F, 0.75F);
        this.title.draw(200.0F - Assets.title.width * 0.375F, 8.0F, 0.0F, 0.75F, 0.75F);
        this.playButton.draw();
        this.loadButton.draw();

        // slides: the page under a slide is drawn 400 units left of it
        float newGameX = this.characterChoice.getX();
        float loadGameX = this.stageSelect.getX();
        if (this.page == NEW_GAME || this.page == CHARACTER) {
            drawCaption(this.newGame, Assets.newGame, newGameX - 400.0F);
            drawCaption(this.whoYou, Assets.whoYou, newGameX);
            this.drawSlots(newGameX);
            this.characterChoice.draw();
        } else if (this.page == LOAD_GAME || this.page == STAGES) {
            drawCaption(this.chooseFile, Assets.chooseFile, loadGameX - 400.0F);
            drawCaption(this.chooseStage, Assets.chooseStage, loadGameX);
            this.drawSlots(loadGameX);
            this.stageSelect.draw();
        }
    }

    /**
     * A page's caption sits at the top middle of the page at 3/4 size.
     */
    private static void drawCaption(Sprite sprite, Resource picture, float pageX) {
        sprite.draw(pageX + 200.0F - picture.width * 0.375F, -232.0F, 0.0F, 0.75F, 0.75F);
    }

    /**
     * Each frame shows its slot's player name and level, or "Empty".
     */
    private void drawSlots(float slideX) {
        this.layoutSlots(slideX);
        this.backButton.draw();
        this.font.setAlpha(255);
        this.font.setScale(0.25F);
        this.font.setSpacing(-24.0F);
        for (int i = 0; i < 3; i++) {
            this.slotButtons[i].draw();
            this.label.setLength(0);
            this.label.append(i + 1).append(". ");
            if (GameState.getProfile().getStorage().readInt("user" + (i + 1), "level") > 0) {
                this.label.append(GameState.getProfile().getStorage().getString("user" + (i + 1), "usrName"));
                this.label.append("  Lv").append(GameState.getProfile().getStorage().readInt("user" + (i + 1), "level"));
            } else {
                this.label.append("Empty");
            }
            this.font.drawBuilder(slideX - 205.0F, -158.0F + 50.0F * i, this.label);
        }
    }
}
