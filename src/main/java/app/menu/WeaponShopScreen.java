/*
 * Rolls, shows and sells a strip of shop offers against the player's profile. reset() picks the
 * offers by weighted random draws limited by level and rank, and pins the chosen buttons at fixed
 * x offsets from posX. It must run after setPosition, since setPosition moves only the upgrade
 * panel. update turns a click on an unsold offer into a marker placement, a selection in the
 * static upgradePanel and an afford or deny sound. draw renders the unsold buttons, the price
 * strip, each offer's amount and price labels, and then the panel. All labels share one
 * TextRenderer and one StringBuilder, so each label sets its own scale, spacing and colour first.
 */
package app.menu;

import app.bird.BaseScene;
import app.bird.WeaponSlot;
import app.core.Assets;
import app.core.GameState;
import app.effects.*;
import game.hummingbird.Display;
import game.hummingbird.capture.Button;
import game.hummingbird.capture.Sprite;
import game.hummingbird.capture.TextRenderer;
import game.hummingbird.core.RenderContext;

/**
 * Shop strip of five offers: three weighted weapon picks (slots 0–2) and two weighted one-time
 * upgrades (slots 3 and 4). The slot buttons and the sold flags are static, so every instance
 * shares them: a new instance clears them and the last reset() call wins.
 */
public final class WeaponShopScreen extends BaseScene {
	
	private static Button slot0;
	private static Button slot1;
	private static Button slot2;
	private static Button slot3;
	private static Button slot4;

	/**
	 * Scratch values for reset's draws: total is the running weight sum and roll is the random
	 * target.
	 */
	private int roll;
	private int total;
	/**
	 * Items behind slot0 to slot4. An entry may still hold an older pick while its slot is null,
	 * so readers check the slot first.
	 */
	private CollectibleItem item0;
	private CollectibleItem item1;
	private CollectibleItem item2;
	private OnceItem item3;
	private OnceItem item4;

	
	
	/**
	 * Static, so each new instance replaces it for every instance.
	 */
	public static UpgradePanel upgradePanel;
	/**
	 * Indexed like slot0..slot4. An entry set to true hides that slot from input and drawing until
	 * the next reset().
	 */
	public static boolean[] sold;
	// visual stuff
	private Sprite priceLabel;
	private TextRenderer labelPaint;
	private StringBuilder labelText;

    private WeaponSlot[] weaponSlots;
    private OnceItem[] upgradeSlots;
	// constructor
	public WeaponShopScreen() {
		initialize();
		
		// texts
		priceLabel = new Sprite(Assets.priceTexture, 0.0f, 0.0f, 512.0f,154);
		// Origin (256, 154) is the bottom centre of the 512 by 154 sprite.
		priceLabel.setOrigin(256, 154);
		labelPaint = Assets.priceFont;
		labelText = new StringBuilder("priceWeapons");
		upgradePanel = new UpgradePanel();
		// No offers until this instance's reset() rolls them: earlier instances' buttons go too.
		slot0 = slot1 = slot2 = slot3 = slot4 = null;
		sold = new boolean[5];
		for (int i = 0; i<5; i++)
		sold[i]=false;
        // Ten weapon offers, each built with count 0 and each given the same button scale,
        // rotation and wider touch area.
        weaponSlots = new WeaponSlot[10];
        weaponSlots[0]=new WeaponSlot(new Sword(),0);
        weaponSlots[0].getButton().setScale(0.6f);
        weaponSlots[0].getButton().setRotation(-1.33f);
        weaponSlots[0].getButton().setTouchScaleX(1.4f);

        weaponSlots[1]=new WeaponSlot(new CactusItem(),0);
        weaponSlots[1].getButton().setScale(0.6f);
        weaponSlots[1].getButton().setRotation(-1.33f);
        weaponSlots[1].getButton().setTouchScaleX(1.4f);

        weaponSlots[2]=new WeaponSlot(new FirexItem(),0);
        weaponSlots[2].getButton().setScale(0.6f);
        weaponSlots[2].getButton().setRotation(-1.33f);
        weaponSlots[2].getButton().setTouchScaleX(1.4f);

        weaponSlots[3]=new WeaponSlot(new Spear(),0);
        weaponSlots[3].getButton().setScale(0.6f);
        weaponSlots[3].getButton().setRotation(-1.33f);
        weaponSlots[3].getButton().setTouchScaleX(1.4f);

        weaponSlots[4]=new WeaponSlot(new Mace(),0);
        weaponSlots[4].getButton().setScale(0.6f);
        weaponSlots[4].getButton().setRotation(-1.33f);
        weaponSlots[4].getButton().setTouchScaleX(1.4f);

        weaponSlots[5]=new WeaponSlot(new FishItem(),0);
        weaponSlots[5].getButton().setScale(0.6f);
        weaponSlots[5].getButton().setRotation(-1.33f);
        weaponSlots[5].getButton().setTouchScaleX(1.4f);

        weaponSlots[6]=new WeaponSlot(new Staff(),0);
        weaponSlots[6].getButton().setScale(0.6f);
        weaponSlots[6].getButton().setRotation(-1.33f);
        weaponSlots[6].getButton().setTouchScaleX(1.4f);

        weaponSlots[7]=new WeaponSlot(new Shield(),0);
        weaponSlots[7].getButton().setScale(0.6f);
        weaponSlots[7].getButton().setRotation(-1.33f);
        weaponSlots[7].getButton().setTouchScaleX(1.4f);

        weaponSlots[8]=new WeaponSlot(new Hammer(),0);
        weaponSlots[8].getButton().setScale(0.6f);
        weaponSlots[8].getButton().setRotation(-1.33f);
        weaponSlots[8].getButton().setTouchScaleX(1.4f);

        weaponSlots[9]=new WeaponSlot(new Wand(),0);
        weaponSlots[9].getButton().setScale(0.6f);
        weaponSlots[9].getButton().setRotation(-1.33f);
        weaponSlots[9].getButton().setTouchScaleX(1.4f);
        
        // Six one-time upgrades; reset draws slots 3 and 4 from these by level alone.
        upgradeSlots = new OnceItem[6];
        upgradeSlots[0]= new CloverItem();
        upgradeSlots[1]= new Armor();
        upgradeSlots[2]= new GumItem();
        upgradeSlots[3]= new RocketItem();
        upgradeSlots[4]= new PlaneItem();
        upgradeSlots[5]= new Ring();
	}

	@Override
	public final void setPosition(float x, float y) {
		posX = x;
		posY = y;
		// Only the panel follows. The offer buttons keep the places reset gave them until reset
		// runs again.
		upgradePanel.setPosition(x,y);		
	}

	@Override
	public final void update() {
		if (paused) return;


		// Every slot is handled the same way. A sold or empty slot ignores clicks, and several
		// clicks in one frame run in order, so the last one decides the marker and the panel
		// selection.
		if (slot0!=null && !sold[0])
			if (slot0.isClicked()) {
				// The shared marker is shown at the button's x with y reduced by 15.
				MainScreen.marker.setHidden(false);
				MainScreen.marker.setPosition(slot0.getX(), slot0.getY()-15);
				upgradePanel.selectSkill(item0, 0);
				// Money equal to the price counts as affordable, matching draw, which paints the
				// price red only when money is below it.
				if (GameState.getProfile().getMoney()>=item0.getPrice())
			       	RenderContext.playSound(Assets.affordSound, Display.soundVolume);
		        else
		        	RenderContext.playSound(Assets.denySound, Display.soundVolume);
		    }
		if (slot1!=null && !sold[1])
			if (slot1.isClicked()) {
				MainScreen.marker.setHidden(false);
				MainScreen.marker.setPosition(slot1.getX(), slot1.getY()-15);
				upgradePanel.selectSkill(item1, 1);
				if (GameState.getProfile().getMoney()>=item1.getPrice())
			       	RenderContext.playSound(Assets.affordSound, Display.soundVolume);
		        else
		        	RenderContext.playSound(Assets.denySound, Display.soundVolume);
		    }
		if (slot2!=null && !sold[2])
			if (slot2.isClicked()) {
				MainScreen.marker.setHidden(false);
				MainScreen.marker.setPosition(slot2.getX(), slot2.getY()-15);
				upgradePanel.selectSkill(item2, 2);
				if (GameState.getProfile().getMoney()>=item2.getPrice())
			       	RenderContext.playSound(Assets.affordSound, Display.soundVolume);
		        else
		        	RenderContext.playSound(Assets.denySound, Display.soundVolume);
		    }
		if (slot3!=null && !sold[3])
			if (slot3.isClicked()) {
				MainScreen.marker.setHidden(false);
				MainScreen.marker.setPosition(slot3.getX(), slot3.getY()-15);
				// Upgrade slots go to selectItem instead of selectSkill, with their slot index 3
				// or 4.
				upgradePanel.selectItem(item3, 3);
				if (GameState.getProfile().getMoney()>=item3.getPrice())
			       	RenderContext.playSound(Assets.affordSound, Display.soundVolume);
		        else
		        	RenderContext.playSound(Assets.denySound, Display.soundVolume);
		    }
		if (slot4!=null && !sold[4])
			if (slot4.isClicked()) {
				MainScreen.marker.setHidden(false);
				MainScreen.marker.setPosition(slot4.getX(), slot4.getY()-15);
				upgradePanel.selectItem(item4, 4);
				if (GameState.getProfile().getMoney()>=item4.getPrice())
			       	RenderContext.playSound(Assets.affordSound, Display.soundVolume);
		        else
		        	RenderContext.playSound(Assets.denySound, Display.soundVolume);
		    }

		// The panel updates even when no offer was clicked.
		upgradePanel.update();


	}

	@Override
	public final void draw() {
		if (paused)			return;
		// Buttons are drawn before the price strip, so the strip and the labels sit over them.
		if (slot0!=null && !sold[0])
			slot0.draw();
		if (slot1!=null && !sold[1])
			slot1.draw();
		if (slot2!=null && !sold[2])
			slot2.draw();
		if (slot3!=null && !sold[3])
			slot3.draw();
		if (slot4!=null && !sold[4])
			slot4.draw();
		priceLabel.render(posX + 200, -1, 0.72f);
		if (slot0!=null && !sold[0]) {
			labelText.setLength(0);
			// Amounts above 99 show as xOO instead of a number, so 99 prints x99 and 100 prints
			// xOO.
			if (item0.getAmount()<=99) labelText.append("x"+item0.getAmount()); else labelText.append("xOO");
			// Scale, spacing and colour are set before every label, because labelPaint is shared
			// and the price label below changes them.
			labelPaint.setScale(0.15f);
			labelPaint.setSpacing(-29);
			labelPaint.setColor(50, 50, 50, 255);
			// The amount goes at the button's x minus 19 and y plus 5; the price follows lower, at
			// y plus 19, with alignment 2.
			labelPaint.drawBuilder(slot0.getX() - 19, slot0.getY() + 5, labelText);
			labelText.setLength(0);
			labelText.append("$"+item0.getPrice());
			// The price turns red when money is below it and grey otherwise.
			if (GameState.getProfile().getMoney()<item0.getPrice())
				labelPaint.setColor(255, 0, 0, 255);
			else
				labelPaint.setColor(100,100,100,255);
		    labelPaint.setScale(0.22f);
			labelPaint.setSpacing(-28);

			labelPaint.printAligned(slot0.getX(), slot0.getY() + 19, 2, labelText);
		}
		if (slot1!=null && !sold[1]) {
			labelText.setLength(0);
			if (item1.getAmount()<=99) labelText.append("x"+item1.getAmount()); else labelText.append("xOO");
			labelPaint.setScale(0.15f);
			labelPaint.setSpacing(-29);
			labelPaint.setColor(50, 50, 50, 255);
			labelPaint.drawBuilder(slot1.getX() - 19, slot1.getY() + 5, labelText);
			labelText.setLength(0);
			labelText.append("$"+item1.getPrice());
			if (GameState.getProfile().getMoney()<item1.getPrice())
				labelPaint.setColor(255, 0, 0, 255);
			else
				labelPaint.setColor(100,100,100,255);
		    labelPaint.setScale(0.22f);
			labelPaint.setSpacing(-28);

			// The price x shifts slightly per slot: 0, -3.5 and -6 for slots 0 to 2, and -5 for
			// both upgrades.
			labelPaint.printAligned(slot1.getX() - 3.5f, slot1.getY() + 19, 2, labelText);
		
		}
		if (slot2!=null && !sold[2]) {
			labelText.setLength(0);
			if (item2.getAmount()<=99) labelText.append("x"+item2.getAmount()); else labelText.append("xOO");
			labelPaint.setScale(0.15f);
			labelPaint.setSpacing(-29);
			labelPaint.setColor(50, 50, 50, 255);
			labelPaint.drawBuilder(slot2.getX() - 19, slot2.getY() + 5, labelText);
			labelText.setLength(0);
			labelText.append("$"+item2.getPrice());
			
			if (GameState.getProfile().getMoney()<item2.getPrice())
				labelPaint.setColor(255, 0, 0, 255);
			else
				labelPaint.setColor(100,100,100,255);
		    labelPaint.setScale(0.22f);
			labelPaint.setSpacing(-28);
			labelPaint.printAligned(slot2.getX() - 6, slot2.getY() + 19, 2, labelText);
		}
		// Upgrade offers show only a price, with no amount.
		if (slot3!=null && !sold[3]) {
			labelText.setLength(0);
			labelText.append("$"+item3.getPrice());
			if (GameState.getProfile().getMoney()<item3.getPrice())
				labelPaint.setColor(255, 0, 0, 255);
			else
				labelPaint.setColor(100,100,100,255);
		    labelPaint.setScale(0.22f);
			labelPaint.setSpacing(-28);
			labelPaint.printAligned(slot3.getX() - 5, slot3.getY() + 19, 2, labelText);
		}
		if (slot4!=null && !sold[4]) {
			labelText.setLength(0);
			labelText.append("$"+item4.getPrice());
			if (GameState.getProfile().getMoney()<item4.getPrice())
				labelPaint.setColor(255, 0, 0, 255);
			else
				labelPaint.setColor(100,100,100,255);
		    labelPaint.setScale(0.22f);
			labelPaint.setSpacing(-28);
			labelPaint.printAligned(slot4.getX() - 5, slot4.getY() + 19, 2, labelText);
		}
	    upgradePanel.draw();
	}

	/**
	 * Clears every sold flag, then draws weapons for slots 1, 0 and 2 in that order, each draw
	 * excluding the buttons already picked, and then draws upgrades for slots 3 and 4. Each draw
	 * sums the weights of the eligible entries, takes a random roll up to that sum, and walks the
	 * entries again until the running sum reaches the roll. With eligible weights 3, 5 and 2 the
	 * sum is 10; a roll of 6 passes 3, stops at 8 and picks the second entry.
	 */
	public final void reset() {
		for (int i = 0; i<5; i++)
			sold[i]=false;
		
		// Only the weapon slots are cleared here; slot3 and slot4 are cleared just before their
		// own draws.
		slot0 = null;
		slot1 = null;
		slot2 = null;
		
		total=0;
		// A weapon is eligible only when the profile's level and rank both meet its requirements.
		for (int i = 0; i<10; i++)
			if (GameState.getProfile().getLevel()>=weaponSlots[i].getItem().getRequiredLevel() && (GameState.getProfile().getRank()>=weaponSlots[i].getItem().getRequiredRank()))
				total+=weaponSlots[i].getItem().getWeight();
		// If nothing is eligible, the total stays 0 and the next loop never picks, so slot1 stays
		// null.
		roll=RenderContext.randomInt(0, total);
		total=0;
		for (int i = 0; i<10; i++){
			if (GameState.getProfile().getLevel()>=weaponSlots[i].getItem().getRequiredLevel() && (GameState.getProfile().getRank()>=weaponSlots[i].getItem().getRequiredRank())) {
				total+=weaponSlots[i].getItem().getWeight();
				// The first entry whose running sum reaches the roll wins, so with non-negative
				// weights a roll of 0 picks the first eligible entry.
				if (total>=roll) {
					slot1 = weaponSlots[i].getButton();
					item1 = weaponSlots[i].getItem();
					// A pick with index 5 is withdrawn when weapon count 4 is above zero, and a
					// pick with index 10 when count 9 is. item1 still keeps the withdrawn item,
					// but the null slot hides it.
					if (item1.getIndex() == 5 && GameState.getProfile().getWeaponCounts()[4] > 0)
						slot1 = null;
					else if (item1.getIndex() == 10 && GameState.getProfile().getWeaponCounts()[9] > 0)
						slot1 = null;
					break;
				}
			}
		}
		
		total=0;
		// Exclusion compares buttons. When slot1 was withdrawn it is null here, so the weapon it
		// dropped can be drawn again for slot0.
		for (int i = 0; i<10; i++)
			if (GameState.getProfile().getLevel()>=weaponSlots[i].getItem().getRequiredLevel() && (weaponSlots[i].getButton() != slot1 && (GameState.getProfile().getRank()>=weaponSlots[i].getItem().getRequiredRank())))
				total+=weaponSlots[i].getItem().getWeight();
		roll=RenderContext.randomInt(0, total);
		total=0;
		for (int i = 0; i<10; i++){
			if (GameState.getProfile().getLevel()>=weaponSlots[i].getItem().getRequiredLevel() && (weaponSlots[i].getButton() != slot1 && (GameState.getProfile().getRank()>=weaponSlots[i].getItem().getRequiredRank()))) {
				total+=weaponSlots[i].getItem().getWeight();
				if (total>=roll) {
					slot0 = weaponSlots[i].getButton();
					item0 = weaponSlots[i].getItem();
					if (item0.getIndex() == 5 && GameState.getProfile().getWeaponCounts()[4] > 0)
						slot0 = null;
					else if (item0.getIndex() == 10 && GameState.getProfile().getWeaponCounts()[9] > 0)
						slot0 = null;
					break;
				}
			}
		}
		
		// Slot2 excludes both earlier buttons; a null slot excludes nothing.
		total=0;
		for (int i = 0; i<10; i++)
			if (GameState.getProfile().getLevel()>=weaponSlots[i].getItem().getRequiredLevel() && (weaponSlots[i].getButton() != slot1 && weaponSlots[i].getButton() != slot0 && (GameState.getProfile().getRank()>=weaponSlots[i].getItem().getRequiredRank())))
				total+=weaponSlots[i].getItem().getWeight();
		roll=RenderContext.randomInt(0, total);
		total=0;
		for (int i = 0; i<10; i++){
			if (GameState.getProfile().getLevel()>=weaponSlots[i].getItem().getRequiredLevel() && (weaponSlots[i].getButton() != slot1 && weaponSlots[i].getButton() != slot0 && (GameState.getProfile().getRank()>=weaponSlots[i].getItem().getRequiredRank()))) {
				total+=weaponSlots[i].getItem().getWeight();
				if (total>=roll) {
					slot2 = weaponSlots[i].getButton();
					item2 = weaponSlots[i].getItem();
					if (item2.getIndex() == 5 && GameState.getProfile().getWeaponCounts()[4] > 0)
						slot2 = null;
					else if (item2.getIndex() == 10 && GameState.getProfile().getWeaponCounts()[9] > 0)
						slot2 = null;
					break;
				}
			}
		}

		// Weapon offers sit 55 apart, at x offsets 50, 105 and 160 from posX on the fixed row y
		// -41.
		if (slot0!=null)
			slot0.setPosition(posX+50, -41);
		if (slot1!=null)
			slot1.setPosition(posX+105, -41);
		if (slot2!=null)
			slot2.setPosition(posX+160, -41);

		// 2nd task - pick once items
		slot3 = null;
		slot4 = null;

		// Upgrades are eligible by level alone, with no rank check and no withdrawal rule.
		total=0;
		for (int i = 0; i<6; i++)
			if (GameState.getProfile().getLevel()>=upgradeSlots[i].getRequiredLevel())
				total+=upgradeSlots[i].getWeight();
		roll=RenderContext.randomInt(0, total);
		total=0;
		for (int i = 0; i<6; i++){
			if (GameState.getProfile().getLevel()>=upgradeSlots[i].getRequiredLevel()){
				total+=upgradeSlots[i].getWeight();

				if (total>=roll) {
					slot3 = upgradeSlots[i].getButton();
					item3 = upgradeSlots[i];
					break;
				}
			}
		}
		
		// Slot4 draws from the upgrades other than slot3's button. With only one eligible upgrade
		// nothing remains, and slot4 stays null.
		total=0;
		for (int i = 0; i<6; i++)
			if (GameState.getProfile().getLevel()>=upgradeSlots[i].getRequiredLevel() && (upgradeSlots[i].getButton() != slot3))
				total+=upgradeSlots[i].getWeight();
		roll=RenderContext.randomInt(0, total);
		total=0;
		for (int i = 0; i<6; i++){
			if (GameState.getProfile().getLevel()>=upgradeSlots[i].getRequiredLevel() && (upgradeSlots[i].getButton() != slot3)) {
				total+=upgradeSlots[i].getWeight();

				if (total>=roll) {
					slot4 = upgradeSlots[i].getButton();
					item4 = upgradeSlots[i];
					break;
				}
			}
		}
		// Upgrade offers go at x offsets 290 and 340 on the same row.
		if (slot3!=null)
			slot3.setPosition(posX+290, -41);
		if (slot4!=null)
			slot4.setPosition(posX+340, -41);
	}
}
