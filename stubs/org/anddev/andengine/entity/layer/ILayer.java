// Stand-in for the AndEngine class of this name (no registry serves this engine version): a layer of a scene: an entity holding entities and touch areas.
package org.anddev.andengine.entity.layer;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;

public interface ILayer extends IEntity {
	public void addEntity(final IEntity pEntity);

	public boolean removeEntity(final IEntity pEntity);

	public int getEntityCount();

	public IEntity getEntity(final int pIndex);

	public void registerTouchArea(final Scene.ITouchArea pTouchArea);

	public int getTouchAreaCount();

	public Scene.ITouchArea getTouchArea(final int pIndex);
}
