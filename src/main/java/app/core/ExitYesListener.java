/*
 * Handles the exit dialog's Yes button. It sets GameState to 0, stops music and sounds, and
 * releases buffers, then either shuts the app down or returns to the menu.
 */
package app.core;

import android.content.DialogInterface;

import game.hummingbird.core.RenderContext;
import game.hummingbird.platform.launch.LaunchOptions;

final class ExitYesListener implements DialogInterface.OnClickListener {
  private GameState controller;

  ExitYesListener(GameState state) {
    this.controller = state;
  }

  @Override
  public final void onClick(DialogInterface di, int i) {
    GameState.setState(0);

    // Exit mode 1 also releases textures and finishes the activity. Any other mode keeps textures
    // loaded and shows the menu instead.
    if(LaunchOptions.getExitMode() == 1) {
      RenderContext.stopMusic();
      RenderContext.stopSounds();
      RenderContext.releaseBuffers();
      RenderContext.releaseTextures();
      RenderContext.getActivity().finish();
    }
    else {
      RenderContext.stopMusic();
      RenderContext.stopSounds();
      RenderContext.releaseBuffers();
      RenderContext.showMenu();
    }

    di.cancel();
  }
}
