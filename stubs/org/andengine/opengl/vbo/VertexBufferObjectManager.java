// Stand-in for AndEngine: no vertex buffers exist without a renderer.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
