/*
 * Drives one animated fish that starts hidden and removed, enters just off-screen on a chosen
 * side, swims sideways at its type's mSpeedX and turns around once it fully leaves the opposite
 * edge. Vertical motion comes only from setPowerSpeed, and setFishDisappear retires the fish once
 * its Y reaches CAMERA_HEIGHT. setFishAppear acts only when isRemove is true; setPowerSpeed,
 * setFishDisappear and changeFishDirect only when it is false. The last two change nothing until
 * their position checks pass, so they can be polled every frame.
 */
package com.nordelio.games.entity;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.base.BaseAnimatedSprite;
import com.nordelio.games.res.Const;
import com.nordelio.games.scene.GameScene;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.MathUtils;

public class FishEntity {

	/** 鱼精灵 */
	public BaseAnimatedSprite mFishSpr;

	/** 鱼的类型 */
	public Const.FISH_TYPE mType;

	/** 是否已经移除 */
	public boolean isRemove = false;

	/** 方向，true表示从左往右 */
	public boolean isFromLeft = true;

	public float stepValue = 10.0f;

	/**
	 * 75 ms and 50 ms for the two frames of each swim loop.
	 */
	long[] fishSwimTime = { 75, 50 };

	/**
	 * 构造方法
	 */
	public FishEntity(TiledTextureRegion pFishRegion, float pX, float pY,
			GameScene pScene, int layer, float pRate, Const.FISH_TYPE pType) {
		mType = pType;
		mFishSpr = new BaseAnimatedSprite(pX, pY, pRate, pFishRegion, false);
		mFishSpr.setVisible(false);
		// Starts removed so the first setFishAppear call passes its check.
		isRemove = true;
		pScene.getLayer(layer).addEntity(mFishSpr);
	}

	/**
	 * 加速向下移动
	 * 
	 * @param pExtend
	 *            加速参数
	 */
	public void setPowerSpeed(float pExtend) {

		// Vertical speed from mSpeedY times RALE_SAMALL_VALUE, with pExtend, through
		// Const.getRelativeVelocity.
		if (!isRemove)
			mFishSpr.setVelocityY(Const.getRelativeVelocity(pExtend, mType.mSpeedY
					* CommonConst.RALE_SAMALL_VALUE));
	}

	/**
	 * 设置鱼的出现
	 * 
	 * @param pIsFromLeft
	 *            鱼是否从左边出现
	 */
	public void setFishAppear(boolean pIsFromLeft) {
		if (isRemove) {
			isRemove = false;
			isFromLeft = pIsFromLeft;

			// Spawns fully past the left edge, e.g. width 60 at factor 1 gives x −70, or
			// CAMERA_WIDTH plus 10 on the right; Y is 50 to 150 above the top.
			float pX = -mFishSpr.getWidth() - stepValue * CommonConst.RALE_SAMALL_VALUE;
			float pY = -MathUtils.random(50, 150);
			if (!isFromLeft)
				pX = CommonConst.CAMERA_WIDTH + stepValue * CommonConst.RALE_SAMALL_VALUE;

			mFishSpr.setPosition(pX, pY);

			mFishSpr.setVisible(true);

			playFish(isFromLeft);
		}
	}

	/**
	 * 设置鱼消失
	 */
	public void setFishDisappear() {
		if (!isRemove && mFishSpr.getY() >= CommonConst.CAMERA_HEIGHT) {
			isRemove = true;
			mFishSpr.setVisible(false);

			mFishSpr.setVelocityX(0.0f);
			mFishSpr.setVelocityY(0.0f);
		}
	}

	/**
	 * 设置鱼转移方向
	 */
	public void changeFishDirect() {
		if (isRemove == false) {
			if (isFromLeft == true) {
				// Turns only after it is wholly past the right edge, then jumps back inside: with
				// CAMERA_WIDTH 480 and a roll of 100, x becomes 390.
				if (mFishSpr.getX() > CommonConst.CAMERA_WIDTH + stepValue
						* CommonConst.RALE_SAMALL_VALUE) {
					isFromLeft = false;

					mFishSpr.setPosition(CommonConst.CAMERA_WIDTH + stepValue
							- MathUtils.random(70, 180) * CommonConst.RALE_SAMALL_VALUE,
							mFishSpr.getY());
					playFish(isFromLeft);
				}
			} else {
				// Mirror case: width 60 and a roll of 100 put it at x 30.
				if (mFishSpr.getX() < -mFishSpr.getWidth() - stepValue
						* CommonConst.RALE_SAMALL_VALUE) {
					isFromLeft = true;
					mFishSpr.setPosition(-mFishSpr.getWidth() - stepValue
							+ MathUtils.random(55, 185) * CommonConst.RALE_SAMALL_VALUE,
							mFishSpr.getY());
					playFish(isFromLeft);
				}
			}
		}
	}

	/**
	 * 小鱼游动
	 * 
	 * @param pIsFromLeft
	 */
	public void playFish(boolean pIsFromLeft) {
		// Tiles 0 and 1 with positive speed swim right; tiles 2 and 3 with negated speed swim
		// left.
		float velocityX = mType.mSpeedX;

		if (pIsFromLeft) {
			mFishSpr.animate(fishSwimTime, 0, 1, true);
		} else {
			velocityX = -mType.mSpeedX;
			mFishSpr.animate(fishSwimTime, 2, 3, true);
		}

		mFishSpr.setVelocityX(velocityX);

	}
}
