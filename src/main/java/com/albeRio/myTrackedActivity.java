/*
 * An empty Activity subclass that adds nothing to Activity.
 */
package com.albeRio;

import android.app.Activity;

public class myTrackedActivity extends Activity {

}
