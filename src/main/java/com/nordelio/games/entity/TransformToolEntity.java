/*
 * Runs a falling pickup of a given transform type, drawn with a looping bubble, on a player layer.
 * The constructor parks it just above the top edge and at once marks it removed and hidden, so it
 * stays idle until appear places it and starts its fall. disappear frees it when touched, or, when
 * untouched, only after it falls below the camera. isRemove is the shared flag that gates appear,
 * disappear and setPowerSpeed. The bubble gets no velocity here, so it only follows the tool when
 * updateBubblePosition runs.
 */
package com.nordelio.games.entity;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.base.BaseAnimatedSprite;
import com.nordelio.games.common.base.BaseSprite;
import com.nordelio.games.res.Const;
import com.nordelio.games.scene.GameScene;

import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class TransformToolEntity {

	/**
	 * True while the tool is hidden and free for reuse.
	 */
	public boolean 			isRemove=false;
	public float 			mRate 	= 1.0f;
	
	/**
	 * Two frame durations for the bubble loop over tiles 2 and 3.
	 */
	long[] 					bubbleTime   	= new long[] {100, 100};
	
	public Const.TRANSFORM_TYPE	mToolType; 

	public BaseSprite 		mTools;
	public BaseAnimatedSprite 	mBubble ;

	/**
	 * Size factor applied on top of mRate: 0.9 by default, 0.6 for TURTLE_CENTS.
	 */
	public float mToolsRate=0.9f;

	/*************************************************************************/
	public TransformToolEntity(final TextureRegion pToolsRegion,
			final TiledTextureRegion pBubbleRegion,
			final float pX,
			final float pY,
			GameScene pScene, int playerIndex, float pRate, 
			final Const.TRANSFORM_TYPE pType) {

		this.mToolType=pType;
		this.mRate=pRate;
		
		if(mToolType==Const.TRANSFORM_TYPE.TURTLE_CENTS){
			mToolsRate=0.6f;
		}
		// Starts at x 0 with y at minus its scaled height, just above the top edge; a region
		// height of 100, rate 1 and factor 0.9 give y -90.
		this.mTools = new BaseSprite(0,-pToolsRegion.getHeight()*pRate*mToolsRate, mToolsRate*pRate, pToolsRegion, false);
		this.mBubble = new BaseAnimatedSprite(0,0, pRate, pBubbleRegion,false);
		this.mBubble.animate(this.bubbleTime, 2, 3,true);

		updateBubblePosition();

		pScene.getLayer(playerIndex).addEntity(this.mBubble);
		pScene.getLayer(playerIndex).addEntity(this.mTools);
		
		// Passing true forces the removed, hidden state, so a new tool waits for appear.
		disappear(true);
		
		
		this.mTools.setVelocityX(0);
		// Set while the tool is hidden; appear overwrites it.
		this.mTools.setVelocityY(this.mToolType.mSpeed * pRate);
		
	}
	
	/*************************************************************************/
	public void updateBubblePosition(){
		
		// Centres the bubble horizontally on the tool, with its vertical midpoint on the tool's
		// top edge.
		float bubblePX = this.mTools.getX() + (this.mTools.getWidth() - this.mBubble.getWidth())/2;
		float bubblePY = this.mTools.getY()-this.mBubble.getHeight()/2;
		this.mBubble.setPosition(bubblePX, bubblePY);
		
	}

	/*************************************************************************/
//	被触摸或移出屏幕时隐藏工具，之后可通过appear再次使用
	public void disappear(boolean pIsTouch){
		//说明已经被移除了
		if(this.isRemove){
			// The early return makes repeated calls harmless.
			return;
		}
		
		//当工具消失在屏幕以外时，自动释放
		if(!pIsTouch){
			// An untouched tool is freed only after passing 10 units beyond the camera height.
			if(mTools.getY()>CommonConst.CAMERA_HEIGHT+10){
				this.isRemove=true;
				this.mTools.setVisible(false);
				this.mBubble.setVisible(false);
			}
		}else{
			this.isRemove=true;
			this.mBubble.setVisible(false);
			this.mTools.setVisible(false);			
		}
	}
	/*************************************************************************/
	public void appear(float pX,float pY){

		if(this.isRemove){
			this.isRemove=false;
			
			this.mTools.setPosition(pX, pY);
			this.mTools.setVelocityX(0);
			// A reused tool falls at twice its base speed times mRate, where the constructor used
			// single speed; setPowerSpeed later replaces this with the relative base speed.
			this.mTools.setVelocityY(this.mToolType.mSpeed * this.mRate*2);
			updateBubblePosition();
			this.mTools.setVisible(true);
			this.mBubble.setVisible(true);
		}
		


	}

	/*************************************************************************/
	public void setPowerSpeed(float pExtendValue) {
		
		// Only active tools get the relative speed; a removed tool keeps whatever velocity it had.
		if(!this.isRemove){
			this.mTools.setVelocityY(Const.getRelativeVelocity(pExtendValue, this.mToolType.mSpeed * this.mRate));
		}
		
	}
	/*************************************************************************/

}
