// Stand-in for AndEngine.
package org.andengine.opengl.texture;

public class TextureOptions {
	/**
	 * Holds no filter or premultiplied-alpha settings, unlike AndEngine's.
	 */
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();
}
