/*
 * Static bitmap helpers. SaveImage writes a JPEG to the public Pictures folder and announces it to
 * the gallery. flip mirrors an image, and for a left-right mirror joins it to the original through
 * combineImages. The encodeToString overloads turn an image into a 360-pixel-wide JPEG data URI.
 * The resize helpers cap the width, keep the aspect ratio, and on an exception retry with a width
 * 100 pixels smaller.
 */
package com.albeRio;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ImageUtil {

	
	public static void SaveImage(Bitmap imageToSave, Activity act) {

		SimpleDateFormat dtf = new SimpleDateFormat("yyyyy-MM-dd-HH-mm-ss");
		
		// The name carries the time only to the second, so two saves in the same second get the
		// same file name.
		String filename = "Makeup - " + dtf.format(new Date());
		try {
			File path = new File(
					Environment
							.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
					"Makeup Games");
			// The result of mkdir is ignored. If the folder is missing after this, createNewFile
			// throws and the failure toast is shown.
			path.mkdir();
			File imageFileName = new File(path, filename + ".jpg");
			imageFileName.createNewFile();

			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			imageToSave.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			byte[] b = baos.toByteArray();

			// try-with-resources closes the stream even when write throws; that IOException then
			// reaches the catch below.
			try (FileOutputStream out = new FileOutputStream(imageFileName)) {
				out.write(b);
			}

			// Asks the media scanner to index the new file so gallery apps list it.
			act.sendBroadcast(new Intent(
					Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
							.fromFile(imageFileName)));
			
			Toast.makeText(act.getApplicationContext(), "Image saved in gallery!", Toast.LENGTH_SHORT).show();
			
			

		} catch (IOException e) {
			e.printStackTrace();
			Toast.makeText(act.getApplicationContext(), "Image not saved!", Toast.LENGTH_SHORT).show();
		}

	}
	
	
	/**
	 * Mirrors left-right when vertical is false and top-bottom when true. newWidth is a cap: a
	 * 2000x1000 image with cap 1000 becomes 1000x500 (ratio 0.5), and after joining gives
	 * 2000x500. An image no wider than the cap keeps its size.
	 */
	public static Bitmap flip(Bitmap image,boolean vertical, int newWidth) {
		
	    Matrix matrix = new Matrix();
	    if (!vertical) {
	        matrix.preScale(-1.0f, 1.0f);
	    } else {
	        matrix.preScale(1.0f, -1.0f);
	    }
	    Bitmap src = null;
	    Bitmap dst = null;
	    try{
	    
	    
	    int newHeight = newWidth;
	    
	    if(newWidth < image.getWidth())
	    {
	    	float ratio = (float)image.getHeight()/image.getWidth();
			newHeight = (int)(newWidth * ratio);
			
	    }
	    else
	    {
	    	newWidth = image.getWidth();
	    	newHeight = image.getHeight();
	    	
	    }
	    		    
	    src = Bitmap.createScaledBitmap(image, newWidth, newHeight, false);
	    dst = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, false);
	    if (!vertical)
	    	dst = ImageUtil.combineImages(src, dst,1000);
	    }catch(Exception ex){
	    	
	    	// Restarts from the original image with a width 100 smaller (1000, 900, 800...). Once
	    	// the width is 100 or less it returns null.
	    	if(newWidth > 100)
	    		dst = ImageUtil.flip(image, vertical, newWidth - 100);
	    	
	    	

	    }
	    return dst;
	}
	
	
	/**
	 * Scales c and s to the same size, capped at newW with c's aspect ratio. It then draws c on
	 * the left and s directly to its right.
	 */
	public static Bitmap combineImages(Bitmap c, Bitmap s,int newW) {

		Bitmap cs = null;
		
		int newWidth = newW;
	    int newHeight = newWidth;
	    
	    if(newWidth < c.getWidth())
	    {
	    	float ratio = (float)c.getHeight()/c.getWidth();
			newHeight = (int)(newWidth * ratio);
	    }
	    else
	    {
	    	newWidth = c.getWidth();
	    	newHeight = c.getHeight();
	    	
	    }
	    
		Bitmap newC=null;
		Bitmap newS=null;
		try{
		
		newC = Bitmap.createScaledBitmap(c, newWidth, newHeight, false);
		newS = Bitmap.createScaledBitmap(s, newWidth, newHeight, false);
	    
	    int width;
	
	    int height;
	
	    if (newC.getWidth() > newS.getWidth()) {
	
	    width = newC.getWidth() + newS.getWidth();
	
	    height = newC.getHeight();
	
	    } else {
	
	    width = newS.getWidth() + newS.getWidth();
	
	    height = newC.getHeight();
	
	    }
	
	    // RGB_565 has no alpha channel, so any transparency in the inputs is lost.
	    cs = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);

	
	    Canvas comboImage = new Canvas(cs);

	
	
	    comboImage.drawBitmap(newC, 0f, 0f, null);
	
	
	    comboImage.drawBitmap(newS, newC.getWidth(), 0f, null);
	    
		}catch(Exception ex){
	    	
	    	// Retries from the unscaled inputs with a width 100 smaller, and returns null once the
	    	// width is 100 or less.
	    	if(newWidth > 100)
	    		
	    		cs = ImageUtil.combineImages(c, s, newWidth - 100);

	    	

	    }

	    return cs;
	}
	
	
	/**
	 * Returns an empty string when the file cannot be decoded as an image.
	 */
	public static String encodeToString(String path)
	{
		String encodedImage = "";
		
		Bitmap bm = BitmapFactory.decodeFile(path);
		if (bm == null)
			return encodedImage;
		
		double ratio = (double)bm.getWidth()/bm.getHeight();
		
		// Every image is scaled to 360 wide, so smaller images are enlarged. For example, a
		// 1200x800 image has ratio 1.5, giving height 240; the int cast drops any fraction.
		double newHeight = 360/ratio;
		
		bm = Bitmap.createScaledBitmap(bm, 360, (int)newHeight, false);
		
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		
		byte[] byteArrayImage = baos.toByteArray();
		
		encodedImage = Base64.encodeToString(byteArrayImage,Base64.DEFAULT);
		
		// The data URI prefix lets a web page use the string directly as an image source.
		encodedImage = "data:image/jpg;base64," + encodedImage;
		
		
		return encodedImage;
	}

	
	/**
	 * Same steps as the path overload but with no null check, so bm must not be null.
	 */
	public static String  encodeToString(Bitmap bm)
	{
		String encodedImage = "";
		
		
		
		double ratio = (double)bm.getWidth()/bm.getHeight();
		
		double newHeight = 360/ratio;
		
		bm = Bitmap.createScaledBitmap(bm, 360, (int)newHeight, false);
		
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		
		byte[] byteArrayImage = baos.toByteArray();
		
		encodedImage = Base64.encodeToString(byteArrayImage,Base64.DEFAULT);
		
		encodedImage = "data:image/jpg;base64," + encodedImage;
		
		
		return encodedImage;
	}
	
}
