// Stand-in for the AndEngine class of this name (no registry serves this engine version): the activity that builds the engine, loads resources and the scene, and runs the engine while resumed.
package org.anddev.andengine.ui.activity;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.Scene;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

public abstract class BaseGameActivity extends Activity {
	protected Engine mEngine;

	public abstract Engine onLoadEngine();

	public abstract void onLoadResources();

	public abstract Scene onLoadScene();

	public abstract void onLoadComplete();

	public Engine getEngine() {
		return this.mEngine;
	}

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		this.mEngine = this.onLoadEngine();
		// No drawing: the content view only passes its touches to the engine.
		this.setContentView(new View(this) {
			@Override
			public boolean onTouchEvent(final MotionEvent pEvent) {
				return BaseGameActivity.this.mEngine.onTouch(this, pEvent);
			}
		});
		// Resources and the scene load during onCreate here, whereas AndEngine's activity loads
		// them on its first resume.
		this.onLoadResources();
		this.mEngine.setScene(this.onLoadScene());
		this.onLoadComplete();
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.mEngine.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		this.mEngine.stop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The sensor service outlives the activity; a finished game must stop taking readings.
		this.mEngine.stop();
		this.mEngine.disableAccelerometerSensor(this);
	}
}
