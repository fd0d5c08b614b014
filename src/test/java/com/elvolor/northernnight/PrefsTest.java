/*
 * Builds and sets up the Prefs activity and works on its settings fragment. The first test changes
 * the three stored settings and expects the shared preferences file to hold exactly those values.
 * The second calls the download entry's click listener with and without an ad object and expects
 * the tap to be handled both times.
 */
package com.elvolor.northernnight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.TwoStatePreference;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PrefsTest {
	/**
	 * JUnit makes a fresh test instance for each method, so each test gets its own activity.
	 */
	PrefsFragment settings = Robolectric.buildActivity(Prefs.class).setup().get().prefsFragment;

	@Test
	public void screenHoldsTheFourSettingsAndStoresThemForTheWallpaper() {
		assertNotNull(settings.findPreference("prfDownload"));
		((TwoStatePreference) settings.findPreference("prfStarsUp")).setChecked(false);
		((ListPreference) settings.findPreference("prfBkg")).setValue("2");
		((ListPreference) settings.findPreference("prfTop")).setValue("1");
		assertEquals(Map.of("prfStarsUp", false, "prfBkg", "2", "prfTop", "1"), RuntimeEnvironment.getApplication()
				.getSharedPreferences(LiveWallpaperService.SHARED_PREFS_NAME, Context.MODE_PRIVATE).getAll());
	}

	@Test
	public void downloadTapShowsTheAdAndIsHandledEvenWithoutOne() {
		Preference download = settings.findPreference("prfDownload");
		assertTrue(download.getOnPreferenceClickListener().onPreferenceClick(download));
		// StartAppAd here only logs its calls, so a showAd log line shows that the listener asked
		// for an ad.
		assertTrue(ShadowLog.getLogsForTag("StartAppAd").stream().anyMatch(log -> log.msg.startsWith("showAd")));
		settings.sAd = null;
		assertTrue(download.getOnPreferenceClickListener().onPreferenceClick(download));
	}
}
