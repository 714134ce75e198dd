// Stand-in for the AndEngine class of this name (no registry serves this engine version): a colour plus shapes that would scroll by a parallax factor; only the shapes are kept, nothing is drawn.
package org.anddev.andengine.entity.scene.background;

import java.util.ArrayList;

import org.anddev.andengine.entity.shape.Shape;

public class ParallaxBackground implements IBackground {
	private final ArrayList<ParallaxEntity> mParallaxEntities = new ArrayList<ParallaxEntity>();

	/**
	 * The colour is dropped here; AndEngine keeps it as the background colour.
	 */
	public ParallaxBackground(final float pRed, final float pGreen, final float pBlue) {
	}

	public void addParallaxEntity(final ParallaxEntity pParallaxEntity) {
		this.mParallaxEntities.add(pParallaxEntity);
	}

	public int getParallaxEntityCount() {
		return this.mParallaxEntities.size();
	}

	public ParallaxEntity getParallaxEntity(final int pIndex) {
		return this.mParallaxEntities.get(pIndex);
	}

	public static class ParallaxEntity {
		private final Shape mShape;

		/**
		 * The factor is dropped here; AndEngine scrolls the shape by it.
		 */
		public ParallaxEntity(final float pParallaxFactor, final Shape pShape) {
			this.mShape = pShape;
		}

		public Shape getShape() {
			return this.mShape;
		}
	}
}
