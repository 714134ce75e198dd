// Stand-in for the AndEngine class of this name (no registry serves this engine version): receives the engine's accelerometer readings.
package org.anddev.andengine.sensor.accelerometer;

public interface IAccelerometerListener {
	public void onAccelerometerChanged(AccelerometerData pAccelerometerData);
}
