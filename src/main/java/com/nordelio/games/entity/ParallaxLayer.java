/*
 * Draws the layer's children as a grid of repeated tiles shifted by a scroll offset, giving a
 * looping parallax background. Callers set a scroll value per axis and a factor; onManagedDraw
 * multiplies them, wraps the result into one tile span, then translates the GL matrix tile by tile
 * and calls the base draw once per tile. By default only the vertical axis repeats. mWidth and
 * mHeight set the tile span and are given only through the constructor.
 */
package com.nordelio.games.entity;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.layer.FixedCapacityLayer;

public class ParallaxLayer extends FixedCapacityLayer{
	public float mParallaxFactorX = 1.5f;
	Boolean mRepeatX = false;
	Boolean mRepeatY = true;//循环移动

	Boolean mShouldCull = false;

	float mParallaxValueX = 0.00f;
	float mParallaxValueY = 15.00f;
	
	private float mWidth = 200.0f;
	private float mHeight = 75.0f;
	
	public ParallaxLayer(int pCapacity, float pWidth, float pHeight) 
	{
		super(pCapacity);
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public void setParallaxValue(float pValueX) {
		this.mParallaxValueX = pValueX;
	}
	
	public void setParallaxValueY(float pValueY) {
		this.mParallaxValueY = pValueY;
	}

	public void setParallaxFactor(float pParallaxFactorValue) {
		this.mParallaxFactorX = pParallaxFactorValue;
	}
	
	public float getParallaxValueY(){
		return mParallaxValueY;
	}

	public float getParallaxValue() {
		return this.mParallaxValueX;
	}
	
	
	protected void onManagedDraw(GL10 pGL, Camera pCamera) {
      
		// The push here and the pop at the end keep all tile translations from leaking into later
		// drawing.
		pGL.glPushMatrix();
		float mCameraWidth = pCamera.getWidth();
		float mCameraHeight = pCamera.getHeight();
		float mShapeWidthScaled = mWidth;
		float mShapeHeightScaled = mHeight;
		float basePositionX = mParallaxValueX * mParallaxFactorX;

		if (this.mRepeatX) {
			basePositionX = basePositionX % mShapeWidthScaled;
			while (basePositionX > 0) {
				basePositionX -= mShapeWidthScaled;
			}
		}
		// The vertical offset is also scaled by mParallaxFactorX. With the defaults, 15 times 1.5
		// is 22.5, which stays 22.5 modulo 75 and is then shifted to -52.5, so the first tile
		// starts at or above the top edge.
		float basePositionY = mParallaxValueY * mParallaxFactorX;
		if (this.mRepeatY) {
			basePositionY = basePositionY % mShapeHeightScaled;
			while (basePositionY > 0) {
				basePositionY -= mShapeHeightScaled;
			}
		}

		/* 是否可见 */
		Boolean outOfScreen = false;
		if (this.mShouldCull) {
			if (!this.mRepeatX) {
				if (basePositionY + mShapeHeightScaled*2 < 0 || basePositionY > mCameraHeight)
					outOfScreen = true;
			}
			if (!this.mRepeatY) {
				if (basePositionX + mShapeWidthScaled*2< 0 || basePositionX > mCameraWidth)
					outOfScreen = true;
			}
		}

		if (!outOfScreen) {
			pGL.glTranslatef(basePositionX, basePositionY, 0);

			float currentMaxX = basePositionX;

			do {
				super.onManagedDraw(pGL, pCamera);

				// Child position relative to baseposition:
				if (this.mRepeatY) {
					float currentMaxY = basePositionY;
					// Draws further copies one tile height lower each time until the running edge
					// reaches the camera height; the matrix is then moved back to the row's start
					// so the next column begins at the same Y.
					do {
						pGL.glTranslatef(0,mShapeHeightScaled, 0);
						currentMaxY += mShapeHeightScaled;
						super.onManagedDraw(pGL, pCamera);
					} while (currentMaxY<mCameraHeight);
					//回复初始位置
					pGL.glTranslatef(0, -currentMaxY+basePositionY, 0);
				}
				// Advance
				pGL.glTranslatef(mShapeWidthScaled, 0, 0);
				// Without repeatX the do-while still draws exactly one column.
				currentMaxX += mShapeWidthScaled;
			} while (mRepeatX && (currentMaxX) < mCameraWidth);
		}
		pGL.glPopMatrix();
	}

}
