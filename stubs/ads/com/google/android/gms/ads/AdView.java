// Stand-in for AdMob's AdView (an ad service, not rebuilt here): a plain grey box of its AdSize; it loads no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

public class AdView extends View {

	public AdView(Context context) {
		super(context);
		setBackgroundColor(Color.LTGRAY);
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdSize(AdSize adSize) {
		float density = getResources().getDisplayMetrics().density;
		setLayoutParams(new ViewGroup.LayoutParams((int) (adSize.width * density), (int) (adSize.height * density)));
	}

	/**
	 * Loads nothing; AdMob requests an ad here.
	 */
	public void loadAd(AdRequest adRequest) {
	}
}
