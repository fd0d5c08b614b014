/*
 * Runs a particle layer whose sprites bob up and down within a band, growing or shrinking as they
 * move. A rectangle emitter spawns them. One custom modifier updates each particle every frame,
 * keeping its spawn height in valuef2, its last seen lifetime in valuef1 and its speed in
 * scater_speed_y.
 */
package com.elvolor.northernnight;

import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.particle.Particle;
import org.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.andengine.entity.particle.modifier.IParticleModifier;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.Utils;

public class ParticleLights extends BatchedSpriteParticleSystem {

	public ParticleLights(final float scrWidth,final float scrHeight, final ITextureRegion pTextureRegion,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		// The emitter is centred at 60% of the height and covers the full width and 20% of the
		// height. The spawn rate is 1000 per second at both bounds, with at most 35 particles
		// alive.
		super(new RectangleParticleEmitter(scrWidth*0.5f,scrHeight*0.6f, scrWidth, scrHeight*0.2f),
				1000.0f, 1000.0f, 35, pTextureRegion, pVertexBufferObjectManager);
		
		IParticleModifier<UncoloredSprite> iModif = new IParticleModifier<UncoloredSprite>() {
			@Override
			public void onInitializeParticle(Particle<UncoloredSprite> pParticle) {
				pParticle.valuef2 = pParticle.getEntity().getY();
				pParticle.valuef1 = 0.0f;
				pParticle.scater_speed_y  = Utils.RandomFromToF(-5.0f, 5.0f);
			}
			@Override
			public void onUpdateParticle(Particle<UncoloredSprite> pParticle) {
				float x = pParticle.getEntity().getX();	
				float y = pParticle.getEntity().getY();
				float scale = pParticle.getEntity().getScaleX();

				// Time since the previous update, so movement and scaling are measured per second
				// of lifetime.
				float delta = pParticle.getLifeTime()-pParticle.valuef1;
				pParticle.valuef1 = pParticle.getLifeTime();
				
				y += delta * pParticle.scater_speed_y;
				
				// Scale rises by 0.1 per second up to 2 while speed is positive, and falls by the
				// same rate down to 0.5 otherwise.
				if(pParticle.scater_speed_y>0) {
					scale += 0.1f*delta;
					if(scale>2.0f) scale=2.0f;
				}
				else{
					scale -= 0.1f*delta;
					if(scale<0.5f) scale=0.5f;
				}
				
				// Once a particle is more than 50 units from its spawn height in its current
				// direction, a new speed is drawn with bounds -15 and 15. For example, speed 5
				// passes that point just after 10 seconds.
				if(pParticle.scater_speed_y<0 && pParticle.valuef2- y>50  ||
				   pParticle.scater_speed_y>0 && y - pParticle.valuef2 >50 ) 
						pParticle.scater_speed_y  = Utils.RandomFromToF(-15.0f, 15.0f);
				pParticle.getEntity().setScale(scale);
				
				pParticle.getEntity().setPosition(x, y);
			}
		};
		
		addParticleModifier(iModif);
	}
}
