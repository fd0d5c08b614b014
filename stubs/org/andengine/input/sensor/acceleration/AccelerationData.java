// Stand-in for AndEngine: one accelerometer reading.
package org.andengine.input.sensor.acceleration;

public class AccelerationData {
	private final float[] mValues;

	public AccelerationData(float[] pValues) {
		// Values are kept as given, with no axis swap for display rotation, unlike AndEngine's
		// AccelerationData.
		mValues = pValues.clone();
	}

	public float getX() {
		return mValues[0];
	}

	public float getY() {
		return mValues[1];
	}
}
