/*
 * Shows an exit confirmation dialog on the RenderContext activity. Yes goes to ExitYesListener and
 * No goes to ExitNoListener, and both get the GameState passed in here.
 */
package app.core;

import android.app.AlertDialog;

import game.hummingbird.core.RenderContext;

final class ExitDialogRunnable implements Runnable {
  private GameState controller;

  ExitDialogRunnable(GameState state) {
    this.controller = state;
  }

  @Override
  public final void run() {
    AlertDialog.Builder alertDialog = new AlertDialog.Builder(RenderContext.getActivity());
    alertDialog.setTitle("Exit Kapow!!?");
    alertDialog.setPositiveButton("Yes", new ExitYesListener(controller));
    alertDialog.setNegativeButton("No", new ExitNoListener(controller));
    alertDialog.show();
  }
}
