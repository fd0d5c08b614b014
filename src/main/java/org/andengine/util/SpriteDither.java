/*
 * Wraps each draw of the sprite in GL dithering, which is switched on after the base preDraw and
 * off before the base postDraw.
 */
package org.andengine.util;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Sprite drawn with GL dithering, so that night-sky gradients do not band.
 */
public class SpriteDither extends Sprite {

	public SpriteDither(float pX, float pY, float pWidth, float pHeight, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager);
	}
	
	@Override
	protected void preDraw(GLState pGLState, Camera pCamera) {
		super.preDraw(pGLState, pCamera);
		pGLState.enableDither();
	}
	
	@Override
	protected void postDraw(GLState pGLState, Camera pCamera) {
		// Switching off ahead of the base teardown keeps dithering from carrying over into
		// whatever is drawn next.
		pGLState.disableDither();
		super.postDraw(pGLState, pCamera);
	}
}
