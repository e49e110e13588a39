/*
 * Animates the second fighter in the same way as the first, from its own sheet. The constructor
 * builds fourteen AnimatedSprite views from one texture. setState chooses the current one by state
 * number, plays a sound for some states and rewinds it. update advances it and handles states 13
 * and 14, and draw renders it at a smaller size. The fields it uses for state, rotation, position
 * and size come from Scenery.
 */
package app.bird;

import app.core.Assets;
import game.hummingbird.Display;
import game.hummingbird.capture.AnimatedSprite;
import game.hummingbird.core.RenderContext;

public final class BillCharacter extends Scenery {
	private AnimatedSprite idleSprite;
	private AnimatedSprite walkSprite;
	private AnimatedSprite punchSprite;
	private AnimatedSprite kickSprite;
	private AnimatedSprite superSprite;
	private AnimatedSprite hurtSprite;
	private AnimatedSprite jumpSprite;
	private AnimatedSprite crouchSprite;
	private AnimatedSprite blockSprite;
	private AnimatedSprite winSprite;
	private AnimatedSprite loseSprite;
	private AnimatedSprite throwSprite;
	private AnimatedSprite ultimateSprite;
	private AnimatedSprite finisherSprite;
	/**
	 * Always one of the fourteen sprites above; update, draw and setState all go through it.
	 */
	private AnimatedSprite currentSprite;

	public BillCharacter() {
		init();
		this.texture = RenderContext.loadTexture("BeatItFly/Character/Joker/Bill_HD.png");

		// All sprites share this texture and end with 128.0f, 128.0f. Each takes origin 64,64,
		// except the throw and ultimate sprites, which are pinned lower at 64,84.
		idleSprite = new AnimatedSprite(texture, 2, 2.0f, 0.0f, 0.0f, 128.0f, 128.0f);
		idleSprite.setOrigin(64.0f, 64.0f);
		walkSprite = new AnimatedSprite(texture, 2, 3.0f, 256.0f, 0.0f, 128.0f, 128.0f);
		walkSprite.setOrigin(64.0f, 64.0f);
		punchSprite = new AnimatedSprite(texture, 2, 3.0f, 512.0f, 0.0f, 128.0f, 128.0f);
		punchSprite.setOrigin(64.0f, 64.0f);
		kickSprite = new AnimatedSprite(texture, 2, 3.0f, 768.0f, 0.0f, 128.0f, 128.0f);
		kickSprite.setOrigin(64.0f, 64.0f);

		superSprite = new AnimatedSprite(texture, 4, 16.0f, 128.0f, 128.0f, 128.0f, 128.0f);
		superSprite.setOrigin(64.0f, 64.0f);
		hurtSprite = new AnimatedSprite(texture, 2, 12.0f, 768.0f, 128.0f, 128.0f, 128.0f);
		hurtSprite.setOrigin(64.0f, 64.0f);
		jumpSprite = new AnimatedSprite(texture, 1, 1.0f, 256.0f, 256.0f, 128.0f, 128.0f);
		jumpSprite.setOrigin(64.0f, 64.0f);
		crouchSprite = new AnimatedSprite(texture, 1, 1.0f, 640.0f, 256.0f, 128.0f, 128.0f);
		crouchSprite.setOrigin(64.0f, 64.0f);
		blockSprite = new AnimatedSprite(texture, 1, 1.0f, 768.0f, 256.0f, 128.0f, 128.0f);
		blockSprite.setOrigin(64.0f, 64.0f);

		winSprite = new AnimatedSprite(texture, 1, 1.0f, 0.0f, 384.0f, 128.0f, 128.0f);
		winSprite.setOrigin(64.0f, 64.0f);

		loseSprite = new AnimatedSprite(texture, 1, 1.0f, 128.0f, 384.0f, 128.0f, 128.0f);
		loseSprite.setOrigin(64.0f, 64.0f);

		throwSprite = new AnimatedSprite(texture, 3, 3.0f, 256.0f, 384.0f, 128.0f, 128.0f);
		throwSprite.setOrigin(64.0f, 84.0f);

		// Four frames here, against five for the other fighter, which is why update loops back
		// from frame 3 rather than 4.
		ultimateSprite = new AnimatedSprite(texture, 4, 3.0f, 640.0f, 384.0f, 128.0f, 128.0f);
		ultimateSprite.setOrigin(64.0f, 84.0f);
		finisherSprite = new AnimatedSprite(texture, 2, 3.0f, 128.0f, 512.0f, 128.0f, 128.0f);
		finisherSprite.setOrigin(64.0f, 64.0f);

		currentSprite = idleSprite;
		// Plays idle straight away, before setState is ever called.
		currentSprite.play();
	}

	@Override
	public final void update() {
		// Advancing before the checks lets the frame tests act on the frame just reached.
		currentSprite.update();
		switch (state) {
		case 13:
			// hold the last frame once the animation reaches it
			if (currentSprite.isPlaying() && currentSprite.getFrame() == 2) {
				currentSprite.showFrame(2);
				currentSprite.pause();
			}
			rotation = 0.0f;
			break;
		case 14:
			// Once frame 3 is reached, the sprite is sent back to frame 1, giving 0, 1, 2, 3 and
			// then a loop of 1, 2, 3. The jump happens before any draw that follows the update.
			if (currentSprite.getFrame() > 0)
				if (currentSprite.getFrame() == 3)
					currentSprite.showFrame(1);
			rotation = 0.0f;
			break;
		default:
			break;
		}
	}

	@Override
	public final void draw() {
		// Scaled down by 1.28: a 128 by 128 body draws at 100 by 100.
		currentSprite.draw(x, y, rotation, width / 1.28f, height / 1.28f);
	}

	@Override
	public final void setState(int val) {
		// Stored first, so update's frame rules switch to the new state on the next tick.
		state = val;
		switch (val) {
		case 1:
			currentSprite = idleSprite;
			break;
		case 2:
			currentSprite = walkSprite;
			break;
		case 3:
			currentSprite = punchSprite;
			break;
		case 4:
			currentSprite = kickSprite;
			break;
		case 5:
			currentSprite = finisherSprite;
			break;
		case 6:
			currentSprite = crouchSprite;
			break;
		case 7:
			currentSprite = superSprite;
			// States 7, 10 and 11 each play their own sound at Display.soundVolume every time they
			// are set.
			RenderContext.playSound(Assets.billSuperSound, Display.soundVolume);
			break;
		case 8:
			currentSprite = hurtSprite;
			break;
		case 9:
			currentSprite = jumpSprite;
			break;
		case 10:
			currentSprite = blockSprite;
			RenderContext.playSound(Assets.billBlockSound, Display.soundVolume);
			break;
		case 11:
			currentSprite = winSprite;
			RenderContext.playSound(Assets.billWinSound, Display.soundVolume);
			break;
		case 12:
			currentSprite = loseSprite;
			break;
		case 13:
			currentSprite = throwSprite;
			rotation = 0.0f;
			break;
		case 14:
			currentSprite = ultimateSprite;
			rotation = 0.0f;
			break;
		// An unmatched value leaves the current sprite in place, but it is still rewound and
		// played below.
		default:
			break;
		}
		// Rewinding on every call restarts an animation even when the state has not changed, and
		// it resumes a throw that update had paused.
		currentSprite.showFrame(0);
		currentSprite.play();
	}
}
