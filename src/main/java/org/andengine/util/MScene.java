/*
 * Scene that also records each child passed to attachChild, so that _freeEntities can detach them
 * together and then empty the list.
 */
package org.andengine.util;

import java.util.ArrayList;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;

public class MScene extends Scene {

	ArrayList<IEntity> entities = new ArrayList<IEntity>();
	
	public void attachChild(final IEntity pEntity)	throws IllegalStateException {
		super.attachChild(pEntity);

		entities.add(pEntity);
	}
	
	public void _freeEntities(){
		for (IEntity ie : entities) {
			ie.detachSelf();
        }
		entities.clear();
	}
}
