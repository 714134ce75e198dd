/*
 * Obstacle sprite that moves by velocity and switches between a removed state (hidden, still) and
 * an active falling one, with isTouch marking an obstacle that has been hit but not yet retired.
 * Width and height are scaled once at construction by the type factor from Const.getBarrierRate. A
 * touch either sets its vertical velocity at once or after a quarter-second sideways hop with
 * rotation; a bullet instead grows and fades it for half a second and then marks it removed.
 * setBarrierAppear restores position, alpha, scale and base fall speed, and setBarrierSpeedUp
 * retunes that speed only while the obstacle is active and unhit.
 */
package com.nordelio.games.entity;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.base.BaseSprite;
import com.nordelio.games.res.Const;

import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.shape.modifier.AlphaModifier;
import org.anddev.andengine.entity.shape.modifier.IShapeModifier;
import org.anddev.andengine.entity.shape.modifier.MoveModifier;
import org.anddev.andengine.entity.shape.modifier.ParallelShapeModifier;
import org.anddev.andengine.entity.shape.modifier.RotationByModifier;
import org.anddev.andengine.entity.shape.modifier.ScaleModifier;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.modifier.IModifier;

public class BarriersSprite extends BaseSprite {
	/** 放大倍数 */
	public static float rateBarrier = 1.0f;

	/** 是否已移除 */
	public boolean isRemove = false;

	/** 系数 */
	public float rateValue = 1.0f;

	/** 临时速度值 */
	public float tempSpeedValue = 2.0f;

	/** 障碍石快速下移的单位速度 */
	public float speedUpRate = 350.0f;

	/** 临时标志，当已碰触消失则不再进行显示 */
	public boolean isTouch = false;

	public Const.BATTER_TYPE batterType;

	/**
	 * 构造函数
	 */
	public BarriersSprite(float px, float py, float praleValue,
			TextureRegion textureRegion, Const.BATTER_TYPE pType) {
		super(px, py, praleValue, textureRegion, false);

		batterType = pType;
		// Per-type factor: a 64-pixel region with factor 1.5 becomes 96 pixels in each dimension.
		float rateBarrier = Const.getBarrierRate(batterType);

		this.setWidth(this.getWidth() * rateBarrier);
		this.setHeight(this.getHeight() * rateBarrier);

		// Kept to scale every later speed: fall, touch launch and boost.
		rateValue = praleValue;
		setVelocityX(0.0f);
	}

	/**
	 * 移除中间障碍物
	 */
	public void setBarrierDisappear(boolean pIsTouch, boolean pIsleft,
			boolean pIsUpBarriers) {
		if (isRemove == false) {
			if (pIsTouch) {
				// 碰触消失
				isTouch = true;

				float x1 = getX();
				float y1 = getY();

				// Hop target is 60 units sideways and 46 up, both times RALE_SAMALL_VALUE: at
				// factor 1 from (200,300) it goes to (140,254), or (260,254) with +60 degrees when
				// pIsleft.
				float x2 = x1 - CommonConst.RALE_SAMALL_VALUE * 60.0f;
				float y2 = y1 - 46.0f * CommonConst.RALE_SAMALL_VALUE;

				float rotateDuration = 0.25f;
				float rotationValue = -60.0f;

				if (pIsleft) {
					x2 = x1 + CommonConst.RALE_SAMALL_VALUE * 60.0f;
					rotationValue = 60.0f;
				}

				// Falling is stopped so the hop's MoveModifier alone sets the path; in the
				// pIsUpBarriers case it is replaced straight away.
				setVelocityY(0.0f);

				if (pIsUpBarriers) {
					setVelocityY(speedUpRate * rateValue);
				} else {
					// After the 0.25 s hop and tilt the listener sets vertical velocity
					// speedUpRate times rateValue, e.g. 350 at rate 1; isRemove stays false until
					// the owner retires it.
					this.addShapeModifier(new ParallelShapeModifier(
							new IShapeModifier.IShapeModifierListener() {
								@Override
								public void onModifierFinished(
										IModifier<IShape> pModifier,
										IShape pItem) {
									((BarriersSprite) pItem)
											.setVelocityY(speedUpRate
													* rateValue);
								}
							}, new MoveModifier(rotateDuration, x1, x2, y1, y2),
							new RotationByModifier(rotateDuration,
									rotationValue)));
				}
			} else {
				// The untouched path retires the obstacle immediately.
				isRemove = true;
				isTouch = false;
				setVisible(false);

				setVelocityX(0.0f);
				setVelocityY(0.0f);
			}
		}
	}

	/**
	 * 发光球弹开障碍
	 */
	public void setBarriersDisappearByBullet() {
		if (isRemove == false) {
			// isTouch is set first so setBarrierSpeedUp leaves its speed alone during the
			// animation.
			isTouch = true;

			addShapeModifier(new ParallelShapeModifier(
					new IShapeModifier.IShapeModifierListener() {
						@Override
						public void onModifierFinished(
								IModifier<IShape> pModifier, IShape pItem) {
							// isRemove turns true only after scale 1 to 1.5 and alpha 1 to 0.2
							// finish, so setBarrierAppear cannot reuse it mid-animation.
							isRemove = true;
							pItem.setVisible(false);
						}
					}, new ScaleModifier(0.5f, 1f, 1.5f),
					new AlphaModifier(0.5f, 1.0f, 0.2f)));
		}
	}

	/**
	 * 恢复移除的中间障碍物
	 */
	public void setBarrierAppear(float pX, float pY) {
		if (isRemove) {
			this.isRemove = false;
			this.isTouch = false;

			setPosition(pX, pY);

			setVelocityX(0.0f);
			// Alpha and scale are reset because the bullet animation leaves them at 0.2 and 1.5.
			setAlpha(1.0f);
			setScale(1.0f);
			
			// Base fall speed is mSpeed times tempSpeedValue times rateValue, e.g. mSpeed 50 at
			// rate 1 gives 100.
			setVelocityY(batterType.mSpeed * tempSpeedValue * rateValue);
			setVisible(true);
		}
	}

	/**
	 * 设置障碍物速度
	 */
	public void setBarrierSpeedUp(float pStoneSpeed) {
		// Feeds the same base speed as setBarrierAppear, with the boost value, to
		// Const.getRelativeVelocity.
		if (isRemove == false && isTouch == false) {
			setVelocityY(Const.getRelativeVelocity(pStoneSpeed, batterType.mSpeed
					* tempSpeedValue * rateValue));
		}
	}
}
