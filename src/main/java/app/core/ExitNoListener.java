/*
 * Handles the exit dialog's No button by cancelling the dialog, so game state and audio are left
 * as they were.
 */
package app.core;

import android.content.DialogInterface;

final class ExitNoListener implements DialogInterface.OnClickListener {

  private GameState controller;

  ExitNoListener(GameState state) {
    this.controller = state;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.cancel();
  }
}
