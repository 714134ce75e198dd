// Stand-in for the AndEngine class of this name (no registry serves this engine version): a fixed number of layers, update handlers, a child scene (modal flags) and touch dispatch.
package org.anddev.andengine.entity.scene;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.layer.ILayer;
import org.anddev.andengine.entity.layer.Layer;
import org.anddev.andengine.entity.scene.background.IBackground;
import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private final ILayer[] mLayers;
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();

	private Scene mChildScene;
	private boolean mChildSceneModalDraw;
	private boolean mChildSceneModalUpdate;
	private boolean mChildSceneModalTouch;

	private IBackground mBackground;
	private boolean mBackgroundEnabled = true;

	private boolean mOnAreaTouchTraversalBackToFront = true;
	private boolean mTouchAreaBindingEnabled = false;
	private ITouchArea mBoundTouchArea;
	private IOnSceneTouchListener mOnSceneTouchListener;

	public Scene(final int pLayerCount) {
		this.mLayers = new ILayer[pLayerCount];
		for (int i = 0; i < pLayerCount; i++) {
			final Layer layer = new Layer();
			layer.setZIndex(i);
			this.mLayers[i] = layer;
		}
	}

	public int getLayerCount() {
		return this.mLayers.length;
	}

	public ILayer getLayer(final int pLayerIndex) {
		return this.mLayers[pLayerIndex];
	}

	public ILayer getTopLayer() {
		return this.mLayers[this.mLayers.length - 1];
	}

	public ILayer getBottomLayer() {
		return this.mLayers[0];
	}

	public IBackground getBackground() {
		return this.mBackground;
	}

	public void setBackground(final IBackground pBackground) {
		this.mBackground = pBackground;
	}

	public void setBackgroundEnabled(final boolean pEnabled) {
		this.mBackgroundEnabled = pEnabled;
	}

	public Scene getChildScene() {
		return this.mChildScene;
	}

	public boolean hasChildScene() {
		return this.mChildScene != null;
	}

	public void setChildScene(final Scene pChildScene, final boolean pModalDraw, final boolean pModalUpdate, final boolean pModalTouch) {
		this.mChildScene = pChildScene;
		this.mChildSceneModalDraw = pModalDraw;
		this.mChildSceneModalUpdate = pModalUpdate;
		this.mChildSceneModalTouch = pModalTouch;
	}

	public void clearChildScene() {
		this.mChildScene = null;
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public void registerTouchArea(final ITouchArea pTouchArea) {
		this.mTouchAreas.add(pTouchArea);
	}

	public void setOnAreaTouchTraversalFrontToBack() {
		this.mOnAreaTouchTraversalBackToFront = false;
	}

	/** When enabled, an area that took an ACTION_DOWN also gets the following moves and the up, wherever they are. */
	public void setTouchAreaBindingEnabled(final boolean pEnabled) {
		this.mTouchAreaBindingEnabled = pEnabled;
		if (!pEnabled) {
			this.mBoundTouchArea = null;
		}
	}

	public void setOnSceneTouchListener(final IOnSceneTouchListener pOnSceneTouchListener) {
		this.mOnSceneTouchListener = pOnSceneTouchListener;
	}

	/** A modal-update child is updated alone; otherwise this scene (handlers, then layers) and then the child. */
	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if (this.mChildScene == null || !this.mChildSceneModalUpdate) {
			final IUpdateHandler[] handlers = this.mUpdateHandlers.toArray(new IUpdateHandler[this.mUpdateHandlers.size()]);
			for (int i = 0; i < handlers.length; i++) {
				handlers[i].onUpdate(pSecondsElapsed);
			}
			for (int i = 0; i < this.mLayers.length; i++) {
				this.mLayers[i].onUpdate(pSecondsElapsed);
			}
		}
		if (this.mChildScene != null) {
			this.mChildScene.onUpdate(pSecondsElapsed);
		}
	}

	/**
	 * The child scene first (a modal-touch child ends the dispatch); then the touch areas of the layers
	 * (bottom layer first) and of the scene itself, each in registration order, or all of that reversed after
	 * setOnAreaTouchTraversalFrontToBack(); an area whose bounds contain the point and whose onAreaTouched
	 * returns true ends it; last the scene touch listener.
	 */
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final Scene childScene = this.mChildScene;
		if (childScene != null) {
			final boolean handled = childScene.onSceneTouchEvent(pSceneTouchEvent);
			if (handled || this.mChildSceneModalTouch) {
				return true;
			}
		}

		final int action = pSceneTouchEvent.getAction();
		if (this.mTouchAreaBindingEnabled && action != TouchEvent.ACTION_DOWN && this.mBoundTouchArea != null) {
			final ITouchArea boundTouchArea = this.mBoundTouchArea;
			if (action == TouchEvent.ACTION_UP) {
				this.mBoundTouchArea = null;
			}
			if (Scene.dispatchToArea(boundTouchArea, pSceneTouchEvent)) {
				return true;
			}
		}

		final ArrayList<ITouchArea> touchAreas = new ArrayList<ITouchArea>();
		for (int i = 0; i < this.mLayers.length; i++) {
			final ILayer layer = this.mLayers[i];
			for (int j = 0; j < layer.getTouchAreaCount(); j++) {
				touchAreas.add(layer.getTouchArea(j));
			}
		}
		touchAreas.addAll(this.mTouchAreas);

		final int count = touchAreas.size();
		for (int i = 0; i < count; i++) {
			final ITouchArea touchArea = touchAreas.get(this.mOnAreaTouchTraversalBackToFront ? i : count - 1 - i);
			if (touchArea.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
				if (Scene.dispatchToArea(touchArea, pSceneTouchEvent)) {
					if (this.mTouchAreaBindingEnabled && action == TouchEvent.ACTION_DOWN) {
						this.mBoundTouchArea = touchArea;
					}
					return true;
				}
			}
		}

		if (this.mOnSceneTouchListener != null) {
			return this.mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
		}
		return false;
	}

	/** Passes the event with the point in the area's own unscaled coordinates (for a shape: from its top left). */
	private static boolean dispatchToArea(final ITouchArea pTouchArea, final TouchEvent pSceneTouchEvent) {
		float localX = pSceneTouchEvent.getX();
		float localY = pSceneTouchEvent.getY();
		if (pTouchArea instanceof IShape) {
			final IShape shape = (IShape) pTouchArea;
			final float width = shape.getWidth();
			final float height = shape.getHeight();
			final float widthScaled = shape.getWidthScaled();
			final float heightScaled = shape.getHeightScaled();
			localX = localX - (shape.getX() + (width - widthScaled) / 2);
			localY = localY - (shape.getY() + (height - heightScaled) / 2);
			if (widthScaled != 0) {
				localX = localX * width / widthScaled;
			}
			if (heightScaled != 0) {
				localY = localY * height / heightScaled;
			}
		}
		return pTouchArea.onAreaTouched(pSceneTouchEvent, localX, localY);
	}

	public static interface ITouchArea {
		public boolean contains(final float pX, final float pY);

		public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY);
	}

	public static interface IOnSceneTouchListener {
		public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent);
	}
}
