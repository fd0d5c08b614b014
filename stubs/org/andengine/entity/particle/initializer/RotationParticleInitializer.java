// Stand-in for AndEngine: a random angle in the range.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.Particle;

public class RotationParticleInitializer<T extends Entity> implements IParticleInitializer<T> {
	private final float mMinRotation, mMaxRotation;

	public RotationParticleInitializer(float pMinRotation, float pMaxRotation) {
		mMinRotation = pMinRotation;
		mMaxRotation = pMaxRotation;
	}

	@Override
	public void onInitializeParticle(Particle<T> pParticle) {
		pParticle.getEntity().setRotation(mMinRotation + (float) Math.random() * (mMaxRotation - mMinRotation));
	}
}
