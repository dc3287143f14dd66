/*
 * Robolectric tests of ImageUtil's flip, combineImages and encodeToString. Each builds a white
 * picture with one red pixel at the origin, so the red pixel shows where that corner ends up.
 */
package com.albeRio;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageUtilTest {

	/**
	 * The single red pixel at (0,0) marks orientation: a mirror moves it, and a copy repeats it.
	 */
	static Bitmap picture(int width, int height) {
		Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		image.eraseColor(Color.WHITE);
		image.setPixel(0, 0, Color.RED);
		return image;
	}

	@Test
	public void flipMirrorsVerticallyOrBesideTheOriginal() {
		// A vertical flip of a 4x2 picture keeps the width and moves the red pixel from row 0 to
		// row 1, the last row.
		Bitmap vertical = ImageUtil.flip(picture(4, 2), true, 1000);
		assertEquals(4, vertical.getWidth());
		assertEquals(Color.RED, vertical.getPixel(0, 1));
		assertEquals(Color.WHITE, vertical.getPixel(0, 0));

		// The horizontal case puts a mirror beside the original: width 4+4=8, red at x=0 and at
		// its mirror x=8-1=7, white at x=3.
		Bitmap sideBySide = ImageUtil.flip(picture(4, 2), false, 1000);
		assertEquals(8, sideBySide.getWidth());
		assertEquals(Color.RED, sideBySide.getPixel(0, 0));
		assertEquals(Color.RED, sideBySide.getPixel(7, 0));
		assertEquals(Color.WHITE, sideBySide.getPixel(3, 0));
	}

	@Test
	public void combineImagesScalesDownToTheGivenWidth() {
		// Two 200x100 pictures at width 100 are expected to become 100x50 each, side by side: 200
		// wide, 50 high, the second red pixel at x=100.
		Bitmap combined = ImageUtil.combineImages(picture(200, 100), picture(200, 100), 100);
		assertEquals(200, combined.getWidth());
		assertEquals(50, combined.getHeight());
		assertEquals(Color.RED, combined.getPixel(100, 0));
	}

	@Test
	public void encodeToStringGivesA360WideJpegDataUrl() throws IOException {
		File file = File.createTempFile("face", ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			picture(720, 480).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// Both overloads, file path and bitmap, must turn 720x480 into a 360x240 JPEG data URL.
		for (String url : new String[] { ImageUtil.encodeToString(file.getPath()), ImageUtil.encodeToString(picture(720, 480)) }) {
			assertTrue(url.startsWith("data:image/jpg;base64,"));
			// 22 is the length of the "data:image/jpg;base64," prefix.
			byte[] jpeg = Base64.decode(url.substring(22), Base64.DEFAULT);
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Reads only the type and size of the JPEG, not its pixels.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length, options);
			assertEquals("image/jpeg", options.outMimeType);
			assertEquals(360, options.outWidth);
			assertEquals(240, options.outHeight);
		}
	}
}
