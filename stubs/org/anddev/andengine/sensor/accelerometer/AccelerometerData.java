// Stand-in for the AndEngine class of this name (no registry serves this engine version): one accelerometer reading (x, y, z in m/s^2).
package org.anddev.andengine.sensor.accelerometer;

public class AccelerometerData {
	private final float mX;
	private final float mY;
	private final float mZ;

	public AccelerometerData(final float[] pValues) {
		this.mX = pValues.length > 0 ? pValues[0] : 0;
		this.mY = pValues.length > 1 ? pValues[1] : 0;
		this.mZ = pValues.length > 2 ? pValues[2] : 0;
	}

	public float getX() {
		return this.mX;
	}

	public float getY() {
		return this.mY;
	}

	@Override
	public String toString() {
		return "AccelerometerData[x=" + this.mX + ", y=" + this.mY + ", z=" + this.mZ + "]";
	}
}
