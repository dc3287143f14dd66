package com.albeRio;

import android.app.Activity;
import android.webkit.JavascriptInterface;

public class JsInterface {

	private Activity activity;

	public JsInterface(Activity activity) {
		this.activity = activity;
	}

	// called by the page to let the user pick a face from the device's pictures
	@JavascriptInterface
	public void getImageFromDevice() {
		// Page calls arrive on a WebView background thread, so the picker starts on the UI thread.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				GetImageFromDevice.pickImage(activity);
			}
		});
	}
}
