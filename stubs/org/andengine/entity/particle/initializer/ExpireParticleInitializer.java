// Stand-in for AndEngine: a particle expires after a random lifetime in the range.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.Particle;

public class ExpireParticleInitializer<T extends Entity> implements IParticleInitializer<T> {
	private final float mMinLifeTime, mMaxLifeTime;

	public ExpireParticleInitializer(float pMinLifeTime, float pMaxLifeTime) {
		mMinLifeTime = pMinLifeTime;
		mMaxLifeTime = pMaxLifeTime;
	}

	@Override
	public void onInitializeParticle(Particle<T> pParticle) {
		pParticle.setExpireTime(mMinLifeTime + (float) Math.random() * (mMaxLifeTime - mMinLifeTime));
	}
}
