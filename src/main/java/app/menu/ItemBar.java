/*
 * Shows the owned weapons in a strip of six slots per page, lets the player flip pages with two
 * arrow buttons and equip a weapon by tapping it. update lays out all eleven WeaponInventory slots
 * and moves unowned ones far off-screen. It then works out the page count and handles arrow and
 * weapon taps, and draw renders only the selected page with each weapon's count and name plus an
 * owned-out-of-eleven tally. Both passes walk the slots in the same order and number owned weapons
 * with the shared visibleCount field, so a weapon's place among owned weapons decides its page in
 * both. Equipping writes the profile, the bird's character and the shop's upgrade panel, and moves
 * MainScreen.marker.
 */
package app.menu;

import app.bird.BaseScene;
import app.core.Assets;
import app.core.GameState;
import app.core.MenuGame;
import game.hummingbird.Display;
import game.hummingbird.capture.Button;
import game.hummingbird.capture.Sprite;
import game.hummingbird.capture.TextRenderer;
import game.hummingbird.core.RenderContext;

public final class ItemBar extends BaseScene {
    /**
     * Page on which MainScreen.marker was last placed by a weapon tap; starts at 1.
     */
    int currentPage;
    private Sprite background;
    /**
     * Marks the equipped weapon; its page field records which page that weapon sits on, so the
     * cursor can be hidden while another page is viewed.
     */
    private WeaponInventory cursor;
    private Button prevButton;
    private Button nextButton;
    /**
     * Recomputed from the owned count on every visible update.
     */
    int pageCount;
    int previousPage;
    private TextRenderer font;
    private StringBuilder countText;
    private TextRenderer labelFont;
    /**
     * Page being viewed, 1-based. It is 0 only until the first visible update, which sets it to
     * the page holding the equipped weapon.
     */
    int selectedPage;
    /**
     * Running count of owned weapons, reset and reused by both loops in update and by draw; after
     * a full pass it equals the number of owned weapons.
     */
    private int visibleCount;
    int lastVisible;

    public ItemBar() {
        init();
        this.background = new Sprite(Assets.itemBarTexture, 0.0f, 0.0f, 512.0f, 128.0f);
        this.cursor = new WeaponInventory();
        this.cursor.setHidden(false);
        this.prevButton = new Button(Assets.prevButtonTexture, 19.0f, 53.0f);
        this.prevButton.setScale(0.5f);
        this.nextButton = new Button(Assets.nextButtonTexture, 380.0f, 53.0f);
        this.nextButton.setScale(0.5f);
        this.font = Assets.font;
        this.countText = new StringBuilder("equipment");
        this.labelFont = Assets.labelFont;
        this.lastVisible = 0;
        this.selectedPage = 0;
        this.currentPage = 1;
        this.previousPage = 0;
        this.pageCount = 1;
    }

    @Override
    public final void setPosition(float x, float y) {
        this.posX = x;
        this.posY = y;
        this.prevButton.setPosition(this.posX + 19.0f, this.posY + 53.0f);
        this.nextButton.setPosition(this.posX + 380.0f, this.posY + 53.0f);
    }

    @Override
    public final void update() {
        if (!hidden) {
            // Lay out the owned weapons, six per page.
            visibleCount = 0;
            // Slot x cycles every six owned weapons: the seventh owned weapon (visibleCount 6)
            // lands at posX + 56, the same spot as the first. Pages therefore share positions, and
            // only the page range checks below and in draw keep the other page from being tapped
            // or drawn.
            for (int i = 0; i < 11; i++) {
                if (WeaponInventory.weapons[i].getCount() > 0) {
                    WeaponInventory.weapons[i].getButton().setPosition(posX + 56.0f + (float) ((visibleCount % 6) * 57),
                            posY + 48.0f);
                    if (i == GameState.getProfile().getEquippedWeapon()) {
                        cursor.setPosition(WeaponInventory.weapons[i].getButton().getX() + 17.0f,
                                WeaponInventory.weapons[i].getButton().getY() - 11.0f);
                    }
                    // Runs once while selectedPage is still 0: the equipped weapon's page is
                    // visibleCount / 6 + 1, so the eighth owned weapon (visibleCount 7) gives page
                    // 2.
                    if (selectedPage == 0 && i == GameState.getProfile().getEquippedWeapon()) {
                        selectedPage = (visibleCount / 6) + 1;
                        cursor.page = selectedPage;
                    }
                    visibleCount++;
                } else {
                    // Unowned slots are parked far off-screen, out of reach of taps.
                    WeaponInventory.weapons[i].getButton().setPosition(65535.0f, 65535.0f);
                }
            }
            // The cursor shows only when the viewed page is the one recorded for the equipped
            // weapon.
            if (selectedPage != cursor.page) {
                cursor.setHidden(true);
            } else {
                cursor.setHidden(false);
            }
            lastVisible = visibleCount;
            // Integer division truncates toward zero: 1 to 6 owned weapons give one page, 7 to 11
            // give two, and 0 owned gives (-1) / 6 = 0, so still one page.
            this.pageCount = ((visibleCount - 1) / 6) + 1;
            if (prevButton.isClicked()) {
                previousPage = selectedPage;
                // Wraps from page 1 back to the last page.
                selectedPage--;
                if (selectedPage <= 0) {
                    selectedPage = pageCount;
                }
                // Paging affects the marker only while it is slid out past 180 units.
                if (currentPage != selectedPage
                        && (-MainScreen.marker.getSlideOffset()) > 180.0f) {
                    MainScreen.marker.setHidden(true);
                    currentPage = previousPage;
                } else if (currentPage == selectedPage
                        && (-MainScreen.marker.getSlideOffset()) > 180.0f) {
                    MainScreen.marker.setHidden(false);
                }
                RenderContext.playSound(Assets.clickSound, Display.soundVolume);
            } else if (nextButton.isClicked()) {
                previousPage = selectedPage;
                // Wraps past the last page back to page 1.
                selectedPage++;
                if (selectedPage > pageCount) {
                    selectedPage = 1;
                }
                if (currentPage != selectedPage
                        && (-MainScreen.marker.getSlideOffset()) > 180.0f) {
                    MainScreen.marker.setHidden(true);
                    currentPage = previousPage;
                } else if (currentPage == selectedPage
                        && (-MainScreen.marker.getSlideOffset()) > 180.0f) {
                    MainScreen.marker.setHidden(false);
                }
                RenderContext.playSound(Assets.clickSound, Display.soundVolume);
            }
            // Second pass runs after paging, so a tap is tested against the page just chosen. The
            // range check admits only owned weapons counted (selectedPage - 1) * 6 up to
            // selectedPage * 6 - 1; on page 2 that is counts 6 to 11.
            visibleCount = 0;
            for (int i = 0; i < 11; i++) {
                if (WeaponInventory.weapons[i].getCount() > 0) {
                    if (selectedPage * 6 > visibleCount
                            && visibleCount >= (selectedPage - 1) * 6
                            && WeaponInventory.weapons[i].getButton().isClicked()) {
                        MainScreen.marker.setHidden(false);
                        MainScreen.marker.setPosition(WeaponInventory.weapons[i].getButton().getX(),
                                WeaponInventory.weapons[i].getButton().getY() - 15.0f);
                        currentPage = selectedPage;
                        // A profile level below the weapon's required level still moves the marker
                        // and previews the weapon, but leaves the equipped weapon unchanged and
                        // posts a toast runner to the UI thread.
                        if (GameState.getProfile().getLevel() >= WeaponInventory.weapons[i].getItem().getRequiredLevel()) {
                            GameState.getProfile().setEquippedWeapon(i);
                            cursor.page = selectedPage;
                            cursor.setHidden(false);
                            MenuGame.bird.getCharacter().setWeapon(WeaponInventory.weapons[i].getItem());
                            RenderContext.playSound(Assets.buySound, Display.soundVolume);
                        } else {
                            RenderContext.getActivity().runOnUiThread(new ShopToastRunner(this));
                        }
                        // The upgrade panel follows the tapped weapon whether or not it could be
                        // equipped.
                        WeaponShopScreen.upgradePanel.setWeapon(WeaponInventory.weapons[i].getItem());
                        WeaponShopScreen.upgradePanel.canAfford = false;
                        WeaponShopScreen.upgradePanel.active = false;
                    }
                    visibleCount++;
                }
            }
        }
    }

    @Override
    public final void draw() {
        if (!hidden) {
            background.render(posX + 10.0f, posY + 10.0f, 0.74f);
            prevButton.draw();
            nextButton.draw();
            // Draw recounts from zero so its page test matches update; after the loop visibleCount
            // holds the owned total used by the tally below.
            visibleCount = 0;
            for (int i = 0; i < 11; i++) {
                if (WeaponInventory.weapons[i].getCount() > 0) {
                    if (selectedPage * 6 > visibleCount
                            && visibleCount >= (selectedPage - 1) * 6) {
                        WeaponInventory.weapons[i].getButton().draw();
                        this.countText.setLength(0);
                        this.countText.append("x");
                        // Counts of 100 and above show a fixed two-letter mark instead of digits,
                        // keeping the label short.
                        if (WeaponInventory.weapons[i].getCount() < 100) {
                            this.countText.append(WeaponInventory.weapons[i]
                                    .getCount());
                        } else {
                            this.countText.append("OO");
                        }
                        this.font.setScale(0.225f);
                        this.font.setSpacing(-27.0f);
                        this.font.setColor(255, 255, 255, 255);
                        this.font.drawBuilder(
                                WeaponInventory.weapons[i].getButton().getX() - 23.0f,
                                WeaponInventory.weapons[i].getButton().getY() + 7.0f,
                                this.countText);
                        this.font.setScale(0.24f);
                        this.font.setSpacing(-28.0f);
                        this.font.setColor(90, 90, 90, 255);
                        // The same builder is reused for the name line, so it must be cleared
                        // after the count has been drawn.
                        this.countText.setLength(0);
                        this.countText.append(WeaponInventory.weapons[i].getItem()
                                .getName());
                        this.font.printAligned(WeaponInventory.weapons[i].getButton().getX() - 3.0f,
                                WeaponInventory.weapons[i].getButton().getY() + 17.0f, 2,
                                this.countText);
                    }
                    visibleCount++;
                }
            }
            // Owned weapons out of the eleven slots.
            this.labelFont.setScale(0.29f);
            this.labelFont.setSpacing(-27.0f);
            this.countText.setLength(0);
            this.countText.append(visibleCount);
            this.countText.append("/");
            this.countText.append(11);
            this.labelFont.drawBuilder(this.posX + 355.0f, this.posY + 79.5f,
                    this.countText);
            cursor.draw();
        }
    }

}
