package com.elvolor.northernnight;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.SpriteDither;

/**
 * Front layer that is wider than the screen and shifts across its overhang with the tilt.
 */
public class SpriteDitherOffset extends SpriteDither {
	float screenWidth;
	float startX;

	public SpriteDitherOffset(float screenWidth, float pX, float pY, float pWidth, float pHeight, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager);
		this.screenWidth = screenWidth;
		this.startX = pX;
	}
	
	public void _offset(float valueX){
		// valueX from -1 to 1 moves the layer by up to half its overhang, so both edges stay past
		// the screen's edges.
		setX(startX + valueX*(getWidth()-screenWidth)*0.5f);
	}
}
