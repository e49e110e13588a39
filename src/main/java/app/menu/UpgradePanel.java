/*
 * Shop detail panel that shows either a weapon skill (mode 1) or a one-time item (mode 2), draws
 * its name and stats over a background, and offers a checkmark to buy it. A select method must run
 * first to set the mode and the object. update then checks the profile's money every frame. A
 * click on the checkmark while the price is affordable spends the price and applies the purchase
 * to WeaponInventory, the profile and the bird, or to BirdBoost's static fields. clearSelection
 * returns to mode 0 and hides the panel.
 */
package app.menu;

import app.bird.BaseScene;
import app.bird.BirdBoost;
import app.core.Assets;
import app.core.GameState;
import app.core.MenuGame;
import app.effects.CollectibleItem;
import app.effects.OnceItem;
import game.hummingbird.Display;
import game.hummingbird.capture.Marker;
import game.hummingbird.capture.Sprite;
import game.hummingbird.capture.TextRenderer;
import game.hummingbird.core.RenderContext;

public final class UpgradePanel extends BaseScene {

    /**
     * These are set only by the select methods. Mode 1 reads skill and mode 2 reads item, so the
     * other may be stale or null.
     */
    private CollectibleItem skill;
    private OnceItem item;

    private Sprite panelBackground;
    private TextRenderer textFont;
    private StringBuilder textBuilder;
    private Marker checkmark;

    /**
     * Slot in WeaponShopScreen.sold to mark after a purchase, or -1 for none.
     */
    private int selectedIndex;
    boolean canAfford;
    boolean active;

    /**
     * 0 means nothing is selected, 1 a skill and 2 an item; update and draw do nothing in mode 0.
     */
    private int mode;

    public UpgradePanel() {
        super();
        initialize();
        panelBackground = new Sprite(Assets.panelTexture, 0f, 0f, 256f, 128f);
        textFont = Assets.textFont;
        textBuilder = new StringBuilder("dialogue speaking");
        checkmark = new Marker(Assets.checkmarkTexture, posX + 253.5f, posY + 98.5f);
        checkmark.setScale(0.72f);
        selectedIndex = -1;
        canAfford = false;
        active = false;
        mode = 0;
    }

    /**
     * Without a slot index, selectedIndex stays -1, so a purchase made here never marks a
     * WeaponShopScreen.sold entry and never disables the panel.
     */
    public final void setWeapon(CollectibleItem skill) {
        disabled = false;
        active = true;
        this.mode = 1;
        this.skill = skill;
        selectedIndex = -1;
    }

    public final void selectSkill(CollectibleItem skill, int index) {
        disabled = false;
        active = true;
        this.mode = 1;
        this.skill = skill;
        selectedIndex = index;
    }

    public final void selectItem(OnceItem item, int index) {
        disabled = false;
        active = true;
        this.mode = 2;
        this.item = item;
        selectedIndex = index;
    }

    @Override
    public final void update() {
        if(!disabled) {
            if(mode == 1) {
                // Affordability is rechecked every frame, so the checkmark appears or vanishes as
                // money changes, and the deduction below runs only when money covers the price.
                if(GameState.getProfile().getMoney() >= skill.getPrice()) {
                    canAfford = true;
                    checkmark.setPosition(posX + 253.5f, posY + 98.5f);
                } else {
                    canAfford = false;
                }

                if(canAfford && active && checkmark.isClicked()) {
                    // getIndex is 1-based, so index 1 maps to weapons[0]. The amount is added to
                    // the inventory count and the sum is mirrored into the profile's weapon
                    // counts.
                    WeaponInventory.weapons[this.skill.getIndex() - 1].setCount(WeaponInventory.weapons[this.skill.getIndex() - 1].getCount() + skill.getAmount());
                    GameState.getProfile().getWeaponCounts()[this.skill.getIndex() - 1] =
                            WeaponInventory.weapons[this.skill.getIndex() - 1].getCount();

                    GameState.getProfile().setMoney(GameState.getProfile().getMoney() - skill.getPrice());

                    // Indices 1, 5 and 10 get count 65535 in the inventory only, leaving the
                    // profile with the summed count. Other indices are capped at 99 in both; for
                    // example, 95 plus 10 becomes 99.
                    if(this.skill.getIndex() == 1 || this.skill.getIndex() == 5 || this.skill.getIndex() == 10) {
                        WeaponInventory.weapons[this.skill.getIndex() - 1].setCount(65535);
                    } else if(WeaponInventory.weapons[this.skill.getIndex() - 1].getCount() > 99) {
                        WeaponInventory.weapons[this.skill.getIndex() - 1].setCount(99);
                        GameState.getProfile().getWeaponCounts()[this.skill.getIndex() - 1] = 99;
                    }

                    // The weapon is unlocked and added to the bird only when the profile level
                    // meets the weapon item's requirement. Otherwise it is still paid for and
                    // counted, but only a warning is shown.
                    if(GameState.getProfile().getLevel() >= WeaponInventory.weapons[this.skill.getIndex() - 1].getItem().getRequiredLevel()) {
                        GameState.getProfile().unlockWeapon(this.skill.getIndex() - 1);
                        MenuGame.bird.getInventory().add(WeaponInventory.weapons[this.skill.getIndex() - 1].getItem());
                        RenderContext.playSound(Assets.upgradeSound, Display.soundVolume);
                    } else {
                        // The warning toast is posted to the Android UI thread instead of running
                        // inside this update.
                        RenderContext.getActivity().runOnUiThread(new EquipWarningTask(this));
                    }

                    // With a slot index, the sale is recorded, the main screen marker is hidden
                    // and the panel is disabled, so no second click registers until a select
                    // method re-enables it.
                    if(selectedIndex != -1) {
                        WeaponShopScreen.sold[selectedIndex] = true;
                        MainScreen.marker.setHidden(true);
                        disabled = true;
                    }

                    // The skill sound plays on every weapon purchase, in addition to the upgrade
                    // sound when the weapon was unlocked.
                    RenderContext.playSound(Assets.skillSound, Display.soundVolume);
                }
            } else if(mode == 2) {
                if(GameState.getProfile().getMoney() >= item.getPrice()) {
                    canAfford = true;
                    checkmark.setPosition(posX + 253.5f, posY + 98.5f);
                } else {
                    canAfford = false;
                }

                if(canAfford && active && checkmark.isClicked()) {
                    if(item.getIndex() == 1) {
                        BirdBoost.startCharges = 3;
                    } else if(item.getIndex() == 2) {
                        BirdBoost.boostEnabled = true;
                    } else if(item.getIndex() == 3) {
                        BirdBoost.boostLevel = 1;
                    } else if(item.getIndex() >= 4 && item.getIndex() <= 6) {
                        // Indices 4 to 6 map to boost types 1, 3 and 2, and an already active type
                        // is saved first. For example, active type 1 and index 6 give previous
                        // type 1 and active type 2.
                        if(BirdBoost.activeType != 0) {
                            BirdBoost.previousType = BirdBoost.activeType;

                            if(item.getIndex() == 4) {
                                BirdBoost.activeType = 1;
                            } else if(item.getIndex() == 5) {
                                BirdBoost.activeType = 3;
                            } else if(item.getIndex() == 6) {
                                BirdBoost.activeType = 2;
                            }
                        } else {
                            if (item.getIndex() == 4) {
                                BirdBoost.activeType = 1;
                            } else if (item.getIndex() == 5) {
                                BirdBoost.activeType = 3;
                            } else if (item.getIndex() == 6) {
                                BirdBoost.activeType = 2;
                            }
                        }
                    }

                    // Money is taken for any item index, including indices outside 1 to 6 that
                    // change no boost.
                    GameState.getProfile().setMoney(GameState.getProfile().getMoney() - item.getPrice());

                    if(selectedIndex != -1) {
                        WeaponShopScreen.sold[selectedIndex] = true;
                        MainScreen.marker.setHidden(true);
                        disabled = true;
                    }

                    RenderContext.playSound(Assets.itemSound, Display.soundVolume);
                }
            }
        }
    }

    @Override
    public final void draw() {
        if(!disabled) {
            panelBackground.render(posX + 155f, posY + 85f, 0.5f);

            if(mode == 1) {
                textBuilder.setLength(0);
                textBuilder.append(skill.getName());

                // Skill names are green when the required level is below 15 and not 0, and white
                // otherwise. Items use only the below-15 test, so level 0 is green there.
                if (skill.getRequiredLevel() < 15 && skill.getRequiredLevel() != 0) {
                    textFont.setColor(102, 255, 51, 255);
                } else {
                    textFont.setColor(255, 255, 255, 255);
                }

                // The title uses scale 0.26 at y offset 87, and the stat block below it uses a
                // smaller 0.22 at 98.5, so the lines stack under the name.
                textFont.setScale(0.26f);
                textFont.setSpacing(-27f);
                textFont.drawBuilder(posX + 156f, posY + 87f, textBuilder);

                textBuilder.setLength(0);

                // The stat block has four lines: power, luck, combo, and the required level
                // followed by the price.
                textBuilder.append("Power: " + skill.getPower());
                textBuilder.append("\n");
                textBuilder.append("Luck: " + skill.getLuck());
                textBuilder.append("\n");
                textBuilder.append("Combo: " + skill.getCombo());
                textBuilder.append("\n");
                textBuilder.append("Require: Lv" + skill.getRequiredLevel());
                textBuilder.append(", ` " + skill.getPrice());

                textFont.setScale(0.22f);
                textFont.setSpacing(-28f);
                textFont.drawBuilder(posX + 156f, posY + 98.5f, textBuilder);
            } else if(mode == 2) {
                textBuilder.setLength(0);
                textBuilder.append(item.getName());

                if(item.getRequiredLevel() < 15) {
                    textFont.setColor(102, 255, 51, 255);
                } else {
                    textFont.setColor(255, 255, 255, 255);
                }

                textFont.setScale(0.26f);
                textFont.setSpacing(-27f);
                textFont.drawBuilder(posX + 156f, posY + 87f, textBuilder);

                textBuilder.setLength(0);
                textBuilder.append("Function:");
                textBuilder.append("\n");
                textBuilder.append(item.getDescription());
                textBuilder.append("\n");
                textBuilder.append("Require: ` " + item.getPrice());

                textFont.setScale(0.22f);
                textFont.setSpacing(-28f);
                textFont.drawBuilder(posX + 156f, posY + 100f, textBuilder);
            }

            // The checkmark is drawn under the same canAfford and active test that update uses to
            // accept a click.
            if(canAfford && active) {
                checkmark.draw();
            }
        }
    }

    /**
     * Mode 0 together with disabled stops both update and draw until a select method runs again.
     */
    public final void clearSelection() {
        this.selectedIndex = -1;
        this.canAfford = false;
        this.active = false;
        this.mode = 0;
        disabled = true;
    }

}
