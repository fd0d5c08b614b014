package com.elvolor.northernnight;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
