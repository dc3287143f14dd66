/*
 * Robolectric tests of MainActivity: the start page and WebView settings, ad size by orientation,
 * link handling with toolbar and ad visibility, toolbar buttons that call page functions, saving a
 * capture to the gallery, passing a device picture to the page, the close menu item and back
 * navigation. JUnit makes a new instance for each test, so each one gets its own set-up activity
 * and the views looked up from it.
 */
package com.albeRio;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Asset pages: INDEX is loaded at start, and GAME is the page that shows the toolbar.
	 */
	static final String INDEX = "file:///android_asset/index.html";
	static final String GAME = "file:///android_asset/game.html";

	MainActivity activity = Robolectric.setupActivity(MainActivity.class);
	WebView webView = activity.findViewById(R.id.webview);
	ShadowWebView web = shadowOf(webView);
	View toolbar = activity.findViewById(R.id.imagesMenu);
	LinearLayout adArea = activity.findViewById(R.id.linearLayoutAdMob);

	@Test
	public void startOpensTheStartPage() {
		assertEquals(INDEX, web.getLastLoadedUrl());
		assertTrue(webView.getSettings().getJavaScriptEnabled());
		assertTrue(webView.getSettings().getDomStorageEnabled());
		assertTrue(webView.getSettings().getDatabaseEnabled());
		assertTrue(web.getJavascriptInterface("JsInterface") instanceof JsInterface);
		assertEquals(View.INVISIBLE, toolbar.getVisibility());
		// The AdView here sizes itself as dp times density, so a 250 px height means the 300x250
		// MEDIUM_RECTANGLE at density 1.
		assertEquals(250, adArea.getChildAt(0).getLayoutParams().height);
		assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Test
	@Config(qualifiers = "land")
	public void startInLandscapeShowsALargeBanner() {
		// In landscape the 320x100 LARGE_BANNER is expected instead.
		assertEquals(100, adArea.getChildAt(0).getLayoutParams().height);
	}

	@Test
	public void aLinkOpensTheGamePageAndSwapsTheAdOnce() throws InterruptedException {
		WebViewClient client = web.getWebViewClient();
		// Starting the index page hides the ad area entirely (GONE, not INVISIBLE).
		client.onPageStarted(webView, INDEX, null);
		assertEquals(View.GONE, adArea.getVisibility());

		// Returning true means the client handles the link itself, and the last loaded URL shows
		// that it loaded GAME.
		assertTrue(client.shouldOverrideUrlLoading(webView, GAME));
		client.onPageStarted(webView, GAME, null);
		assertEquals(GAME, web.getLastLoadedUrl());
		assertEquals(View.VISIBLE, toolbar.getVisibility());
		assertEquals(View.VISIBLE, adArea.getVisibility());
		// The swap to a 100-high banner is expected only after a real 400 ms wait and a run of
		// pending main-looper tasks.
		Thread.sleep(400);
		shadowOf(Looper.getMainLooper()).idle();
		View banner = adArea.getChildAt(0);
		assertEquals(100, banner.getLayoutParams().height);

		// A second GAME link must not add a banner: still one child, the very same view.
		client.shouldOverrideUrlLoading(webView, GAME);
		Thread.sleep(400);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, adArea.getChildCount());
		assertSame(banner, adArea.getChildAt(0));

		client.shouldOverrideUrlLoading(webView, INDEX);
		assertEquals(View.INVISIBLE, toolbar.getVisibility());
	}

	@Test
	public void toolbarButtonsCallThePage() {
		// Each button loads a javascript: URL that calls a page function.
		activity.findViewById(R.id.getImage).performClick();
		assertEquals("javascript:setImages();", web.getLastLoadedUrl());
		activity.findViewById(R.id.paintSize).performClick();
		assertEquals("javascript:setPixelWidths();", web.getLastLoadedUrl());
		activity.findViewById(R.id.colorPicker).performClick();
		assertEquals("javascript:setColors();", web.getLastLoadedUrl());
	}

	@Test
	public void saveWritesAJpegToTheGallery() {
		// Pending main-looper work runs first; the saved JPEG's width is then expected to equal
		// the WebView's measured width.
		shadowOf(Looper.getMainLooper()).idle();
		activity.findViewById(R.id.SaveImage).performClick();

		// Exactly one file in Pictures/Makeup Games, named "Makeup - " followed by digits and
		// dashes.
		File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Makeup Games").listFiles();
		assertEquals(1, saved.length);
		assertTrue(saved[0].getName().matches("Makeup - [-0-9]+\\.jpg"));
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(saved[0].getPath(), options);
		assertEquals("image/jpeg", options.outMimeType);
		assertEquals(webView.getMeasuredWidth(), options.outWidth);
		// The first broadcast asks the media scanner to index the saved file.
		Intent scan = shadowOf(activity.getApplication()).getBroadcastIntents().get(0);
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
		assertEquals(Uri.fromFile(saved[0]), scan.getData());
		assertEquals("Image saved in gallery!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aPictureFromTheDeviceBecomesTheFace() {
		((JsInterface) web.getJavascriptInterface("JsInterface")).getImageFromDevice();
		// The page's interface call must start an image picker for a result.
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());

		ContentValues face = new ContentValues();
		face.put(MediaStore.Images.Media.DISPLAY_NAME, "face.jpg");
		Uri picked = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, face);
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
		assertTrue(web.getLastLoadedUrl().matches("javascript:SetImage\\(\"file:///.+/Pictures/face.*\\.jpg\"\\)"));

		// A file URI's path is passed through unchanged.
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/face.png")));
		assertEquals("javascript:SetImage(\"file:///sdcard/face.png\")", web.getLastLoadedUrl());

		shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, null);
		assertEquals("javascript:SetImage(\"file://null\")", web.getLastLoadedUrl());
	}

	@Test
	public void closeEndsTheProcess() {
		// The first options item is close, and selecting it is expected to kill this process.
		Menu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		activity.onOptionsItemSelected(menu.getItem(0));
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void backGoesBackThenFinishes() {
		// With two history entries, back calls goBack once and does not finish; the second press
		// is expected to finish.
		web.pushEntryToHistory(INDEX);
		web.pushEntryToHistory(GAME);
		activity.onBackPressed();
		assertEquals(1, web.getGoBackInvocations());
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}
}
