package game.hummingbird.capture;

import android.content.Intent;
import android.net.Uri;

import java.io.File;

import game.hummingbird.core.RenderContext;

/**
 * Hands a text and a saved screenshot to whatever app the player shares with.
 */
public final class ShareSender {

    /**
     * picture is the path of a JPEG written by ScreenCapture.save.
     */
    public static void send(final String text, final String picture) {
        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(picture)));
        RenderContext.getActivity().startActivity(intent);
    }
}
