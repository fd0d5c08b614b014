/*
 * Shows the settings from R.xml.prefs, stored in the same preferences file that
 * LiveWallpaperService listens to, so edits here trigger its reload. Tapping the prfDownload entry
 * shows the ad passed in by Prefs.
 */
package com.elvolor.northernnight;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import com.startapp.android.publish.StartAppAd;

public class PrefsFragment extends PreferenceFragment {
	StartAppAd sAd=null;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
    	

        super.onCreate(savedInstanceState);

        // The wallpaper reads its settings from this same file.
        getPreferenceManager().setSharedPreferencesName(LiveWallpaperService.SHARED_PREFS_NAME);      
        addPreferencesFromResource(R.xml.prefs);
        
        // The key must be declared in R.xml.prefs; otherwise findPreference returns null and the
        // next line throws.
        Preference prfDownload = findPreference("prfDownload");
        prfDownload.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			
			@Override
			public boolean onPreferenceClick(Preference preference) {
                // A null or failing ad is caught and ignored. Returning true reports the click as
                // handled.
                try{
                    sAd.showAd();
                }catch (Exception e){ }

				return true;
			}
		});
	}
}
