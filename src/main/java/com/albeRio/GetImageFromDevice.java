/*
 * Starts a picker for device images and turns its result into a file path. pickImage sends
 * ACTION_PICK for any image type under SELECT_PHOTO, and the activity must hand its result
 * arguments to onActivityResult. That method returns a file URI's path directly, or otherwise asks
 * the content resolver for the DATA column of the first row.
 */
package com.albeRio;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class GetImageFromDevice {

	/**
	 * Request code that links the pick to its result; onActivityResult returns null for any other
	 * code.
	 */
	static final int SELECT_PHOTO = 100;

	public static void pickImage(Activity act) {
		Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
		photoPickerIntent.setType("image/*");
		act.startActivityForResult(photoPickerIntent, SELECT_PHOTO);
	}

	// the file path of the picked picture, or null when nothing was picked
	public static String onActivityResult(int requestCode, int resultCode, Intent data, Activity act) {
		if (requestCode != SELECT_PHOTO || resultCode != Activity.RESULT_OK || data == null || data.getData() == null)
			return null;
		Uri selectedImage = data.getData();
		if ("file".equals(selectedImage.getScheme()))
			return selectedImage.getPath();
		String[] filePathColumn = { MediaStore.Images.Media.DATA };
		Cursor cursor = act.getContentResolver().query(selectedImage, filePathColumn, null, null, null);
		// The resolver can return no cursor; the finally below closes the cursor even when
		// getColumnIndexOrThrow throws.
		if (cursor == null)
			return null;
		try {
			return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(filePathColumn[0])) : null;
		} finally {
			cursor.close();
		}
	}
}
