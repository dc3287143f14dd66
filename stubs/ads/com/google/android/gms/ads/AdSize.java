// Stand-in for AdMob's AdSize (an ad service, not rebuilt here): the two sizes the app asks for, in dp.
package com.google.android.gms.ads;

public final class AdSize {

	public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);
	public static final AdSize LARGE_BANNER = new AdSize(320, 100);

	final int width;
	final int height;

	private AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
