// Stand-in for AndEngine: keeps the GL switches that the project turns, without a GL context.
package org.andengine.opengl.util;

public class GLState {
	private boolean mDitherEnabled;

	public void enableDither() {
		mDitherEnabled = true;
	}

	public void disableDither() {
		mDitherEnabled = false;
	}
}
