// Stand-in for AndEngine.
package org.andengine.entity;

import org.andengine.engine.camera.Camera;
import org.andengine.opengl.util.GLState;

/**
 * Declares only a small part of AndEngine's IEntity.
 */
public interface IEntity {
	float getX();

	float getY();

	float getWidth();

	float getHeight();

	int getZIndex();

	void setZIndex(int pZIndex);

	IEntity getParent();

	void setParent(IEntity pParent);

	int getChildCount();

	IEntity getChildByIndex(int pIndex);

	void attachChild(IEntity pEntity) throws IllegalStateException;

	boolean detachChild(IEntity pEntity);

	boolean detachSelf();

	void onUpdate(float pSecondsElapsed);

	void onDraw(GLState pGLState, Camera pCamera);
}
