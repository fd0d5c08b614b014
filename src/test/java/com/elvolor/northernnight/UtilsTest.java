/*
 * Pins down Utils: random ranges whose bounds are equal or inverted, proportional scaling, the
 * online check against Robolectric's ConnectivityManager, and the format of the error log.
 */
package com.elvolor.northernnight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import org.andengine.util.Utils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

	@Test
	public void invertedAndEmptyRangesStartAtFrom() {
		assertEquals(7, Utils.RandomFromTo(7, 7));
		assertEquals(0.5f, Utils.RandomFromToF(0.5f, 0.5f), 0);
		for (int i = 0; i < 100; i++) {
			// Inverted bounds must still give values from the first argument upward: below 20 for
			// the ints and below 2.01 for the floats here.
			int whole = Utils.RandomFromTo(10, 5);
			float part = Utils.RandomFromToF(2, 1);
			assertTrue(whole >= 10 && whole < 20);
			assertTrue(part >= 2 && part < 2.01f);
		}
	}

	@Test
	public void proportionsKeepAZeroBaseAndAFloorOfFive() {
		assertEquals(15, Utils.proportionalF(2, 6, 5), 0);
		// A zero input gives 5, not 0.
		assertEquals(5, Utils.proportionalF(0, 6, 5), 0);
		assertEquals(20, Utils.getProportionalToSmallSide(1280, 720, 360, 10), 0);
		assertEquals(5, Utils.getProportionalToSmallSide(720, 1280, 720, 2), 0);
	}

	@Test
	public void onlineCheckAndErrorLog() {
		Context context = RuntimeEnvironment.getApplication();
		assertTrue(Utils.isOnline(context));
		// Robolectric starts with an active network, and clearing it must make the check false.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertFalse(Utils.isOnline(context));
		Utils.mLoge(new Exception("no file"), "load");
		// The message is the label, one space, then the exception's message, logged under tag
		// mLoge.
		assertEquals("load no file", ShadowLog.getLogsForTag("mLoge").get(0).msg);
	}
}
