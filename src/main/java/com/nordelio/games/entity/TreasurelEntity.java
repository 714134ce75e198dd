/*
 * Runs a falling treasure sprite and its bubble sprite on one player layer. setTreasureAppear
 * resets position, modifiers, alpha, scale, rotation and fall speed, then shows both sprites. The
 * setTreasureDisAppear overloads end a run either with an animated move and shrink or by hiding
 * the treasure at once when it falls off the bottom. In the animated paths, isRemove is set only
 * by the modifier listener when the animation ends, so until then the treasure is neither reusable
 * nor open to speed changes.
 */
package com.nordelio.games.entity;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.base.BaseAnimatedSprite;
import com.nordelio.games.common.base.BaseSprite;
import com.nordelio.games.res.Const;
import com.nordelio.games.scene.GameScene;

import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.shape.modifier.AlphaModifier;
import org.anddev.andengine.entity.shape.modifier.IShapeModifier;
import org.anddev.andengine.entity.shape.modifier.MoveModifier;
import org.anddev.andengine.entity.shape.modifier.ParallelShapeModifier;
import org.anddev.andengine.entity.shape.modifier.ScaleModifier;
import org.anddev.andengine.entity.shape.modifier.SequenceShapeModifier;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.modifier.IModifier;

/**
 * A falling treasure with a bubble, reused through setTreasureAppear. isRemove marks it free.
 * isModifier marks that a disappear path has zeroed its velocity.
 */
public class TreasurelEntity {

	public boolean isRemove=false;
	public boolean isModifier=false;
	/**
	 * Multiplied into both the fall speed and the sprite scale.
	 */
	public float mRate = 1.0f;

	public  GameScene mScene;
	
	long[] bubbleTime = new long[] { 100, 100 };
	
	public Const.TREASURE_TYPE					mType;

	public BaseSprite 			mTreasureSpr;
	public BaseAnimatedSprite mBubble ;

	/**
	 * Sprite size factor applied on top of mRate.
	 */
	public float mTreasureRate=0.9f;

	/*************************************************************************/
	public TreasurelEntity(final TextureRegion pTreasureRegion,
			final TiledTextureRegion pBubbleRegion,
			final float pX,
			final float pY,
			GameScene pScene, int playerIndex, float pRate,
			final Const.TREASURE_TYPE pType) {

		this.mType=pType;
		this.mScene=pScene;
		this.mRate=pRate;
		
		// Starts at x 0, with y at minus its scaled height, just above the top edge.
		this.mTreasureSpr = new BaseSprite(0,-pTreasureRegion.getHeight()*pRate*mTreasureRate, mTreasureRate*pRate, pTreasureRegion, false);

		this.mTreasureSpr.setVelocityX(0);
		this.mTreasureSpr.setVelocityY(this.mType.mSpeed * pRate);

		this.mBubble = new BaseAnimatedSprite(0,0, pRate, pBubbleRegion,false);
		this.mBubble.animate(this.bubbleTime, 2, 3,true);

		pScene.getLayer(playerIndex).addEntity(this.mBubble);
		pScene.getLayer(playerIndex).addEntity(this.mTreasureSpr);
		
		updateBubblePosition();
		// Passing true runs the collected path: velocity is zeroed, the bubble is hidden and the
		// shrink animation starts. isRemove becomes true only when that animation finishes, so a
		// new treasure is not reusable right away.
		setTreasureDisAppear(true);
	}
	
	/*************************************************************************/
	public void updateBubblePosition(){
		float bubblePX = this.mTreasureSpr.getX() + (this.mTreasureSpr.getWidth() - this.mBubble.getWidth())/2;
		// Centres the bubble horizontally, with its bottom edge 15 scaled units below the
		// treasure's top so the two overlap.
		float bubblePY = this.mTreasureSpr.getY()-this.mBubble.getHeight()+15*CommonConst.RALE_SAMALL_VALUE;
		this.mBubble.setPosition(bubblePX, bubblePY);
	}
	/*************************************************************************/
	/**
	 * 宝物沿指定路径移动并缩小后消失
	 * @param pFromX： 宝物开始动画时X的起始位置
	 * @param pToX ：宝物动画结束时X的结束位置
	 */
	public void setTreasureDisAppear(float pFromX,float pToX,float pFromY,float pToY){
		if (isRemove==true) {
			return;
		}
		// Set before the animation so setPowerSpeed does not add a velocity on top of the
		// MoveModifier.
		this.isModifier=true;
		this.mTreasureSpr.setVelocityX(0);
		this.mTreasureSpr.setVelocityY(0);
		this.mBubble.setVisible(false);
		
		// The move runs 1.5 s while scale goes from 1.0 to 1.1 in 0.5 s and down to 0.1 in the
		// next 1.0 s. Both end at 1.5 s, and then the listener hides the sprite and frees the
		// entity.
		this.mTreasureSpr.addShapeModifier(new ParallelShapeModifier(
				new IShapeModifier.IShapeModifierListener(){
					@Override
					public void onModifierFinished(IModifier<IShape> pModifier,
							IShape pItem) {
						mTreasureSpr.setVisible(false);
						isRemove=true;
					}
				},new MoveModifier(1.5f, pFromX, pToX,pFromY,pToY),
				new SequenceShapeModifier(
						new ScaleModifier(0.5f, 1.0f , 1.1f),
						new ScaleModifier(1.0f, 1.1f, 0.1f)
						)
		));
		
	}
	
	
	/*************************************************************************/
	
	
	/**
	 * 宝物消失时：
	 * 1.收集到，要缩放，然后消失
	 * 2.消失在屏幕以外，自动消失
	 * 之后可通过setTreasureAppear再次使用
	 * @param pIsTouch ：宝物是否被收集到
	 */
	public void setTreasureDisAppear(boolean pIsTouch){
		//说明已经被移除了
		if(this.isRemove==true){
			return;
		}

		// Both branches leave isModifier true, and only setTreasureAppear clears it.
		if(pIsTouch==true){
			//说明被收集到

			this.isModifier=true;
			this.mTreasureSpr.setVelocityX(0);
			this.mTreasureSpr.setVelocityY(0);
			this.mBubble.setVisible(false);
			
			// The collected path floats the treasure up 45 scaled units in 1.5 s, scales it from
			// 1.0 to 1.25 and then to 0.1, and fades alpha to 0.65. After that the listener hides
			// it and sets isRemove.
			this.mTreasureSpr.addShapeModifier(new ParallelShapeModifier(
					new IShapeModifier.IShapeModifierListener(){
						@Override
						public void onModifierFinished(IModifier<IShape> pModifier,
								IShape pItem) {
							mTreasureSpr.setVisible(false);
							isRemove=true;
						}
						
						
					}, 
					new MoveModifier(1.5f, this.mTreasureSpr.getX(), this.mTreasureSpr.getX(),this.mTreasureSpr.getY(),this.mTreasureSpr.getY()-45*CommonConst.RALE_SAMALL_VALUE),
					new SequenceShapeModifier(
							new ScaleModifier(0.5f, 1.0f, 1.25f),
							new ScaleModifier(1.0f, 1.25f, 0.1f)
							),
					new AlphaModifier(1.5f, 1.0f, 0.65f)
			));
		}else{
			//下面为，消失到屏幕的底部
			if(this.mTreasureSpr.getY()>CommonConst.CAMERA_HEIGHT+5){
				// Reached only when the treasure is more than 5 units past the camera height. It
				// is freed at once, with no animation.
				if(this.isRemove==false){
					this.isRemove=true;
					this.isModifier=true;
					this.mTreasureSpr.setVisible(false);
					this.mBubble.setVisible(false);	
					this.mTreasureSpr.setVelocityX(0);
					this.mTreasureSpr.setVelocityY(0);
				}
			}	
		}
	}

	/*************************************************************************/
	public void setTreasureAppear(float pX,float pY){

		// Only a freed treasure is reused; a call on a live one does nothing.
		if(this.isRemove==true){
			
			this.isRemove=false;
			// Clearing isModifier lets setPowerSpeed adjust the speed again.
			this.isModifier=false;
			
			//清除移动轨迹
			this.mTreasureSpr.clearShapeModifiers();
			
			this.mTreasureSpr.setPosition(pX, pY);
			this.mTreasureSpr.setVisible(true);
			this.mTreasureSpr.setVelocityX(0);
			// Undoes what the disappear animations left behind, such as alpha 0.65 and scale 0.1.
			this.mTreasureSpr.setAlpha(1.0f);
			this.mTreasureSpr.setScale(1.0f);
			this.mTreasureSpr.setRotation(0.0f);
			// Same fall speed as the constructor: base speed times mRate.
			this.mTreasureSpr.setVelocityY(this.mType.mSpeed * this.mRate);
			updateBubblePosition();
			this.mBubble.setVisible(true);

		}


	}


	/*************************************************************************/
	public void setPowerSpeed(float pExtendValue) {
		// Both flags must be clear, so removed or animating treasures keep their velocity.
		if(this.isRemove==false && this.isModifier==false){
			this.mTreasureSpr.setVelocityY(Const.getRelativeVelocity(pExtendValue, this.mType.mSpeed * this.mRate));
		}	
	}
	/*************************************************************************/

}
