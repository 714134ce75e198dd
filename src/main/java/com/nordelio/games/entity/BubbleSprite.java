/*
 * Animated bubble sprite whose public flags (isRemove, isCarriedTurtle, isSpeedUp, isEnableStart,
 * isTop) are shared with the game logic, with an appear, fly-in and disappear lifecycle. startPic
 * flies it from the fixed point Const.startPX/startPY, scaled by RALE_SAMALL_VALUE, along a
 * two-segment bowed path while it grows from 0.2 to full size, and only when the flight ends sets
 * isEnableStart and isSpeedUp. setBubbleAppear reuses a removed bubble either by placing it
 * directly or through startPic, while setBubbleAppearNew always flies it in without checking
 * isRemove. setBubbleDisappear hides the sprite after burst frames play, setBubbleDisappearNew
 * hides it at once. setPowerSpeed only records extendValue and never changes velocity.
 */
package com.nordelio.games.entity;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.base.BaseAnimatedSprite;
import com.nordelio.games.res.Const;

import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.shape.modifier.IShapeModifier;
import org.anddev.andengine.entity.shape.modifier.MoveModifier;
import org.anddev.andengine.entity.shape.modifier.ParallelShapeModifier;
import org.anddev.andengine.entity.shape.modifier.ScaleModifier;
import org.anddev.andengine.entity.shape.modifier.SequenceShapeModifier;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.MathUtils;
import org.anddev.andengine.util.modifier.IModifier;

public class BubbleSprite extends BaseAnimatedSprite {
	
	public boolean isCarriedTurtle = false;
	public Const.BUBBLE_TYPE mBubbleType = Const.BUBBLE_TYPE.MIDDLE;
	public boolean isRemove = false;
	public float rateValue = 1.0f;
	public float tempSpeedValue = 1.0f;
	public float bubbleWidth = 0.0f;
	public float bubbleHeight = 0.0f;
	public float powerPY = 0.0f;

	public boolean isSpeedUp = false;
	public boolean isEnableStart = false;

	public float targetVelocity = 0.0f;

	/**
	 * Four 120 ms durations for burst tiles 4 to 7.
	 */
	long[] disappearTime = { 120, 120, 120,120};
	/** 程序是否正在使用加速功能 */
	public boolean isPower = false;
	public boolean isTop = false;
	public boolean isJumpTop = false;

	/**延展值*/
	public float extendValue = 0.0f;

	public BubbleSprite(float px, float py, float praleValue,
			TiledTextureRegion textureRegion, final Const.BUBBLE_TYPE pBubbleType) {
		super(px, py, praleValue, textureRegion, false);
		// Unscaled size captured once; setBubbleSize multiplies from these, not the current size,
		// so repeated calls do not compound.
		bubbleWidth = this.getWidth();
		bubbleHeight = this.getHeight();
		mBubbleType = pBubbleType;
		rateValue = praleValue;
		setCurrentTileIndex(0);
		setBubbleSize(mBubbleType);
		// Equals (POWER_MAX_HEIGHT minus 12) times RALE_SAMALL_VALUE.
		powerPY = Const.POWER_MAX_HEIGHT * CommonConst.RALE_SAMALL_VALUE - 12 * CommonConst.RALE_SAMALL_VALUE;
	}

	public void setBubbleSize(Const.BUBBLE_TYPE pBubbleType) {
		float widthRate = 1.0f;
		float heightRate = 1.0f;

		this.setWidth(bubbleWidth * widthRate);
		this.setHeight(bubbleHeight * heightRate);
	}

	/**
	 * 设置泡泡爆破消失，播放消失动画后隐藏
	 */
	public void setBubbleDisappear() {
		// Flags change at once while the sprite stays visible for the burst, so isRemove is
		// already true and setBubbleAppear may reuse it before the frames end.
		this.isRemove = true;
		this.isCarriedTurtle = false;
		this.isSpeedUp = false;
		this.isTop =false;


		setVelocityX(0.0f);
		setVelocityY(0.0f);

		// Plays tiles 4 to 7 once, about 480 ms in total, then hides the sprite.
		animate(disappearTime, 4, 7, 0, new AnimatedSprite.IAnimationListener() {
			@Override
			public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
				setVisible(false);
			}
		});

	}
	
	public void setBubbleDisappearNew() {
		this.isRemove = true;
		this.isCarriedTurtle = false;
		this.isSpeedUp = false;
		
		setVelocityX(0.0f);
		setVelocityY(0.0f);
		setVisible(false);
		
	}

	/**
	 * 设置泡泡移动
	 * 
	 * @param pX
	 *            泡沫X轴位置
	 * @param pY
	 *            泡沫Y轴位置
	 */
	public void setBubbleAppear(float pX, float pY,final Const.BUBBLE_TYPE pBubbleType,boolean pIsStarted) {
		// Only removed bubbles are reused; with pIsStarted false it is placed directly and
		// isSpeedUp is set now, otherwise isSpeedUp waits for startPic's flight to end.
		if (isRemove) {
			isRemove = false;// 泡泡是否符合条件移除（如有破碎，或者走出屏幕）

			setRotation(0.0f);

			mBubbleType = pBubbleType;

			setCurrentTileIndex(0);

			setBubbleSize(mBubbleType);


			if (!pIsStarted) { 
				setPosition(pX, pY);
				isSpeedUp = true;
				setVisible(true);
			} else {
				startPic(pX, pY,false);
			}
		}
	}
	
	/**
	 * No isRemove check, so this can restart a bubble that is still active; it also clears isTop,
	 * which setBubbleAppear leaves unchanged.
	 */
	public void setBubbleAppearNew(float pX, float pY,final Const.BUBBLE_TYPE pBubbleType) {
		
		mBubbleType = pBubbleType;
		setRotation(0.0f);
		isTop = false;
		setCurrentTileIndex(0);
		isRemove = false;
		setBubbleSize(mBubbleType);
		startPic(pX, pY,true);
		
	}

	/**
	 * 标记泡泡载着乌龟
	 */
	public void setCarriedTurtle() {
		// Only a live bubble not already carrying is marked.
		if (!isCarriedTurtle && !isRemove) {
			isCarriedTurtle = true;
		}
	}

	/**
	 * 加速向下移动
	 * 
	 * @param pExtend
	 *            加速参数
	 */
	public void setPowerSpeed(float pExtend) {
		extendValue = pExtend;
	}
	
	/**
	 * 开始弹出图片
	 * 
	 * @param pX
	 * @param pY
	 * @param pIsStartBubble
	 */
	public void startPic(float pX, float pY,boolean pIsStartBubble) {
		float fromX = Const.startPX * CommonConst.RALE_SAMALL_VALUE;
		float fromY = Const.startPY * CommonConst.RALE_SAMALL_VALUE;

		float toX = pX;
		float toY = pY;

		// Segment durations in seconds, both multiplied by RALE_SAMALL_VALUE; the total is 7.0
		// times that factor in both branches (3.2+3.8 or 2.5+4.5), only the split differs.
		float moveLift = 3.2f * CommonConst.RALE_SAMALL_VALUE;
		float moveRight = 3.8f * CommonConst.RALE_SAMALL_VALUE;

		// 非开局泡泡：终点随机上移
		if (!pIsStartBubble) {
			moveLift = 2.5f * CommonConst.RALE_SAMALL_VALUE;
			moveRight = 4.5f * CommonConst.RALE_SAMALL_VALUE;
			// Non-opening bubbles land a random 135.5 to 500 units above the target: at factor 1
			// and pY 600, toY lies between 100 and 464.5.
			toY = pY - MathUtils.random(135.5f * CommonConst.RALE_SAMALL_VALUE, 500 * CommonConst.RALE_SAMALL_VALUE) ;
		}

		// 中间点稍作偏移，形成弧线
		float moveToX = (toX + fromX) / 2;
		// The midpoint is pushed down 5 to 15 units and 13 to 22 units further along the travel
		// direction to bow the path: fromX 240 and toX 100 give a midpoint x of 148 to 157.
		float moveToY = (fromY + toY) / 2 + MathUtils.random(5, 15) * CommonConst.RALE_SAMALL_VALUE;

		if (fromX > toX) {
			moveToX = moveToX - MathUtils.random(13, 22) * CommonConst.RALE_SAMALL_VALUE;
		} else {
			moveToX = moveToX + MathUtils.random(13, 22) * CommonConst.RALE_SAMALL_VALUE;
		}

		// Speed-up off and velocity zero so only the modifiers move the bubble during flight.
		isSpeedUp = false;

		setVelocityX(0.0f);
		setVelocityY(0.0f);

		setVisible(true);

		// Scale runs 0.2 to 1 over the total minus 1.2 s, so at factor 1 it is full size after 5.8
		// of the 7 seconds.
		addShapeModifier(new ParallelShapeModifier(
				new IShapeModifier.IShapeModifierListener() {

					@Override
					public void onModifierFinished(
							IModifier<IShape> pModifier, IShape pItem) {
							// Set only after both the path and the scale finish.
							isEnableStart = true;
							isSpeedUp = true;
					}
				}, new SequenceShapeModifier(new MoveModifier(moveLift,
						fromX, moveToX, fromY, moveToY), new MoveModifier(
						moveRight, moveToX, toX, moveToY, toY)),
				new ScaleModifier(moveLift + moveRight - 1.2f, 0.2f, 1f)));
	}
	
	public void setCollidesBubbleSpeed(boolean pIsTop) {
		if (pIsTop) {			
			// Vertical speed is 2.5 times mBareSpeed times tempSpeedValue times rateValue,
			// negative (upward) when pIsTop: mBareSpeed 40 at rate 1 gives −100 or 100.
			setVelocityY(mBubbleType.mBareSpeed * tempSpeedValue * rateValue * -1.0f *2.5f);
		} else {
			setVelocityY(mBubbleType.mBareSpeed * tempSpeedValue * rateValue * 2.5f);
		}
		
	}
}
