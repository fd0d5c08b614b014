/*
 * Opens the settings screen. It starts the StartApp ad SDK, preloads an ad, passes it to
 * PrefsFragment and shows that fragment as the whole content.
 */
package com.elvolor.northernnight;

import android.app.Activity;
import android.os.Bundle;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

public class Prefs extends Activity {
    PrefsFragment prefsFragment;
    StartAppAd sAd=null;
	
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);   
		
		// Ad setup failures are swallowed, which can leave sAd null or not loaded; the screen
		// opens anyway.
		try{
			StartAppSDK.init(this,"YOUR_STARTAPP_APP_ID", true);
			
			sAd = new StartAppAd(this);
			sAd.loadAd();
		}
		catch (Exception e){}

		prefsFragment = new PrefsFragment();
		// Set before the fragment is committed, so its click handler has the ad.
		prefsFragment.sAd = sAd; 
		
		getFragmentManager().beginTransaction().replace(android.R.id.content, prefsFragment ).commit();
	}
	

	
}
