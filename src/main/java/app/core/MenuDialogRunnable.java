/*
 * Shows a back-to-menu confirmation on the RenderContext activity. Yes is handled by
 * MenuYesListener and No by MenuNoListener, and both get this runnable's GameState.
 */
package app.core;

import android.app.AlertDialog;

import game.hummingbird.core.RenderContext;

public final class MenuDialogRunnable implements Runnable {
  private GameState controller;

  public MenuDialogRunnable(GameState state) {
    controller = state;
  }

  @Override
  public final void run() {
    AlertDialog.Builder builder = new AlertDialog.Builder(RenderContext.getActivity());
    builder.setTitle("Back To Menu ?");
    builder.setPositiveButton("Yes", new MenuYesListener(controller));
    builder.setNegativeButton("No", new MenuNoListener(controller));
    builder.show();
  }
}
