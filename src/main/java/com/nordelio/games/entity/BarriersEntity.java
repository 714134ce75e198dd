/*
 * Pairs an obstacle sprite with an optional animated bubble marker drawn above it, and drives both
 * through a reuse cycle. Construction leaves the obstacle removed and hidden, setBarriersAppear
 * brings it back at a given position, setPowerSpeed retunes its fall speed, and the disappear
 * methods take it out again. A bubble is created only for types whose mEnableMove is set, so every
 * bubble access checks for null. mEnableCollide is cleared whenever the obstacle is knocked away,
 * so it cannot be hit twice in one cycle.
 */
package com.nordelio.games.entity;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.base.BaseAnimatedSprite;
import com.nordelio.games.res.Const;
import com.nordelio.games.scene.GameScene;

import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class BarriersEntity {

	/** 障碍物 */
	public BarriersSprite mBarriers;
	/** 气泡 */
	public BaseAnimatedSprite mBubble;

	/** 场景 */
	public GameScene mScene;
	/** 当前类型 */
	public Const.BATTER_TYPE mType;

	/** 是否允许显示气泡 */
	public boolean enableShowBubbles = true;

	/** 是否允许碰撞 */
	public boolean mEnableCollide = true;

	/**
	 * Frame durations in milliseconds for the two looped bubble tiles, 2 and 3.
	 */
	long[] bubbleTime = { 100, 100 };

	/** 乌龟是否在头上 */
	public boolean isOnHead = false;

	/**
	 * 构造函数
	 */
	public BarriersEntity(TextureRegion pBarrierRegion,
			TiledTextureRegion pBubbleRegion, float pX, float pY,
			GameScene pScene, int layer, float pRate, Const.BATTER_TYPE pType) {
		mType = pType;
		mScene = pScene;
		mBarriers = new BarriersSprite(pX, pY, pRate, pBarrierRegion, mType);
		if (mType.mEnableMove) {
			mBubble = new BaseAnimatedSprite(0.0f, 0.0f, pRate, pBubbleRegion,
					false);
			mBubble.animate(bubbleTime, 2, 3, true);

			updateBubblePosition();
			pScene.getLayer(layer).addEntity(mBubble);
		}
		// With pIsTouch false this marks the new sprite removed, hidden and still, so the entity
		// waits in the pool until setBarriersAppear is called.
		mBarriers.setBarrierDisappear(false, false, false);

		if (mBubble != null)
			mBubble.setVisible(false);

		pScene.getLayer(layer).addEntity(mBarriers);
	}

	public void updateBubblePosition() {
		if (mBubble != null) {
			// Centres the bubble over the obstacle, e.g. obstacle at x 100 and 80 wide with a
			// 40-wide bubble gives x 120; its bottom overlaps the obstacle top by 10 times
			// RALE_SAMALL_VALUE.
			float bubblePX = mBarriers.getX()
					+ (mBarriers.getWidth() - mBubble.getWidth()) / 2f;
			float bubblePY = mBarriers.getY() - mBubble.getHeight()
					+ 10f * CommonConst.RALE_SAMALL_VALUE;
			mBubble.setPosition(bubblePX, bubblePY);
		}
	}

	/**
	 * 设置障碍物消失
	 * 
	 * @param pIsTouch
	 *            是否是碰触消失
	 * @param pIsleft
	 *            碰触消失时，是从左侧出现的，返回为true;否则为false；
	 * @param pIsUpBarriers
	 *            碰触消失时，障碍物是否向上飞去，返回true;否则为false
	 */
	public void setBarriersDisappear(boolean pIsTouch, boolean pIsleft,
			boolean pIsUpBarriers) {
		if (mBarriers.isRemove == false) {
			// A touch stops sideways drift and collision, but leaves the sprite unremoved; a later
			// untouched call finishes removal once it has fallen off screen.
			if (pIsTouch) {
				if (mBubble != null)
					mBubble.setVisible(false);
				mEnableCollide = false;
				mBarriers.setVelocityX(0.0f);

				mBarriers.setBarrierDisappear(pIsTouch, pIsleft, pIsUpBarriers);
			} else {
				// The untouched path acts only once the obstacle's top is below CAMERA_HEIGHT, so
				// it can be polled every frame without effect until then.
				if (mBarriers.getY() > CommonConst.CAMERA_HEIGHT) {
					mBarriers.setVelocityX(0.0f);
					mBarriers.setVelocityY(0.0f);

					mBarriers.setBarrierDisappear(pIsTouch, pIsleft, false);
					isOnHead = false;

					if (mBubble != null)
						mBubble.setVisible(false);
				}
			}
		}
	}

	/**
	 * 设置障碍物重新出现
	 * 
	 * @param pX
	 *            出现x坐标
	 * @param pY
	 *            出现y坐标
	 */
	public void setBarriersAppear(float pX, float pY, boolean pIsOnHead) {
		if (mBarriers.isRemove == true) {
			mEnableCollide = true;
			// Clears the ±60 degree tilt left by a touch fly-off.
			mBarriers.setRotation(0.0f);

			mBarriers.setBarrierAppear(pX, pY);

			if ((mBubble != null) && (!mBubble.isVisible()))
				mBubble.setVisible(true);

			if (mType.mEnableChange) {
				// Drifting types head toward the far side: with CAMERA_WIDTH 480 and width 80 the
				// threshold is 200, so pX 150 moves right at mSpeedX and pX 250 moves left.
				if (pX < (CommonConst.CAMERA_WIDTH - mBarriers.getWidth()) / 2f)
					mBarriers.setVelocityX(mType.mSpeedX);
				else
					mBarriers.setVelocityX(-mType.mSpeedX);
			}
			// The bubble is placed only here and at construction, so it matches the obstacle's new
			// spawn point.
			updateBubblePosition();
		}
	}

	/**
	 * 加速向下移动
	 * 
	 * @param pExtend
	 *            加速参数
	 */
	public void setPowerSpeed(float pExtend) {
		mBarriers.setBarrierSpeedUp(pExtend);
	}

	/**
	 * 发光球弹开障碍
	 */
	public void setBarriersDisappearByBullet() {
		// Both checks keep an already knocked-away obstacle from being hit and animated again.
		if (mBarriers.isRemove == false && mEnableCollide) {

			if (mBubble != null)
				mBubble.setVisible(false);

			mEnableCollide = false;

			mBarriers.setBarriersDisappearByBullet();
		}
	}

}
