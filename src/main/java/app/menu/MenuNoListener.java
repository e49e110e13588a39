/*
 * Handles the No button of the back-to-menu dialog: it only cancels the dialog, so the game state
 * is unchanged.
 */
package app.menu;

import android.content.DialogInterface;

/**
 * No Menu dialog callback
 */
final class MenuNoListener implements DialogInterface.OnClickListener  
{
	private ResultScreen menu;
	MenuNoListener( ResultScreen menu )
	{
		this.menu = menu;
	}
	
	@Override
	public final void onClick( DialogInterface dialog,
							   int which ) 
	{
		dialog.cancel(); 
	}
}
