/*
 * Hosts a bundled HTML app in a CanvWebView and surrounds it with native buttons and ads. onCreate
 * adds the ad view, configures the web view with JavaScript, storage and the JsInterface bridge,
 * and then loads the bundled index page. Menu icons call page functions through javascript: URLs,
 * and the save icon snapshots the page into a bitmap for ImageUtil.SaveImage. Following a link off
 * the index page shows the image menu and, 200 ms later on the UI thread, swaps the ad for a large
 * banner once. Images returned to onActivityResult are handed to the page's SetImage function.
 */
package com.albeRio;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.StartAppAd;

public class MainActivity extends myTrackedActivity 
    {
	 
	    static Bitmap workImage = null;
	    static Bitmap workImageToSave = null;
	    private CanvWebView webView;
	    private String curUrl = "file:///android_asset/index.html";
	    private AdView adView;
	    /**
	     * Becomes true after the first ad swap, so later navigations leave the banner alone.
	     */
	    private boolean isBanner = false;
	    public boolean closeApp=false;
	    /**
	     * Lets the anonymous click listeners pass this activity to ImageUtil.SaveImage.
	     */
	    public Activity curActivity = this;

	    private StartAppAd startAppAd = new StartAppAd(this);

		private boolean isErease = false;
	    
	    @SuppressLint({ "JavascriptInterface", "SetJavaScriptEnabled" })
		@Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        StartAppAd.init(this, "YOUR_STARTAPP_DEV_ID", "YOUR_STARTAPP_APP_ID");
	        
	        setContentView(R.layout.activity_main); 
	        
	    	// Keeps the screen on while this activity's window is visible.
	    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	        
	        CookieManager.getInstance().setAcceptCookie(true);
	        
	        AddAdMob();
	       
	        webView = findViewById(R.id.webview);
	        webView.getSettings().setDomStorageEnabled(true);
	        webView.getSettings().setDatabaseEnabled(true);
	        // Places the page's database storage under the app's private data folder.
	        webView.getSettings().setDatabasePath("/data/data/"+getPackageName()+"/databases/");
	        JsInterface jsInterface = new JsInterface(this);
	        // Page scripts see this object as JsInterface. It is added before the index page loads
	        // below, so that page can reach it.
	        webView.addJavascriptInterface(jsInterface, "JsInterface");
	        webView.getSettings().setJavaScriptEnabled(true);
	       
	      
	        // A plain WebChromeClient is set so the page can show JavaScript dialogs such as
	        // alert.
	        webView.setWebChromeClient(new WebChromeClient());
	        
	        
	        
	        webView.setWebViewClient(new WebViewClient() {
	        	
	        	 
	        	 
	            // Each link is loaded into the same view, and returning true keeps navigation
	            // inside the app. The image menu is hidden for any URL containing index.html in
	            // any letter case. For other URLs it is shown and the ad swap is scheduled.
	            @Override
	            public boolean shouldOverrideUrlLoading(WebView wView, String url) {
	            	
	            	
	            	 
	            	LinearLayout imagesMenu = findViewById(R.id.imagesMenu);
	            	if(url.toLowerCase().contains("index.html")){
	            		imagesMenu.setVisibility(View.INVISIBLE);
	            	}
	            	else
	            	{
	            		imagesMenu.setVisibility(View.VISIBLE);	
	            		threadChangeAd();
	            	}
	            		
	            	if(!isNetworkAvailable()) { // loading offline
	            		wView.loadUrl(url);    	
	            	}  
	            	
	            	else { // loading online
	            		wView.loadUrl(url);  	
	            	}            	
	            	return true;
	            }
	            
	            @Override
	            public void onPageStarted (WebView view, String url, Bitmap favicon) {

                	// The ad container is hidden while a URL containing the start page loads, and
                	// shown for every other page.
                	LinearLayout ll = findViewById(R.id.linearLayoutAdMob);

		            	if(url.contains(curUrl))
		                	ll.setVisibility(View.GONE);
		                else
		                	ll.setVisibility(View.VISIBLE);

	            }
	        });
	        
	        
	        // hide menu
	        LinearLayout imagesMenu = findViewById(R.id.imagesMenu);
	        // Starts hidden to match the index page loaded next. The initial loadUrl does not pass
	        // through shouldOverrideUrlLoading, so the menu must be set here.
	        imagesMenu.setVisibility(View.INVISIBLE);
	            
	        if(!isNetworkAvailable()) { // loading offline
	        	webView.loadUrl(curUrl);    	
	        }  
	        else { // loading online
	        	webView.loadUrl(curUrl);  	
	        }   
	        
	        setButtons(); 
	            
	        
	        
	    }
	    
	    /**
	     * Adds a medium-rectangle ad in portrait and a large banner in landscape, then requests an
	     * ad. Orientation is read only once, at creation.
	     */
	    private void AddAdMob()
	    {
	    	    // Create an ad.
	    		adView = new AdView(this);
		        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		        if(getResources().getConfiguration().orientation  == Configuration.ORIENTATION_PORTRAIT)
		        	adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
		        else
		        	adView.setAdSize(AdSize.LARGE_BANNER);
		        LinearLayout layout = findViewById(R.id.linearLayoutAdMob);
		        layout.addView(adView);


		        // Start loading the ad.
		        AdRequest adRequest = new AdRequest.Builder().build();

		        // Load the adView with the ad request.
		        adView.loadAd(adRequest);
	            

	    }
	    
	    /**
	     * removeAllViews drops the earlier ad so only the new large banner stays in the container.
	     * Because of isBanner, later calls do nothing.
	     */
	    private void changeAdmobToBanner()
	    {
	    	if(!isBanner)
	    	{
	    		isBanner = true;
	    		// Create an ad.
	    		adView = new AdView(this);
		        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		        adView.setAdSize(AdSize.LARGE_BANNER);
		        LinearLayout layout = findViewById(R.id.linearLayoutAdMob);
		        layout.removeAllViews();
		        layout.addView(adView);


		        // Start loading the ad.
		        AdRequest adRequest = new AdRequest.Builder().build();

		        // Load the adView with the ad request.
		        adView.loadAd(adRequest);
	            
	    	}
	    }
	    
	    /**
	     * Sleeps 200 ms off the UI thread, then posts changeAdmobToBanner to the UI thread, since
	     * views may only change there. An interruption is logged and the swap still runs.
	     */
	    private void threadChangeAd()
	    {
	    	Thread admobT = new Thread() {
	            @Override
	            public void run() {

	            	try {
						Thread.sleep(200);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

	            	// The Thread object is only used as a Runnable: its run executes on the UI
	            	// thread, and no second thread is started.
	            	runOnUiThread(new Thread(){

	            	     @Override

	            	     public void run() {

	            	    	 changeAdmobToBanner();

	            	     }
	            	});
	            }
	        };
	        admobT.start();
	    }
	    
	    private void setButtons()
	    {
	    	        
	            // Getting the button
	            
	        ImageView getImage = findViewById(R.id.getImage);
	        // Each icon runs a function defined by the loaded page, by loading a javascript: URL
	        // into the web view.
	        getImage.setOnClickListener(new Button.OnClickListener(){
	        	public void onClick(View v) {
	        		webView.loadUrl("javascript:setImages();");
	        		          
	        	}
	        });
	        
	        // Getting the button
	            
	        ImageView buttonPaintSize = findViewById(R.id.paintSize);
	        buttonPaintSize.setOnClickListener(new Button.OnClickListener(){
	        	public void onClick(View v) {
	        		webView.loadUrl("javascript:setPixelWidths();");
	        		          
	        	}
	        });
	            
	         
	        
	        // Getting the button
	            
	    	ImageView btnColorPicker = findViewById(R.id.colorPicker);
	        btnColorPicker.setOnClickListener(new Button.OnClickListener(){
	        	public void onClick(View v) {
	    		webView.loadUrl("javascript:setColors();");		              
	        	}
	        });
	            
	           
	        
	        // Getting the button
	            
	    	ImageView buttonSave = findViewById(R.id.SaveImage);
	        buttonSave.setOnClickListener(new Button.OnClickListener(){
	        	public void onClick(View v) {
	        		// capturePicture records the whole page content, not just the visible area.
	        		// Its size sets the ARGB_8888 bitmap's size, so a long page gives a large
	        		// bitmap.
	        		Picture picture = webView.capturePicture();
       		 
	      		   Bitmap screenShotWebView = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);

	      		   Canvas c = new Canvas(screenShotWebView);
	      		   picture.draw(c);


	      		   ImageUtil.SaveImage(screenShotWebView,curActivity);   
	        		

	        	}


	        });
	            
	          
	    }
	    
	    private boolean isNetworkAvailable() {
	        ConnectivityManager connectivityManager 
	              = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	        // Treats the device as online whenever any active network exists, without checking
	        // that it is connected.
	        return activeNetworkInfo != null;
	    } 
	              
	    

		    @Override
		    protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
		         super.onActivityResult(requestCode, resultCode, imageReturnedIntent); 		         
		        	 
		        String imagePath =  GetImageFromDevice.onActivityResult(requestCode,resultCode,imageReturnedIntent,MainActivity.this);
		        	
		        		 webView.loadUrl("javascript:SetImage(\"file://"+imagePath+"\")");
	        
		    }
	            

	 

	    @Override
	    public boolean onCreateOptionsMenu(Menu menu) {
	        // Inflate the menu; this adds items to the action bar if it is present.
	        getMenuInflater().inflate(R.menu.activity_main, menu);
	        return true;
	    }

	    @Override
	    public boolean onOptionsItemSelected(MenuItem item) {
	        // Handle item selection
	        if(item.getTitle().toString().equals("Close"))
	        {
	        	closeApp = true;
	        	 // Ends the whole process at once instead of finishing the activity, so no further
	        	 // lifecycle callbacks such as onDestroy run.
	        	 android.os.Process.killProcess(android.os.Process.myPid());	  	        	
	        }
	     
	        return true;
	    }

	  
	 
	   
	    @Override
	    protected void onPause() {
	        super.onPause();
	    }

	    @Override
	    protected void onResume() {
	        super.onResume();
	        // Forwards the resume to the interstitial ad object created at field setup.
	        startAppAd.onResume();
	    }  
	    
	    @Override
	    public void onBackPressed() {
		    // Back steps through the page's history first. Only when there is no earlier page does
		    // it notify the ad object and close the activity.
		    if(!webView.canGoBack()){
		        startAppAd.onBackPressed();
		        super.onBackPressed();
		    }else webView.goBack();
		}

    }
