/*
 * Static helpers for logging, random numbers, proportional scaling and a network check; the random
 * helpers share one lazily created Random.
 */
package org.andengine.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.util.Random;

public class Utils {
	public static Random rand = null;
	
	
	static public void mLoge(Exception pEx, String info){
		String s = " ";
		// A null exception yields info followed by a single space.
		if (pEx!=null) s += pEx.getMessage();
		s = info+s;
		Log.e("mLoge", s);
	}
	
	/**
	 * Result lies in [_from, _to). An inverted range becomes [_from, _from+10), and an empty one
	 * returns _from.
	 */
	static public int RandomFromTo(int _from, int _to){
		if (rand ==null) rand = new Random();
		
		if (_to< _from) _to = _from+10;
		if (_to== _from) return _from;
		return rand.nextInt(_to-_from) + _from;
	}
	static public float RandomFromToF(float _from, float _to){
		if (rand ==null) rand = new Random();
		// Scaling by 1000 draws in steps of 0.001: for 0.5 to 1.5, nextInt(1000)+500 divided by
		// 1000 gives 0.5 up to 1.499.
		_from *= 1000;
		_to *= 1000;
		if (_to< _from) _to = _from+10;
		if ((int)(_to-_from)==0) return _from / 1000;
		return (rand.nextInt((int)(_to-_from)) + _from) / 1000;
	}
	static public boolean getRandomBoolean(){
		if (rand ==null) rand = new Random();
		return rand.nextBoolean();
	}
	
	static public float proportionalF(float wasValue1, float isValue1, float wasValue2){
		if (wasValue1 !=0){								
			// Scales wasValue2 by isValue1/wasValue1, and a zero wasValue1 returns wasValue2
			// unscaled.
			return wasValue2*isValue1/wasValue1;
		}else return wasValue2;
	}
	
	/**
	 * Example: a 720x1280 screen, a 480 test screen and a test size of 40 give 40*720/480 = 60;
	 * any result under 5 becomes 5.
	 */
	static public float getProportionalToSmallSide(float scrWidth, float scrHeight, float testScreenSize, float testSize){
		float newScreenSize = scrWidth;
		if (newScreenSize>scrHeight) newScreenSize = scrHeight;
		float result = proportionalF(testScreenSize, newScreenSize, testSize);
		if (result<5) result = 5;
		return result;
	}
	
	static public boolean isOnline(Context context) {
	    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo netInfo = cm.getActiveNetworkInfo();
	    if (netInfo != null && netInfo.isConnectedOrConnecting()) {
	        return true;
	    }
	    return false;
	}
	
}
