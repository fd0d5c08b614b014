// Stand-in for AndEngine: ages, expires, modifies and spawns its particles on each update, without drawing them.
package org.andengine.entity.particle;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.particle.modifier.IParticleModifier;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class BatchedSpriteParticleSystem extends Entity {
	private final RectangleParticleEmitter mParticleEmitter;
	private final float mRateMinimum, mRateMaximum;
	private final int mParticlesMaximum;
	private final ITextureRegion mTextureRegion;
	private final VertexBufferObjectManager mVertexBufferObjectManager;
	private final ArrayList<IParticleInitializer<UncoloredSprite>> mParticleInitializers = new ArrayList<IParticleInitializer<UncoloredSprite>>();
	private final ArrayList<IParticleModifier<UncoloredSprite>> mParticleModifiers = new ArrayList<IParticleModifier<UncoloredSprite>>();
	private final ArrayList<Particle<UncoloredSprite>> mParticles = new ArrayList<Particle<UncoloredSprite>>();
	private float mParticlesDueToSpawn;

	public BatchedSpriteParticleSystem(RectangleParticleEmitter pParticleEmitter, float pRateMinimum, float pRateMaximum, int pParticlesMaximum, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		mParticleEmitter = pParticleEmitter;
		mRateMinimum = pRateMinimum;
		mRateMaximum = pRateMaximum;
		mParticlesMaximum = pParticlesMaximum;
		mTextureRegion = pTextureRegion;
		mVertexBufferObjectManager = pVertexBufferObjectManager;
	}

	public void addParticleInitializer(IParticleInitializer<UncoloredSprite> pParticleInitializer) {
		mParticleInitializers.add(pParticleInitializer);
	}

	public void addParticleModifier(IParticleModifier<UncoloredSprite> pParticleModifier) {
		mParticleModifiers.add(pParticleModifier);
	}

	public int getParticlesAlive() {
		return mParticles.size();
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		for (int i = mParticles.size() - 1; i >= 0; i--) {
			Particle<UncoloredSprite> particle = mParticles.get(i);
			// Only the particle's age advances here, unlike AndEngine, where particles also move
			// by their physics handler.
			particle.mLifeTime += pSecondsElapsed;
			if (particle.isExpired()) {
				mParticles.remove(i);
				continue;
			}
			for (IParticleModifier<UncoloredSprite> modifier : mParticleModifiers) {
				modifier.onUpdateParticle(particle);
			}
		}

		float rate = mRateMinimum + (float) Math.random() * (mRateMaximum - mRateMinimum);
		mParticlesDueToSpawn += rate * pSecondsElapsed;
		int due = (int) mParticlesDueToSpawn;
		mParticlesDueToSpawn -= due;
		float[] position = new float[2];
		for (int i = Math.min(due, mParticlesMaximum - mParticles.size()); i > 0; i--) {
			mParticleEmitter.getPositionOffset(position);
			// Each spawn makes a new particle and sprite, unlike AndEngine, which reuses particle
			// objects up to the maximum.
			Particle<UncoloredSprite> particle = new Particle<UncoloredSprite>(new UncoloredSprite(position[0], position[1], mTextureRegion, mVertexBufferObjectManager));
			for (IParticleInitializer<UncoloredSprite> initializer : mParticleInitializers) {
				initializer.onInitializeParticle(particle);
			}
			for (IParticleModifier<UncoloredSprite> modifier : mParticleModifiers) {
				modifier.onInitializeParticle(particle);
			}
			mParticles.add(particle);
		}
	}
}
