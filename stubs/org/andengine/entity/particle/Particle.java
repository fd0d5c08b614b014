// Stand-in for AndEngine, with the four public fields that this app's copy of the engine added.
package org.andengine.entity.particle;

import org.andengine.entity.Entity;

public class Particle<T extends Entity> {
	public float valuef1, valuef2, scater_speed_y;
	public boolean valueb1;

	private final T mEntity;
	float mLifeTime;
	private float mExpireTime = -1;
	private boolean mExpired;

	Particle(T pEntity) {
		mEntity = pEntity;
	}

	public T getEntity() {
		return mEntity;
	}

	public float getLifeTime() {
		return mLifeTime;
	}

	public void setExpireTime(float pExpireTime) {
		mExpireTime = pExpireTime;
	}

	public boolean isExpired() {
		return mExpired || mExpireTime >= 0 && mLifeTime > mExpireTime;
	}

	public void setExpired(boolean pExpired) {
		mExpired = pExpired;
	}
}
