package app.core;

import android.content.DialogInterface;

final class MenuNoListener implements DialogInterface.OnClickListener {

  private GameState controller;

  MenuNoListener(GameState state) {
    this.controller = state;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // No: the dialog closes and the game stays where it is.
    dialog.cancel();
  }
}
