/*
 * Fills the whole screen with star particles that grow in by scale and expire, and lets the whole
 * layer be shifted by a small offset. Stock initializers set lifetime, colour and rotation. A
 * custom modifier stores each spawn point and, on every update, places the particle at that point
 * plus the shared offset, which _offset sets from outside.
 */
package com.elvolor.northernnight;

import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.particle.Particle;
import org.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.andengine.entity.particle.initializer.ColorParticleInitializer;
import org.andengine.entity.particle.initializer.ExpireParticleInitializer;
import org.andengine.entity.particle.initializer.RotationParticleInitializer;
import org.andengine.entity.particle.modifier.IParticleModifier;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ParticleStars extends BatchedSpriteParticleSystem {
	
	public ParticleStars(final float scrWidth,final float scrHeight, final ITextureRegion pTextureRegion,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		// The emitter covers the full screen, with 10 to 20 spawns per second and at most 100
		// alive.
		super(new RectangleParticleEmitter(scrWidth*0.5f,scrHeight*0.5f, scrWidth, scrHeight),
				10.0f, 20.0f, 100, pTextureRegion,	pVertexBufferObjectManager);
		
		// Each star lives 5 to 25 seconds, is tinted white and gets a random rotation from 0 to
		// 360 degrees.
		addParticleInitializer(new ExpireParticleInitializer<UncoloredSprite>(5.0f,25.0f));
		addParticleInitializer(new ColorParticleInitializer<UncoloredSprite>(1.0f,1.0f,1.0f));
		addParticleInitializer(new RotationParticleInitializer<UncoloredSprite>(0.0f, 360.0f));		
		// Scale goes from 0 to 1 over the first second of life.
		addParticleModifier(new ScaleParticleModifier<UncoloredSprite>(0.0f, 1.0f, 0.0f, 1.0f));
		
		IParticleModifier<UncoloredSprite> imodif = new IParticleModifier<UncoloredSprite>() {
			
			@Override
			public void onInitializeParticle(Particle<UncoloredSprite> pParticle)	{
				pParticle.valuef1 = pParticle.getEntity().getX();
				pParticle.valuef2  = pParticle.getEntity().getY();
			}
			
			@Override
			public void onUpdateParticle(Particle<UncoloredSprite> pParticle)		{
				// Position is rebuilt from the stored spawn point each frame, so offsets never
				// build up and an offset of zero restores the original layout.
				pParticle.getEntity().setPosition(pParticle.valuef1+offsetX, pParticle.valuef2+offsetY);
			}
		};
		
		addParticleModifier(imodif);	
	}

	/**
	 * Every particle's update reads these offsets. With input from -1 to 1 they stay within ±3.5
	 * units, e.g. 0.5 gives 1.75.
	 */
	float offsetX = 0.0f,offsetY = 0.0f;
	public void _offset(float valueX,float valueY){
		final float maxOffset= 3.5f;
		offsetX  = valueX*maxOffset;
		offsetY  = valueY*maxOffset;
	}
}
