/*
 * Shows the best score as a popup and marks a new best with a scaling banner instead. show first
 * resets the popup. It then compares the distance reached, GameTimer.toMeters(target x − 220),
 * with the profile's best score. If that distance is higher, it plays a sound and stores it as the
 * new best. update then animates scale and opacity each frame while the popup is visible, and draw
 * renders either the record banner or the caption with the score.
 */
package app.menu;

import app.bird.GameTimer;
import app.core.Assets;
import app.core.GameState;
import app.core.MenuGame;
import game.hummingbird.Display;
import game.hummingbird.capture.Sprite;
import game.hummingbird.capture.TextRenderer;
import game.hummingbird.core.RenderContext;

/**
 * Popup widget that displays the best score.
 * 
 * When the score beats the best score it displays a new record
 * banner that scales in instead.
 */
public final class ScoreBanner extends PopupBase 
{	
	/** Score caption sprite */
	private Sprite titleSprite;
	/** New record sprite */
	private Sprite recordSprite;
	/** Score font */
	private TextRenderer font;
	/** Number of frames for the scale-in animation */
	private int frameDelay;
	/** Score text */
	private StringBuilder scoreText;
	/** Whether a new high score has been set */
	private boolean isNewRecord;
	
	public ScoreBanner()
	{		
		this.initWidget();
		
		this.titleSprite = new Sprite( Assets.texScoreCaption, 0, 0, 128, 32 );
		this.recordSprite = new Sprite( Assets.texNewRecord, 0, 0, 180, 32 );
		// The origin of 90,16 is the centre of the 180x32 frame, so the banner scales about its
		// middle.
		recordSprite.setOrigin( 90, 16 );
		this.font 		 = Assets.fontScore;
		this.scoreText	 = new StringBuilder( "00000" );
		this.opacity 	 = 0;
		this.frameDelay	 = 30;
		this.isNewRecord = false;
		this.hidden 	 = true;
	}	
	
	@Override
	public final void show( float x, float y, int transitionTime )
	{		
		this.reset();
		this.hidden = false;
		
		// see if the score is a high score
		if( GameTimer.toMeters( MenuGame.target.getX() - 220.0f ) > GameState.getProfile().getBestScore() )
		{
			isNewRecord = true;
			RenderContext.playSound( Assets.sfxNewRecord, Display.soundVolume );
			GameState.getProfile().setBestScore( GameTimer.toMeters( MenuGame.target.getX() - 220.0f ) );
		}
		else
		{
			isNewRecord = false;
		}
		
		// The scale starts at 2.5 and shrinks to 1.0 in update.
		this.scaleX = 2.5f;
		this.scaleY = 2.5f;
		this.setPosition( x, y );		
		this.frameDelay = transitionTime;
	}
	
	@Override
	public final void update()
	{
		if( !this.hidden )
		{					
			if( isNewRecord )
			{
				if( this.scaleX > 1.0f )
				{
					// Each frame takes 1.5/frameDelay off the scale, so 2.5 reaches 1.0 after
					// frameDelay frames. For example, with 30 frames the step is 0.05.
					this.scaleX -= 1.5f / this.frameDelay;
					this.scaleY -= 1.5f / this.frameDelay;
				}
				
				if( this.scaleX < 1.0f )
					this.scaleX = 1.0f;
				
				if( this.scaleY < 1.0f )
					this.scaleY = 1.0f;
				
				if( this.opacity < 255 )
					this.opacity = (int)( this.opacity + 30600.0f / this.frameDelay );
				else
					this.opacity = 255;
				
			}
			else
			{
				// The int cast makes each step add 8, so opacity goes 0, 8, 16 up to 256 over 32
				// frames, and the next frame clamps it to 255.
				if( this.opacity < 255 )
					this.opacity = (int)( this.opacity + 8.666667f );
				else
					this.opacity = 255;
				
				// The best score is copied into the text again on every frame, so the text always
				// shows the profile's stored value.
				scoreText.setLength( 0 );
				scoreText.append( GameState.getProfile().getBestScore() );
			}

			this.titleSprite.setAlpha( this.opacity );
			this.recordSprite.setAlpha( this.opacity );
			this.font.setAlpha( this.opacity );
		}
	}
	
	@Override
	public final void draw()
	{
		if( !this.hidden )
		{
			if( isNewRecord )
				this.recordSprite.draw( this.posX + 45, 
											 this.posY + 9,
											 0.0f,
											 this.scaleX * 0.5f,
											 this.scaleY * 0.5f );
			else
			{
				this.titleSprite.render( this.posX,
									   this.posY,
									   0.55f );
			
				this.font.drawBuilderColored( this.posX + 60,  
									this.posY,
									scoreText, 
									this.opacity );
			}
		}
	}
	
	@Override
	public final void reset()
	{
		// Leaves the popup hidden and cleared. show calls reset before it unhides the popup.
		this.initWidget();
		this.scoreText.setLength( 0 );
		this.scoreText.append( 0 );
		this.opacity 	 = 0;
		this.frameDelay  = 30;
		this.isNewRecord = false;
		this.hidden 	 = true;
	}
}
