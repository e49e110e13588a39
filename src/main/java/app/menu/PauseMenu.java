package app.menu;

import android.text.format.Time;

import app.core.Assets;
import app.core.GameState;
import app.core.MenuGame;
import app.core.MenuDialogRunnable;
import com.flurry.android.FlurryAgent;
import game.hummingbird.Display;
import game.hummingbird.capture.Button;
import game.hummingbird.capture.ScreenCapture;
import game.hummingbird.capture.ShareSender;
import game.hummingbird.capture.Sprite;
import game.hummingbird.core.HbeActivity;
import game.hummingbird.core.RenderContext;

import java.util.HashMap;
import java.util.Map;

/**
 * Pause menu. Contains buttons to restart, share a screenshot or go to
 * the menu, and the in-game button that opens the pause menu.
 */
public final class PauseMenu extends SlideWidget 
{
	/** Translucent backdrop drawn behind the menu */		
	private Sprite backdrop;
	/** Pause title overlay */
	private Sprite panel;
	/** Menu button */
	private Button menuButton;
	/** Restart button */
	private Button restartButton;
	/** Share score button */	
	private Button shareButton;
	/** In-game button that opens the pause menu */
	private Button pauseButton;
	/** Screenshot file name */
	private String screenshotName;
	/** Frames to wait before taking the screenshot */
	private int countdown;
	/**
	 * True from a share click until the screenshot is sent in draw(); all three menu buttons are
	 * ignored meanwhile.
	 */
	private boolean sharing;
	/**
	 * Set by startFadeOut(); it fades the in-game button only while in state 5.
	 */
	private boolean buttonFadingOut;
	/** Whether the menu is interactive or not */
	private boolean interactive;	
	/** Saved opacity value */
	private int savedOpacity;
	/** Opacity of the in-game button */
	private int alpha;
	/** Flurry event parameters */
	private Map eventParams;
	/** Time used for the hour reported to Flurry */
	private Time clock;
	
	public PauseMenu()
	{
		this.initWidget();
		
		// This 2x2 sprite is stretched by the 210 scale in draw().
		this.backdrop			= new Sprite( Assets.texBackdrop, 0, 0, 2, 2 );
		this.panel 			= new Sprite( Assets.texPaused, 0, 0, 128, 32 );
		
		this.pauseButton = new Button( Assets.texResumeButton, 18, 18 );
 		this.pauseButton.shrinkTouchHeight();
 		this.pauseButton.setScale( 0.54f );
		
		this.restartButton 	= new Button( Assets.texRestartButton, 142, 140 );
		this.restartButton.shrinkTouchHeight();
		this.restartButton.setScale( 0.54f );
		
		this.shareButton 	= new Button( Assets.texShareButton, 198, 140 );
		this.shareButton.shrinkTouchHeight();
		this.shareButton.setScale( 0.54f );
		
		this.menuButton 	= new Button( Assets.texMenuButton, 254, 140 );
		this.menuButton.shrinkTouchHeight();
		this.menuButton.setScale( 0.54f );
		
		this.screenshotName = "tempPause";
		this.countdown		= 1;
		this.sharing		= false;
		this.buttonFadingOut		= false;
		this.interactive	= false;		
		this.savedOpacity	= 0;
		this.opacity = 0;
		this.alpha = 255;
		this.updateButtons();
		
		this.eventParams 	= new HashMap();
		this.clock 			= new Time();
	}
	
	private void updateButtons()
	{
 		// The backdrop is kept at 75% of menu opacity, e.g. 255 gives 191.
 		this.backdrop.setAlpha( (int)( 0.75f * this.opacity ) );
 		this.panel.setAlpha( this.opacity );
		this.restartButton.setAlpha( this.opacity );
		this.shareButton.setAlpha( this.opacity );
		this.menuButton.setAlpha( this.opacity );
	}
	
	@Override
	public final void update()
	{
		// Pause menu shown
		if( GameState.getState() == 6 )
		{
			// Fade in
			if( this.fadingIn )
			{
				this.fadeIn();
				// The fade steps the base alpha (alpha here is the in-game button's); the menu reads opacity.
				this.opacity = super.alpha;

				// Buttons stay inactive until fade-in has finished.
				if( !fadingIn )
				{
					interactive = true;
				}
			}
		
			// Fade out
			if( this.fadingOut )
			{
				// fadeOut() returns false when the fade ends. The game then returns to state 5,
				// the in-game button is shown again, audio is reactivated, and fade-in is rearmed
				// for the next opening.
				if( !this.fadeOut() )
				{
					GameState.setState( 5 );
					this.pauseButton.setEnabled( true );
					MenuGame.overlays.getChannel().setActive( true );
					this.fadingIn = true;
					this.interactive = false;
				}
				this.opacity = super.alpha;
			}

			// Each button is repositioned every frame from MenuGame.camera, using the same
			// offsets as the constructor.
			this.restartButton.setPosition( MenuGame.camera.getX() + 142, MenuGame.camera.getY() + 140 );
			
			if( this.restartButton.isClicked() )
			{
				if( !sharing && this.interactive )
				{
					this.startTransition();
					RenderContext.playSound( Assets.sfxRestart, Display.soundVolume );
				}
			}
			
			this.shareButton.setPosition( MenuGame.camera.getX() + 198, MenuGame.camera.getY() + 140 );
			
			if( this.shareButton.isClicked() )
			{
				if( !sharing && this.interactive )
				{
					// Opacity is stashed and zeroed, so updateButtons() hides the menu before the
					// next draw captures the screen. draw() restores it once the screenshot is
					// saved.
					savedOpacity = this.opacity;
					this.opacity = 0;

					this.screenshotName = "tempPause";
					// A random digit suffix varies the screenshot file name between shares.
					this.screenshotName += RenderContext.randomInt( 1, 9 );
					this.screenshotName += ".jpg";

					this.countdown   = 1;
					this.sharing     = true;
					RenderContext.playSound( Assets.sfxClick, Display.soundVolume );
					
					// The map is reused; it is cleared so each event carries only the current
					// hour.
					this.eventParams.clear();
					this.clock.setToNow();
					this.eventParams.put( Display.flurryKey, "" + this.clock.hour );
					FlurryAgent.logEvent( "PauseShare", eventParams );
				}				
			}
			
			this.menuButton.setPosition( MenuGame.camera.getX() + 254, MenuGame.camera.getY() + 140 );
			
			if( this.menuButton.isClicked() )
			{
				if( !sharing && this.interactive )
				{
					HbeActivity activity = RenderContext.getActivity();
					// The dialog task is handed to the activity's UI thread instead of running
					// here.
					activity.runOnUiThread( new MenuDialogRunnable( GameState.getInstance() ) );
					RenderContext.playSound( Assets.sfxClick, Display.soundVolume );
				}
			}
			
			this.updateButtons();
		}
		
		else if( GameState.getState() == 5 )
		{
			this.pauseButton.setPosition( MenuGame.camera.getX() + 18, MenuGame.camera.getY() + 18 );
			if( this.pauseButton.isClicked() )
				this.open();
			
			if( this.buttonFadingOut && alpha > 0 )
			{
				// The cast truncates toward zero, so 255 drops by 9 per frame (246, 237, ...). The
				// button goes below zero and is hidden on the 29th frame.
				this.alpha = (int)( this.alpha - 8.666667f );
				if( this.alpha < 0 )
				{
					this.alpha = 0;
					this.pauseButton.setEnabled( false );
				}
				this.pauseButton.setAlpha( this.alpha );
			}
		}
	}
	
	@Override
	public final void draw()
	{
		if( GameState.getState() == 6 )
		{	
			this.pauseButton.draw();
			this.backdrop.render( MenuGame.camera.getX() - 10, 
							  MenuGame.camera.getY() - 10, 
							  210.0f );
			
 			this.panel.render( MenuGame.camera.getX() + 148,
 							 MenuGame.camera.getY() + 80,
							 0.8f );
			this.restartButton.draw();
			this.shareButton.draw();
			this.menuButton.draw();
							
			// Capture the screenshot once the menu has been hidden for a frame
			if( countdown > 0 && sharing )
			{
				// Countdown starts at 1, so the capture happens on the first draw after the share
				// click. That frame already has the menu at zero opacity.
				countdown--;
				if( countdown == 0 )
				{
					ScreenCapture.save( RenderContext.screenWidth, RenderContext.screenHeight, 96, screenshotName, RenderContext.getGl() );					
					ShareSender.send( "#KAPOW# " + GameState.getProfile().getPlayerName() + " hit " + 
							GameState.getProfile().getHitCount() + " !\n\nDownload KAPOW at https://market.android.com/details?id=game.examplestudio&feature=search_result", 
							"/sdcard/ExampleStudio/BTFLY/" + screenshotName );
					sharing = false;
					this.opacity = savedOpacity;
				}
			}				
		}
		else if( GameState.getState() == 5 )
		{
			this.pauseButton.draw();
		}
	}
	
	@Override
	public final void restart()
	{
		// This drops any pending share and its saved opacity, so the menu restarts transparent and
		// interactive only after fade-in.
		this.initWidget();
		super.restart();
		this.countdown		= 1;
		this.sharing		= false;
		this.interactive	= false;
		this.savedOpacity	= 0;
		this.opacity = 0;
		super.alpha = 0;
		this.alpha = 255;
		this.pauseButton.setAlpha( alpha );
		this.pauseButton.setEnabled( true );
		this.buttonFadingOut		= false;
		
		this.updateButtons();
	}
	
	/** The in-game button that opens the pause menu */
	public final Button getPauseButton()
	{
		return this.pauseButton;
	}
	
	public final void startFadeOut()
	{
		this.buttonFadingOut = true;
	}	
	
	public final boolean isInteractive()
	{
		return this.interactive;
	}
	
	/**
	 * Enters state 6, hides the in-game button and deactivates the audio channel; the end of
	 * fade-out in update() undoes all three.
	 */
	public final void open()
	{
		GameState.setState( 6 );	
		this.pauseButton.setEnabled( false );			
		MenuGame.overlays.getChannel().setActive( false );
	}
	
	/** Back in the pause menu: the menu fades out and the run goes on where it stood. */
	public final void close()
	{
		if( !this.sharing && this.interactive )
		{
			this.fadingOut = true;
		}
	}
	
	public final void startTransition()
	{
		// Ignored while a share is pending, matching the button guards in update().
		if( !this.sharing )
		{
			this.fadingOut = true;
			MenuGame.startGame();
		}
	}	
}
