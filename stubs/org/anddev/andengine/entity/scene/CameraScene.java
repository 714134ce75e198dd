// Stand-in for the AndEngine class of this name (no registry serves this engine version): a scene fixed to the camera; touches are turned into camera coordinates.
package org.anddev.andengine.entity.scene;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.input.touch.TouchEvent;

public class CameraScene extends Scene {
	private Camera mCamera;

	public CameraScene(final int pLayerCount, final Camera pCamera) {
		super(pLayerCount);
		this.mCamera = pCamera;
	}

	public Camera getCamera() {
		return this.mCamera;
	}

	public void setCamera(final Camera pCamera) {
		this.mCamera = pCamera;
	}

	/** Scene coordinates minus the camera's min X/Y, then the usual dispatch (child, areas, listener). */
	@Override
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		// With no camera the event still goes on, unconverted; AndEngine's CameraScene returns
		// false then.
		if (this.mCamera == null) {
			return super.onSceneTouchEvent(pSceneTouchEvent);
		}
		final TouchEvent cameraTouchEvent = new TouchEvent(pSceneTouchEvent.getX() - this.mCamera.getMinX(), pSceneTouchEvent.getY() - this.mCamera.getMinY(), pSceneTouchEvent.getAction());
		return super.onSceneTouchEvent(cameraTouchEvent);
	}
}
