// Stand-in for the StartApp ad SDK: no ad service is reached; the call is only logged.
package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

public class StartAppSDK {
	public static void init(Context pContext, String pAppId, boolean pReturnAds) {
		Log.i("StartAppSDK", "init " + pAppId + ", returnAds " + pReturnAds);
	}
}
