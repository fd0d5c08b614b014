/*
 * Emits particles from a narrow strip low on the screen; they climb and weave sideways until they
 * pass scrHeight, where they are expired. One custom modifier handles each particle, keeping its
 * sideways direction in valueb1, the time since its last turn in valuef1 and its last seen
 * lifetime in valuef2.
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

public class ParticleStarsUp extends BatchedSpriteParticleSystem {
	
	public ParticleStarsUp(final float scrWidth,final float scrHeight, final ITextureRegion pTextureRegion,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		// The strip is centred at 20% of the height, is 20% of the width wide and 5 units tall,
		// with 1 to 5 spawns per second and at most 100 alive.
		super(new RectangleParticleEmitter(scrWidth*0.5f,scrHeight*0.2f, scrWidth*0.2f, 5),
				1.0f, 5.0f, 100, pTextureRegion,pVertexBufferObjectManager);
		
		IParticleModifier<UncoloredSprite> iModif = new IParticleModifier<UncoloredSprite>() {
			@Override
			public void onInitializeParticle(Particle<UncoloredSprite> pParticle) {
				pParticle.valueb1 = Utils.getRandomBoolean();
				pParticle.valuef1 = 0.0f;
				pParticle.valuef2 = 0.0f;
			}
			@Override
			public void onUpdateParticle(Particle<UncoloredSprite> pParticle) {
				float x = pParticle.getEntity().getX();	
				float y = pParticle.getEntity().getY();
				
				if(y > scrHeight) pParticle.setExpired(true);
				else{					
					float delta = pParticle.getLifeTime()-pParticle.valuef2;
					pParticle.valuef2 = pParticle.getLifeTime();
				
					// The climb speed is 10% of the screen height per second, so a particle
					// starting at 20% reaches scrHeight in about 8 seconds. Sideways drift is 10
					// units per second.
					y += delta * scrHeight*0.1f;
					if(pParticle.valueb1) x += 10*delta;
					else x -= 10*delta;
					pParticle.getEntity().setPosition(x, y);
					
					pParticle.valuef1+= delta;
					// The direction flips after more than 3 seconds one way, giving a zigzag about
					// 30 units wide.
					if(pParticle.valuef1>3.0f){
						pParticle.valueb1 = !pParticle.valueb1;
						pParticle.valuef1=0.0f;
					}
				}				

			}
		};
		
		addParticleModifier(iModif);		
	}
}
