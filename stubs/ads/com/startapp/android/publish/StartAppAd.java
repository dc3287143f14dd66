// Stand-in for StartApp's StartAppAd (an ad service, not rebuilt here): shows no ad.
package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;

public class StartAppAd {

	public StartAppAd(Context context) {
	}

	public static void init(Activity activity, String devId, String appId) {
	}

	public void onResume() {
	}

	public void onBackPressed() {
	}
}
