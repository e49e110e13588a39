/*
 * Runs a sliding character-choice panel. The Yes and No buttons pick speaker 1 or 2, store the
 * choice with the profile's setCharacter, highlight the matching stand and fade in that side's
 * speech text. onFinish resets everything and glides the panel from its parked point at (400,
 * -240) to (0, -240) over 40 frames. resume records the bubble and figure offsets and glides it
 * back out. Each update reads the buttons only while velX is zero, then updates the children,
 * advances the glide with updateMotion and refreshes the alphas with updateSpeech.
 */
package app.menu;

import android.graphics.Typeface;
import app.core.Assets;
import app.core.GameState;
import game.hummingbird.Display;
import game.hummingbird.capture.Button;
import game.hummingbird.capture.Sprite;
import game.hummingbird.capture.TextLabel;
import game.hummingbird.capture.TextStyle;
import game.hummingbird.core.RenderContext;

public final class IntroScene extends SlideWidget {
    private Sprite background;
    private TextLabel titleLine1;
    private TextLabel titleLine2;
    private ZoomPanel speechBubble;
    private CameraSlider figure;
    private Stand rightStand;
    private Stand leftStand;
    private Button buttonYes;
    private Button buttonNo;
    private Button buttonSkip;
    private Button buttonNext;
    
    private TextLabel speechLeft;
    private TextLabel speechRight;

    // bounds of texts etc
    private float bubbleX;
    private float bubbleY;
    private float figureX;
    private float figureY;
    private float leftStandX;
    private float leftStandY;
    private float rightStandX;
    private float rightStandY;
    
    /**
     * 0 means no choice yet, 1 the left stand chosen with Yes, 2 the right stand chosen with No;
     * update, draw and updateSpeech all branch on it.
     */
    private int speaker;
    /**
     * Set true only by the Skip button; the constructor and restart clear it.
     */
    boolean finished;
    // constructor
    public IntroScene() {
    	initialize();
    	background = new Sprite(Assets.overlayTexture, 0.0f, 0.0f, 2.0f, 2.0f);
	    titleLine1 = new TextLabel("And who will be", 36, 1.0f, 1.0f, new TextStyle((byte) 0), Typeface.MONOSPACE);
	    titleLine1.prepare();
	    titleLine2 = new TextLabel("Bill ?", 36, 1.0f, 1.0f, new TextStyle((byte) 0), Typeface.MONOSPACE);
	    titleLine2.prepare();
	    speechBubble = new ZoomPanel();
	    figure = new CameraSlider();
	    leftStand = new Stand();
	    rightStand = new Stand();
		rightStand.flip();
		// At this point posX and posY still hold what initialize() left. The button places are
		// rewritten by updateMotion on every glide frame.
		buttonYes = new Button(Assets.choiceButtonTexture, (int) posX+100, (int) posY+ 120);
		buttonNo = new Button(Assets.choiceButtonTexture, (int) posX+300, (int) posY+ 200);
	    buttonSkip = new Button(Assets.skipButtonTexture, (int) posX + 18, (int) posY + 222);
	    buttonSkip.setScale(0.5f);
	    buttonSkip.setTouchScale(0.8f, 0.8f);
	    buttonNext = new Button(Assets.nextButtonTexture, (int) posX + 380, (int) posY + 136);
	    buttonNext.setScale(0.6f);
	    buttonNext.setTouchScale(0.8f, 0.8f);
	    speechLeft = new TextLabel("Is he so cool\nlike me?", 27, 0.88f, 1.1f, new TextStyle((byte) 0),Typeface.MONOSPACE);
	    speechLeft.prepare();
	    speechRight = new TextLabel("I hate you!", 27, 1.0f, 1.1f, new TextStyle((byte) 0), Typeface.MONOSPACE);
	    speechRight.prepare();
		
		
		// Offsets of the children from the panel origin. resume overwrites the bubble and figure
		// ones, and onFinish restores these defaults.
		bubbleX = 104;
		bubbleY = 75;
		figureX = 298;
		figureY = 55;
		leftStandX = 70;
		leftStandY = 95;
		rightStandX = 330;
		rightStandY = 95;
		
		// The panel starts parked at (400, -240), the same point resume glides back to.
		posX = 400;
		posY = -240;
		
		speaker = 0;
		finished = false;
		
    }

	private void updateSpeech() {
		// The dimmed backdrop runs at half the panel alpha, so alpha 255 gives 127 after the int
		// cast.
		background.setAlpha((int) (alpha * 0.5f));
		
		titleLine2.setAlpha(alpha);
	    titleLine1.setAlpha(alpha);
		// Values of speaker other than 0 to 2 leave both speech labels as they were.
		if (speaker==0)  {
			speechLeft.setAlpha(0);
			speechRight.setAlpha(0);
		} else if (speaker == 1) {
	    	// The chosen speaker's text takes its stand's alpha, so the text fades in and out
	    	// together with the stand.
	    	speechLeft.setAlpha(leftStand.getAlpha());
	    	speechRight.setAlpha(0);
	    } else if (speaker ==2) {
	    	speechLeft.setAlpha(0);
	    	speechRight.setAlpha(rightStand.getAlpha());
	    }
	}
    

    @Override
    public final void update() {
    	
    	if (paused)
    		return;
    	// Buttons are read only while the panel is not moving sideways, so taps during a slide are
    	// ignored.
    	if (velX==0){
	    		// Yes and No exclude each other within one frame: Yes wins if both report a click.
	    		if (buttonYes.isClicked()) {
	    		    speechBubble.select();
	    		    leftStand.select();
	    		    figure.deselect();
	    		    rightStand.deselect();
	    		    speaker = 1;
	    		    // The profile receives the same 1 or 2 that drives the display.
	    		    GameState.getProfile().setCharacter(speaker);
	    		    RenderContext.playSound(Assets.chooseSound, Display.soundVolume);
	    		} else if (buttonNo.isClicked()) {
				    speechBubble.deselect();
				    leftStand.deselect();
				    figure.select();
				    rightStand.select();
				    speaker = 2;
		    		GameState.getProfile().setCharacter(speaker);
				    RenderContext.playSound(Assets.chooseSound, Display.soundVolume);	    		
	    		}
	    		
				// Skip is checked apart from the choice, so one frame can both choose and skip;
				// Skip takes precedence over Next.
				if (buttonSkip.isClicked()) {
					finished = true;
					RenderContext.playSound(Assets.skipSound, Display.soundVolume);
	    		} else if (buttonNext.isClicked()) {
	    			// Next is drawn only once a speaker is chosen, and this guard applies the same
	    			// rule to its clicks.
	    			if (speaker!=0){
		    			// The render offset goes back to zero before the game moves to state 2,
		    			// phase 1.
		    			RenderContext.getInstance().setOffset(0.0f, 0.0f);
	    				GameState.setState(2);
			    		GameState.setPhase(1);
		    			RenderContext.playSound(Assets.nextSound, Display.soundVolume);
	    			}
	    		}
				
	    		
    	}
	    // Children keep updating even while a glide blocks input.
	    leftStand.update();
	    rightStand.update();
	    speechBubble.update();
	    figure.update();
	    
	    updateMotion();
	    updateSpeech();
    }

    @Override
    public final void draw() {
        if (paused)
            return;
        background.draw(posX,posY, 0.0f, 200, 120);
	    titleLine1.render(posX + 90.0f, posY + 16.0f);
	    titleLine2.render(posX + 248.0f, posY + 16.0f);

	    speechBubble.draw();
	    figure.draw();
	    leftStand.draw();
	    rightStand.draw();
	    
	    // Speech text sits up and to the left of its stand, placed from the stored stand offsets
	    // rather than the stand's own position.
	    if (speaker == 1) {
	    	speechLeft.render(posX + leftStandX-41, posY + leftStandY-25);
	    } else if (speaker == 2) {
	    	speechRight.render(posX + rightStandX-38, posY + rightStandY-25);
	    }
        
	    buttonSkip.draw();
	    if (speaker!=0)
	    	buttonNext.draw();
    }

    @Override
    public final void restart()
    {
    	// Pausing first makes update and draw return early until onFinish or resume clears paused.
    	paused = true;
        super.restart();
		posX = 400;
		posY = -240;
		
		speaker = 0;
		alpha = 255;
		finished = false;
		
    	// Any label whose texture is null is rebuilt and prepared again with its default text, so
    	// titleLine2 shows the default title until onFinish renames it.
    	if (titleLine2.getTexture()== null){
    		titleLine2 = new TextLabel("Bill ?", 36, 1.0f, 1.0f, new TextStyle((byte) 0), Typeface.MONOSPACE);
    		titleLine2.prepare();
    	}
	    if (titleLine1.getTexture()== null){
	    	titleLine1 = new TextLabel("And who will be", 36, 1.0f, 1.0f, new TextStyle((byte) 0), Typeface.MONOSPACE);
	    	titleLine1.prepare();
	    }
	    if (speechLeft.getTexture()== null){
	    	speechLeft = new TextLabel("Is he so cool\nlike me?", 27, 0.88f, 1.1f, new TextStyle((byte) 0),Typeface.MONOSPACE);
	    	speechLeft.prepare();
	    }
	    if (speechRight.getTexture()== null){
	    	speechRight = new TextLabel("I hate you!", 27, 1.0f, 1.1f, new TextStyle((byte) 0), Typeface.MONOSPACE);
	    	speechRight.prepare();
	    }
	    // Pushes the reset alpha of 255 and speaker 0 onto the backdrop and labels at once, which
	    // hides both speech texts.
	    updateSpeech();

    }
	/**
	 * Counts glideFrames down to zero. On that frame it zeroes speed and acceleration and sets -1,
	 * so the stop runs only once. While frames remain, the children move to the panel position
	 * plus their offsets.
	 */
	@Override
	protected final void updateMotion() {
		// count down the glide
		if ((glideFrames > 0))
			glideFrames--;
		else if (glideFrames == 0) {
			// finished
			accelX = 0.0f;
			accelY = 0.0f;
			velX = 0.0f;
			velY = 0.0f;
			glideFrames = -1;
		}

		velX += accelX;
		velY += accelY;

		// Adding v - a/2 after v has grown by a moves the panel by the old speed plus half a step
		// of acceleration, the exact distance under constant acceleration: with v at 2 and a at 1,
		// the panel moves 2.5.
		setPosition(posX + velX - accelX/2 , posY + velY - accelY/2);

		// move sprites if scrolling
		if (glideFrames >= 0)
			{
			// The frame that ends a glide sets glideFrames to -1 first, so the children are not
			// moved then; the panel itself does not move on that frame either.
			this.speechBubble.setPosition(posX + bubbleX, posY + bubbleY);
			this.leftStand.setPosition(posX + leftStandX, posY + leftStandY);
			this.figure.setPosition(posX + figureX, posY + figureY);
			this.rightStand.setPosition(posX + rightStandX, posY + rightStandY);		
			this.buttonYes.setPosition(posX+100, posY+120);
			this.buttonNo.setPosition(posX+300, posY+120);
			this.buttonSkip.setPosition(posX + 18, posY + 222);
			this.buttonNext.setPosition(posX + 380, posY + 136);
			}
		
	}

	/**
	 * restart pauses the panel, so paused must be cleared afterwards or nothing would update or
	 * draw.
	 */
	@Override
	public final void onFinish() {
		restart();
		// Restores the default bubble and figure offsets that resume replaced.
		bubbleX = 104;
		bubbleY = 75;
		figureX = 298;
		figureY = 55;
		speechBubble.restart();
		leftStand.restart();
		figure.restart();
		rightStand.restart();
        glideTo(0, -240, 40);
        paused = false;
	    // The second title line becomes the profile's player name followed by a question mark.
	    titleLine2.setText(""+GameState.getProfile().getPlayerName()+"?", 1.0f);
	}


    /**
     * getX and getY plus 240 match the offsets only while the panel sits at (0, -240), the point
     * onFinish glides it to.
     */
    public final void resume() {
		bubbleX = speechBubble.getX();
		bubbleY = speechBubble.getY()+240;
		figureX = figure.getX();
		figureY = figure.getY()+240;

        glideTo(400, -240, 40);
        paused = false;
    }
}
