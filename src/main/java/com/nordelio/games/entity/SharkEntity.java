/*
 * Runs a chasing shark sprite, its shadow and a separate eating animation, all added hidden to one
 * player layer of the game scene. showShark shows the shark and sets enableMove. While enableMove
 * is set, updateSharkSpeed drives its vertical velocity or clamps its distance from the role.
 * updateSharkPosition keeps the shark centred on the role and the shadow under it. catchTurtles
 * stops the chase, swaps in the eating animation and ends the game once that animation finishes.
 */
package com.nordelio.games.entity;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.base.BaseAnimatedSprite;
import com.nordelio.games.common.base.BaseSprite;
import com.nordelio.games.res.Const;
import com.nordelio.games.scene.GameScene;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class SharkEntity {

	/**
	 * Frame durations in milliseconds for the looping swim animation, one per frame.
	 */
	long[] sharkTime 		= new long[] {150, 150, 150, 150};
	/**
	 * Five durations for the eating animation; catchTurtles plays frames 0 to 4, so the count must
	 * match that range.
	 */
	long[] sharkEatTime 		= new long[] {200, 200, 200, 200,200};

	public BaseAnimatedSprite mSharkSpr,		mEatTurtlesSpr;
	public BaseSprite		mShadowSpr;

	public  GameScene mScene;

	/**
	 * Scale factor given to every sprite and multiplied into the chase speed.
	 */
	public float mRate=1.0f;
	/**
	 * True only between showShark and catchTurtles; it gates updateSharkSpeed and makes repeated
	 * showShark calls do nothing while a chase is running.
	 */
	public boolean enableMove=false;

	/*************************************************************************/
	public SharkEntity(final TiledTextureRegion pSharkRegion,
			final TiledTextureRegion pEatTurtlesRegion,
			final TextureRegion pShadowsRegion,
			final float pX,
			final float pY,
			GameScene pScene, int  playerIndex, float pRate) {

		this.mRate=pRate;
		this.mScene=pScene;
		
		mShadowSpr 		= new BaseSprite(pX, pY, pRate, pShadowsRegion,false);
		mSharkSpr 		= new BaseAnimatedSprite(pX, pY, pRate, pSharkRegion,false);
		mEatTurtlesSpr = new BaseAnimatedSprite(pX, pY, pRate, pEatTurtlesRegion,false);

		// The swim loop starts once here and keeps running while hidden, so showShark only has to
		// toggle visibility.
		mSharkSpr.animate(this.sharkTime, true);
		this.mShadowSpr.setVisible(false);
		this.mSharkSpr.setVisible(false);
		this.mEatTurtlesSpr.setVisible(false);
		
		// All three sprites share the player's layer, and the order they are added sets draw
		// order: shadow first, eat sprite last.
		pScene.getLayer(playerIndex).addEntity(this.mShadowSpr);
		pScene.getLayer(playerIndex).addEntity(this.mSharkSpr);
		pScene.getLayer(playerIndex).addEntity(this.mEatTurtlesSpr);
	}

	/*********************************************************************************************************/
	public void showShark(float pX,float pY){
		if(!this.enableMove){
			this.enableMove=true;
			this.mSharkSpr.setVisible(true);
			// Centres the shark on pX and puts it 250 scaled units past pY on the y axis; with a
			// scale of 1 and pY 100, y becomes 350.
			this.mSharkSpr.setPosition(pX-this.mSharkSpr.getWidth()/2, 250*CommonConst.RALE_SAMALL_VALUE+pY);
		}
	}
	/*********************************************************************************************************/
	public void updateSharkPosition(float pRoleX,float pRoleWidth,float pRoleY) {

		// 鲨鱼位置调整
		this.mSharkSpr.setPosition((pRoleWidth-this.mSharkSpr.getWidth())/2+pRoleX,this.mSharkSpr.getY());

		// 位置底部阴影调整
		this.mShadowSpr.setPosition(this.mSharkSpr.getX()+(this.mSharkSpr.getWidth()-this.mShadowSpr.getWidth())/2,this.mSharkSpr.getY()-Const.SHARK_SHADOW_DISTANCE*CommonConst.RALE_SAMALL_VALUE);

		// The shadow copies the shark's visibility, so a hidden shark leaves no shadow behind.
		if(mSharkSpr.isVisible()){
			this.mShadowSpr.setVisible(true);
		}else{
			this.mShadowSpr.setVisible(false);
		}

	}


	/*************************************************************************/
	public void catchTurtles() {

		// Clearing enableMove first keeps updateSharkSpeed from giving the shark velocity again on
		// later frames.
		this.enableMove = false;
		this.mSharkSpr.setVisible(false);
		this.mSharkSpr.setVelocityY(0);
		this.mShadowSpr.setVisible(false);
		
		// Centres the eat sprite on the stopped shark, then shifts it 20 scaled units left and 60
		// up.
		this.mEatTurtlesSpr.setPosition(this.mSharkSpr.getX()+(this.mSharkSpr.getWidth()-this.mEatTurtlesSpr.getWidth())/2- 20*CommonConst.RALE_SAMALL_VALUE,
				this.mSharkSpr.getY()+(this.mSharkSpr.getHeight()-this.mEatTurtlesSpr.getHeight())/2-60*CommonConst.RALE_SAMALL_VALUE);
		this.mEatTurtlesSpr.setVisible(true);
		// Plays frames 0 through 4 once, without repeating.
		this.mEatTurtlesSpr.animate(this.sharkEatTime, 0,4, 0, new AnimatedSprite.IAnimationListener() {

			@Override
			public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
				// The game ends only when the eating animation finishes, not when catchTurtles is
				// called.
				mScene.setGameOver();
			}
		});
	}

	/*********************************************************************************************************/
	public void updateSharkSpeed(float pExtendValue,int pLevelNum,float pRolePY) {
		if(this.enableMove){
			// Inside a gap of 450 scaled units between shark and role, the velocity is the shark's
			// base speed times the level factor times mRate, passed through getRelativeVelocity.
			// pLevelNum indexes SHARK_Design, so it must be within that array.
			if(mSharkSpr.getY()-pRolePY<=450*CommonConst.RALE_SAMALL_VALUE){
				this.mSharkSpr.setVelocityY(Const.getRelativeVelocity(pExtendValue, Const.BATTER_TYPE.SHARK.mSpeed*Const.SHARK_Design[pLevelNum]*this.mRate));
			}else{
				// Past the gap the shark stops and snaps to exactly 450 scaled units from the
				// role. With a scale of 1, role Y 200 and shark Y 700, the shark moves to 650.
				this.mSharkSpr.setVelocityY(0);
				this.mSharkSpr.setPosition(this.mSharkSpr.getX(), pRolePY+CommonConst.RALE_SAMALL_VALUE*450);
			}
		}
	}
	/*********************************************************************************************************/

}
