/*
 * WebView subclass whose onDraw asks for another redraw every time it paints, so its content
 * repaints continuously.
 */
package com.albeRio;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.webkit.WebView;

public class CanvWebView extends WebView 
{
	
	
	public CanvWebView(Context context, AttributeSet attrs) 
	{
	        super(context, attrs);
	   
	}


	// keeps the view redrawing on every frame
	protected void onDraw (Canvas canvas) 
	{ 
	    invalidate(); 
	    super.onDraw(canvas); 
	}
	

}
