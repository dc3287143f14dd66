// Stand-in for the host's WebView renderer (Robolectric's WebView draws no page and captures no picture):
// capturePicture() gives a plain white picture of the size that the layout measured for the view.
package com.albeRio;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Picture;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

@Implements(WebView.class)
public class ShadowCapturingWebView extends ShadowWebView {

	@RealObject
	private WebView realWebView;

	@Implementation
	protected Picture capturePicture() {
		Picture picture = new Picture();
		Canvas canvas = picture.beginRecording(realWebView.getMeasuredWidth(), realWebView.getMeasuredHeight());
		canvas.drawColor(Color.WHITE);
		picture.endRecording();
		return picture;
	}
}
