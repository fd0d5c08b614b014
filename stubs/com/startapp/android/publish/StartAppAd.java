// Stand-in for the StartApp ad SDK: no ad is loaded or shown; each call is only logged.
package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

public class StartAppAd {
	private static final String TAG = "StartAppAd";

	public StartAppAd(Context pContext) {
		Log.i(TAG, "created");
	}

	public void loadAd() {
		Log.i(TAG, "loadAd: no ad service");
	}

	public boolean showAd() {
		Log.i(TAG, "showAd: no ad to show");
		return false;
	}
}
