// Stand-in for AndEngine: the scale goes linearly from one value to the other between two lifetimes, and holds outside them.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.Particle;

public class ScaleParticleModifier<T extends Entity> implements IParticleModifier<T> {
	private final float mFromTime, mToTime, mFromScale, mToScale;

	public ScaleParticleModifier(float pFromTime, float pToTime, float pFromScale, float pToScale) {
		mFromTime = pFromTime;
		mToTime = pToTime;
		mFromScale = pFromScale;
		mToScale = pToScale;
	}

	@Override
	public void onInitializeParticle(Particle<T> pParticle) {
		pParticle.getEntity().setScale(mFromScale);
	}

	@Override
	public void onUpdateParticle(Particle<T> pParticle) {
		float progress = Math.max(0, Math.min(1, (pParticle.getLifeTime() - mFromTime) / (mToTime - mFromTime)));
		pParticle.getEntity().setScale(mFromScale + progress * (mToScale - mFromScale));
	}
}
