// Stand-in for the AndEngine class of this name (no registry serves this engine version): a layer that holds at most a fixed number of entities.
package org.anddev.andengine.entity.layer;

import org.anddev.andengine.entity.IEntity;

public class FixedCapacityLayer extends Layer {
	private final int mCapacity;

	public FixedCapacityLayer(final int pCapacity) {
		this.mCapacity = pCapacity;
	}

	@Override
	public void addEntity(final IEntity pEntity) {
		if (this.getEntityCount() >= this.mCapacity) {
			throw new IllegalStateException("Capacity of " + this.mCapacity + " exceeded.");
		}
		super.addEntity(pEntity);
	}
}
