// Stand-in for the AndEngine class of this name (no registry serves this engine version): a layer of any size; updates its entities in the order they were added.
package org.anddev.andengine.entity.layer;

import java.util.ArrayList;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;

public class Layer extends Entity implements ILayer {
	private final ArrayList<IEntity> mEntities = new ArrayList<IEntity>();
	private final ArrayList<Scene.ITouchArea> mTouchAreas = new ArrayList<Scene.ITouchArea>();

	public void addEntity(final IEntity pEntity) {
		this.mEntities.add(pEntity);
	}

	public boolean removeEntity(final IEntity pEntity) {
		return this.mEntities.remove(pEntity);
	}

	public int getEntityCount() {
		return this.mEntities.size();
	}

	public IEntity getEntity(final int pIndex) {
		return this.mEntities.get(pIndex);
	}

	public void registerTouchArea(final Scene.ITouchArea pTouchArea) {
		this.mTouchAreas.add(pTouchArea);
	}

	public int getTouchAreaCount() {
		return this.mTouchAreas.size();
	}

	public Scene.ITouchArea getTouchArea(final int pIndex) {
		return this.mTouchAreas.get(pIndex);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		// A snapshot, so entities added or removed by an update take effect from the next frame.
		final IEntity[] entities = this.mEntities.toArray(new IEntity[this.mEntities.size()]);
		for (int i = 0; i < entities.length; i++) {
			entities[i].onUpdate(pSecondsElapsed);
		}
	}
}
