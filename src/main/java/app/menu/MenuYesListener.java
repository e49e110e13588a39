/*
 * Handles the Yes button of the back-to-menu dialog: it sets game state 8, then cancels the
 * dialog.
 */
package app.menu;

import android.content.DialogInterface;

import app.core.GameState;

/**
 * Yes Menu dialog callback
 */
final class MenuYesListener implements DialogInterface.OnClickListener  
{
	private ResultScreen menu;
	MenuYesListener( ResultScreen menu )
	{
		this.menu = menu;
	}
	
	@Override
	public final void onClick( DialogInterface dialog,
							   int which ) 
	{
		GameState.setState( 8 );
		dialog.cancel(); 
	}
}
