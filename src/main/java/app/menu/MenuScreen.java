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
        this.flyMan = pageSprite(Assets.flyManImage);
        this.whoYou = pageSprite(Assets.whoYou);
        this.newGame = pageSprite(Assets.newGame);
        this.chooseFile = pageSprite(Assets.chooseFile);
        this.chooseStage = pageSprite(Assets.chooseStage);
        // The lit texture is drawn while the button is held.
        this.playButton = new Button(Assets.buttonPlay, Assets.buttonPlayLit);
        this.playButton.setPosition(300.0F, 150.0F);
        this.playButton.setScale(0.5F);
        this.loadButton = new Button(Assets.buttonLoad, Assets.buttonLoadLit);
        this.loadButton.setPosition(300.0F, 200.0F);
        this.loadButton.setScale(0.5F);
        this.backButton = new Button(Assets.backButtonTexture, 18.0F, -18.0F);
        this.backButton.setScale(0.5F);
        // One frame per save slot: the top, middle and bottom of the frame sheet.
        Resource[] frames = {Assets.saveFrameTop, Assets.saveFrameMiddle, Assets.saveFrameBottom};
        this.slotButtons = new Button[3];
        for (int i = 0; i < 3; i++) {
            Resource r = frames[i];
            this.slotButtons[i] = new Button(new Sprite(r, r.size, r.offset, r.width, r.height), 0.0F);
            this.slotButtons[i].setScale(0.6F);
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
     * Back to the title with the camera at the origin and both slides out.
     */
    public final void restart() {
        this.page = TITLE;
        this.enteredName = null;
        this.characterChoice.restart();
        this.stageSelect.restart();
        this.stageSelect.setPosition(400.0F, 0.0F);
        RenderContext.getCamera().setPosition(0.0F, 0.0F);
    }

    /**
     * An inactive menu is drawn but takes no taps.
     */
    public final void setActive(boolean active) {
        this.active = active;
    }

    public final void update() {
        this.ticks++;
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
                    RenderContext.getCamera().setPosition(0.0F, 0.0F);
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
            this.slotButtons[i].setPosition(slideX - 140.0F, -170.0F + 50.0F * i);
        }
        this.backButton.setPosition(slideX - 382.0F, -18.0F);
    }

    public final void draw() {
        // title
        drawPage(this.openPage, Assets.openPage, 0.0F, 0.0F);
        drawPage(this.ray, Assets.ray, 0.0F, 0.0F);
        this.title.draw(200.0F - Assets.title.width / 4.0F, 8.0F, 0.0F, 0.5F, 0.5F);
        // The flying man bobs 4 units up and down.
        this.flyMan.draw(110.0F - Assets.flyManImage.width / 4.0F,
                100.0F + 4.0F * (float) Math.sin(this.ticks * 0.05F), 0.0F, 0.5F, 0.5F);
        this.playButton.draw();
        this.loadButton.draw();

        // slides: the page under a slide is drawn 400 units left of it
        float newGameX = this.characterChoice.getX();
        float loadGameX = this.stageSelect.getX();
        if (this.page == NEW_GAME || this.page == CHARACTER) {
            drawPage(this.whoYou, Assets.whoYou, newGameX - 400.0F, -240.0F);
            drawPage(this.newGame, Assets.newGame, newGameX, -240.0F);
            this.drawSlots(newGameX);
            this.characterChoice.draw();
        } else if (this.page == LOAD_GAME || this.page == STAGES) {
            drawPage(this.chooseFile, Assets.chooseFile, loadGameX - 400.0F, -240.0F);
            drawPage(this.chooseStage, Assets.chooseStage, loadGameX, -240.0F);
            this.drawSlots(loadGameX);
            this.stageSelect.draw();
        }
    }

    /**
     * A page fills the 400x240 screen whatever the size of its picture.
     */
    private static void drawPage(Sprite sprite, Resource picture, float x, float y) {
        sprite.draw(x, y, 0.0F, 400.0F / picture.width, 240.0F / picture.height);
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
            this.font.drawBuilder(slideX - 205.0F, -178.0F + 50.0F * i, this.label);
        }
    }
}
