// Stand-in for the AndEngine class of this name (no registry serves this engine version): a parallax background that would scroll by itself; nothing is drawn.
package org.anddev.andengine.entity.scene.background;

public class AutoParallaxBackground extends ParallaxBackground {
	public AutoParallaxBackground(final float pRed, final float pGreen, final float pBlue, final float pParallaxChangePerSecond) {
		// The scroll rate is ignored here; AndEngine advances the parallax by it every second.
		super(pRed, pGreen, pBlue);
	}
}
