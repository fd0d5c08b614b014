// Stand-in for AndEngine: no textures reach a GPU.
package org.andengine.opengl.texture;

public class TextureManager {
}
