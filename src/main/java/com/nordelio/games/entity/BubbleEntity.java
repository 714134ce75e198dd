/*
 * Wraps one animated orb sprite, sized bubbleSize by bubbleSize and scaled by pRate, added to a
 * scene layer at construction, and recycles it between falling and removed states. setBubbleAppear
 * resets the sprite and starts it falling at a speed built from the type's mBareSpeed,
 * setPowerSpeed retunes that speed, and setBubbleDisappear retires it with a short burst animation
 * or once it drops below the screen. Since isRemove starts false, a new entity counts as active
 * and must pass through setBubbleDisappear before setBubbleAppear has any effect. isModifier
 * additionally freezes speed changes from the moment a burst starts.
 */
package com.nordelio.games.entity;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.base.BaseAnimatedSprite;
import com.nordelio.games.res.Const;
import com.nordelio.games.scene.GameScene;

import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.shape.modifier.AlphaModifier;
import org.anddev.andengine.entity.shape.modifier.IShapeModifier;
import org.anddev.andengine.entity.shape.modifier.ParallelShapeModifier;
import org.anddev.andengine.entity.shape.modifier.ScaleModifier;
import org.anddev.andengine.entity.shape.modifier.SequenceShapeModifier;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.modifier.IModifier;

public class BubbleEntity {

	/** 宝珠精灵 */
	public BaseAnimatedSprite mBubble;

	/** 宝珠类型 */
	public Const.BUBBLE_TYPE mType;

	/** 宝珠是否已经移除 */
	public boolean isRemove = false;

	/** 是否处于变化状态中 */
	public boolean isModifier = false;

	/** 定义泡泡大小 */
	public float bubbleSize = 70;

	/** 系数 */
	public float mRate = 1.0f;

	/**
	 * 构造方法
	 */
	public BubbleEntity(TiledTextureRegion pBubbleRegion, float pX, float pY,
			GameScene pScene, int layer, float pRate, Const.BUBBLE_TYPE pType,
			boolean pIsDisappear) {
		mType = pType;
		mRate = pRate;
		mBubble = new BaseAnimatedSprite(pX, pY, bubbleSize, bubbleSize, pRate,
				pBubbleRegion, false);
		// Starts on the first tile, the same one setBubbleAppear restores.
		mBubble.setCurrentTileIndex(0);
		pScene.getLayer(layer).addEntity(mBubble);
	}

	/**
	 * 加速向下移动
	 * 
	 * @param pExtend
	 *            加速参数
	 */
	public void setPowerSpeed(float pExtend) {
		// isModifier blocks speed changes while the burst animation runs and after the bubble has
		// left the screen.
		if (isRemove == false && isModifier == false) {
			// Same base, mBareSpeed times mRate, as setBubbleAppear uses, so a boost and a fresh
			// spawn with equal pExtend get equal speeds.
			mBubble.setVelocityY(Const.getRelativeVelocity(pExtend, mType.mBareSpeed
					* mRate));
		}
	}

	/**
	 * 设置泡泡飘移消失
	 * 
	 * @param pIsTouch
	 *            是否是爆破消失
	 */
	public void setBubbleDisappear(boolean pIsTouch) {
		if (!isRemove) {
			if (pIsTouch) {
				
				// isRemove stays false until the listener fires after 0.3 s, so setBubbleAppear
				// cannot reuse the sprite mid-burst.
				isModifier = true;
				mBubble.addShapeModifier(new ParallelShapeModifier(
						new IShapeModifier.IShapeModifierListener() {
							@Override
							public void onModifierFinished(
									IModifier<IShape> pModifier, IShape pItem) {
								mBubble.setVisible(false);
								isRemove = true;
							}
						}, new SequenceShapeModifier(new ScaleModifier(0.15f,
								1.0f, 1.2f), new ScaleModifier(0.15f, 1.2f,
								0.1f)), new AlphaModifier(0.3f, 1.0f, 0.65f)));

				// Motion stops so the burst plays in place: scale 1 to 1.2 to 0.1 over two 0.15 s
				// steps while alpha falls from 1 to 0.65.
				mBubble.setVelocityX(0.0f);
				mBubble.setVelocityY(0.0f);
			} else {
				// Retires only once the top is 5 pixels past CAMERA_HEIGHT; isModifier is set too,
				// and setBubbleAppear clears it.
				if (mBubble.getY() > CommonConst.CAMERA_HEIGHT + 5) {
					isRemove = true;
					isModifier = true;

					mBubble.setVisible(false);

					mBubble.setVelocityX(0.0f);
					mBubble.setVelocityY(0.0f);
				}
			}
		}

	}

	/**
	 * 设置泡泡移动
	 * 
	 * @param pX
	 *            泡沫X轴位置
	 * @param pY
	 *            泡沫Y轴位置
	 */
	public void setBubbleAppear(float pX, float pY, float pExtend) {
		if (isRemove) {
			isRemove = false;// 泡泡是否符合条件移除（如有破碎，或者走出屏幕）
			isModifier = false;// 泡泡是否在变化状态中

			// Drops modifiers from an earlier burst before scale and alpha are reset, which the
			// burst left at 0.1 and 0.65.
			mBubble.clearShapeModifiers();
			// 设置位置
			mBubble.setPosition(pX, pY);
			// 设置缩放系数
			mBubble.setScale(1.0f);
			mBubble.setAlpha(1.0f);
			// 是否可见
			mBubble.setVisible(true);
			mBubble.setCurrentTileIndex(0);
			// 设置泡泡开始的初速度
			mBubble.setVelocityX(0.0f);
			mBubble.setVelocityY(Const.getRelativeVelocity(pExtend, mType.mBareSpeed
					* mRate));
		}
	}
}
