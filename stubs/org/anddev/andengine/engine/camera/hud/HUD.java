// Stand-in for the AndEngine class of this name (no registry serves this engine version): the camera's heads-up scene, in camera coordinates (the camera sets itself on it).
package org.anddev.andengine.engine.camera.hud;

import org.anddev.andengine.entity.scene.CameraScene;

public class HUD extends CameraScene {
	public HUD(final int pLayerCount) {
		super(pLayerCount, null);
		this.setBackgroundEnabled(false);
	}
}
