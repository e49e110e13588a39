/*
 * Saves the current OpenGL framebuffer as a JPEG file. It reads w by h pixels with glReadPixels,
 * rearranges the colour bytes into Bitmap ARGB ints, and mirrors the rows. It then scales the
 * image to the screen size that HbeRenderer records, and writes it into a fixed folder under
 * external storage.
 */
package game.hummingbird.capture;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

import game.hummingbird.core.RenderContext;

public final class ScreenCapture {
	
	public static void save(int w, int h, int quality, String file, GL10 gl) {
		
		int[] buffer = new int[w * h];
		int[] destBuffer = new int[w*h];
		IntBuffer frame=IntBuffer.wrap(buffer);
		frame.position(0);
		
		gl.glReadPixels(0, 0, w, h, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, frame);
		
		// Swap red and blue and flip the image vertically
		int pixel,alpha,red,green,blue,pos=0;
		// glReadPixels returns the bottom row first, so source row y is written to row h-y-1 (with
		// h=480, row 0 lands in row 479). Bits 0-7 and 16-23 trade places while alpha and green
		// stay where they are.
		for (int y=0;y<h;y++) {
			for (int x=0;x<w;x++) {
				pixel=buffer[pos];
				alpha=pixel&0xFF000000;
				red=(pixel>>16)&0xFF;
				green=pixel&0xFF00;
				blue=(pixel<<16)&0xFF0000;
				destBuffer[(w*(h-y-1))+x]=blue|green|red|alpha;
				pos++;
			}
		}
		// RenderContext.screenWidth and screenHeight are set in HbeRenderer.onSurfaceChanged, so
		// the output has display dimensions whatever w and h were read.
		Bitmap bmp=Bitmap.createScaledBitmap(Bitmap.createBitmap(destBuffer, w, h, Bitmap.Config.ARGB_8888), RenderContext.screenWidth, RenderContext.screenHeight, true);
		FileOutputStream fos;
		
		try {
			File sd=Environment.getExternalStorageDirectory();
			String path=sd.getPath()+"/ExampleStudio/BTFLY/";
			File fpath=new File(path);
			// mkdirs creates the folder first, because otherwise FileOutputStream throws
			// FileNotFoundException for a file in a folder that does not exist.
			if(!fpath.exists())fpath.mkdirs();
			fos=new FileOutputStream(path+file);
			bmp.compress(Bitmap.CompressFormat.JPEG, quality, fos);
			try {
				fos.flush();
			}
			catch (IOException e) {
				e.printStackTrace();
			}
			try {
				fos.close();
			}
			catch (IOException e) {
				e.printStackTrace();
			}
			bmp.recycle();
		}
		catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}
}
