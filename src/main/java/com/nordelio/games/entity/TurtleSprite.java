/*
 * Animated player sprite whose frames, visibility, collision and power flags follow a transform
 * type. Every state change goes through changeTurtleType, which does nothing when the type equals
 * the last one applied. Power types play a short change animation whose end listener sets the
 * power flags and hands display to powerRole, while barrier types chain on to falling or back to
 * normal. Each frame onManagedUpdate clamps x to the side bounds, counts power time down in whole
 * seconds of wall clock and forces the fall speed. setTurtleSpeed turns a touch point into a jump
 * velocity.
 */
package com.nordelio.games.entity;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.base.BaseAnimatedSprite;
import com.nordelio.games.res.Const;
import com.nordelio.games.scene.GameScene;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class TurtleSprite  extends BaseAnimatedSprite {
	
	public static float turtleRate = 0.85f;
	/**********************************************************/
	/**
	 * 已经吃了道具，处于可加速状态
	 */
	public boolean isPower = false;
	/**
	 * 已经吃了道具，处于无敌状态
	 */
	public boolean invincible = false;
	/**
	 * 吃了道具的时间（计算无敌时间与加速时间）（客观因素，处理时间快时受影响）
	 */
	public long startPowerTime = 0;
	/**
	 * 是否第一次碰撞
	 */
	public boolean isFirstClear = false;
	/**
	 * 加速剩余可触时间
	 */
	public long updateTime = 0;
	/**
	 * 加速/减速效果（<1：减速 1：匀速 >1：加速）
	 */
	public float acceleration = 1.8f;
	/**
	 * 加速/减速效果（每次循环都需要变化）
	 */
	public float speedRate = 1.0f;
	/**************************************************/
	/**
	 * 互动人在缩小的舞台上面的缩小比例
	 */
	public float mRate = 1.0f;
	/**
	 * 最大速度值
	 */
	public float maxSpeed = 45f;
	/**
	 * 碰到上下（0 不碰  1碰）
	 */
	public boolean isTouchTop = false;
	/**
	 * 碰到左右（0 不碰  1碰）
	 */
	public boolean isTouchLeft = false;//0：右边 1：左边
	/**
	 * 速度加速度(X,Y)
	 */
	public float accelerationX = 1.25f,accelerationY = 3.75f;
	/**
	 * 是否接触了顶端（是否再次弹起，当接触顶端后，玩家没操作几，则在原线不动）
	 */
	public boolean isTopPosition = false;
	/**
	 * 是否接触了顶端（是否再次弹起，当接触顶端后，玩家没操作几，则在原线不动）
	 */	
	public boolean isIntop = false;
	/**
	 * 加道具时人的位置
	 */
	public float powerPY = 0 ;
	/**
	 * 加道具时人需要微调的相对位置
	 */
	public float powerPositionPY = 25 ;
	/**
	 * 道具动画是否需要刷出
	 */
	public boolean isPowerFinish = false;
	/**
	 * 是否可以再次碰触
	 */
	public boolean isCollide = true;
	/**************************************************/
	GameScene mScene;
	public float targetVelocity = 0f;
	/**************************************************/
	/**
	 * 是否掉落自由
	 */
	public boolean isDraw = false;
	/**
	 * 掉落时间 
	 */
	public long fallTimes = 50;
	/**
	* 播放变身动画的时间
	*/
	long powerTime[] = { 20, 20 };
	/**
	 * 显示障碍动画的时间
	 */
	long barrierTime[] = { 150, 150 } ;
	 /**
	  * 跳跃动画播放时间
	  */
	long jumpTime[] = { 150, 150 } ;
	/**
	 * 自由落体循环动画时间
	 */
	long fallTime[] = {fallTimes,fallTimes,fallTimes} ;
	/**
	 * 加速冲动画动画播放时间
	 */
	long acceTime[] = { 150, 150, 150, 150 } ;
	/**
	 * 标记是否需要变身
	 */
	public Const.TRANSFORM_TYPE targetType = null ;
	/**
	 * 乌龟显示方式
	 */
	public Const.TRANSFORM_TYPE mTurtleType;
	/**
	 * When true, barrier animation ends no longer chain to a new type, and onManagedUpdate skips
	 * the power countdown and fall speed; side clamping still runs.
	 */
	public boolean isDead = false;
	/**
	 * 道具作用时效果精灵
	 */
	public BaseAnimatedSprite powerRole;
	/**************************************************/
	public float powerSpeed = 0f;
	/**
	 * Side bounds in unscaled units; setTurtlePosition multiplies both by RALE_SAMALL_VALUE before
	 * comparing.
	 */
	public float leftPositionMin = 23f;
	public float rightPositionMax = 457f;
	/**
	 * 道具状态播放名称
	 * 0-2，海龟小刀动画，3-5，忍者动画
	 */
	long powerTimes[] = { 50, 50,50 };
	/**
	 * 播放跳跃动画时间
	 */
	long playJumpTime[] = {200,75,75};
	/**************************************************/
	/** 石头下落的速度 */
	float stoneSpeed = 1;

	/**************************************************/
	public TurtleSprite(float pX, float pY,float pRate,TiledTextureRegion pTiledTextureRegion,Const.TRANSFORM_TYPE pType,BaseAnimatedSprite pPowerRole,GameScene pScene) {
		// Drawn scale is pRate times turtleRate, e.g. pRate 2 gives 1.7, while mRate below stays
		// 2.
		super(pX, pY, pRate*turtleRate,pTiledTextureRegion, false);
		mScene = pScene;
		mTurtleType = pType;
		mRate = pRate;
		powerRole = pPowerRole;
		// powerRole starts hidden; only playPower shows it.
		if(powerRole.isVisible()){
			powerRole.setVisible(false);
		}
		// targetType starts null, so this first call always passes the change check and applies the
		// starting type.
		changeTurtleType(mTurtleType);
		// Height the sprite is pinned to while powered at the top, scaled by the same rate as its
		// jump speed.
		powerPY = Const.POWER_MAX_HEIGHT*pRate;
	}
	/**************************************************/
	//当石头要被敲到地上时，人的动作要实时改变
	public void changeTurtleType(Const.TRANSFORM_TYPE pType){
		// The check is against targetType, not mTurtleType, so callers can set mTurtleType first
		// and pass it in; repeating the current type is a no-op, so a looping animation is not
		// restarted.
		if(targetType!=pType){
			targetType = pType;
			// Non-power types turn collision back on and swap display from powerRole back to this
			// sprite, undoing playPower.
			if(targetType!=Const.TRANSFORM_TYPE.NINJA_TURTLES && targetType!=Const.TRANSFORM_TYPE.TURTLE_CENTS){
				isCollide = true;
				if (!isVisible()) {
					setVisible(true);
				}
				if (powerRole.isVisible()) {
					powerRole.setVisible(false);
				}
			}
			switch (pType) {
			case TURTLES://普通海龟
				this.stopAnimation();
				this.isPower = false;
				this.invincible = false;
				this.isFirstClear = false;
				playJump();
				break;
			case NINJA_TURTLES://忍者海龟
				// Collision stays off while frames 8–9 play at 20 ms each with a loop count of 0;
				// the end listener turns it on, starts power with invincible false and sets
				// isFirstClear so the next update starts the countdown.
				isCollide = false;
				this.stopAnimation(8);
				animate(powerTime, 8, 9, 0,new AnimatedSprite.IAnimationListener() {
					@Override
					public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
						TurtleSprite.this.isPower = true;
						TurtleSprite.this.isCollide = true;
						TurtleSprite.this.invincible = false;
						TurtleSprite.this.isFirstClear = true;
						TurtleSprite.this.startPowerTime = System.currentTimeMillis();
						TurtleSprite.this.playPower(Const.TRANSFORM_TYPE.NINJA_TURTLES);	
					}
				});
				break;
			case TURTLE_CENTS://变耐久
				// Same sequence as NINJA_TURTLES on frames 12–13, but the listener also sets
				// invincible.
				isCollide = false;
				this.stopAnimation(12);
				animate(powerTime, 12, 13, 0,new AnimatedSprite.IAnimationListener() {
					@Override
					public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
						TurtleSprite.this.isPower = true;
						TurtleSprite.this.invincible = true;
						TurtleSprite.this.isCollide = true;
						TurtleSprite.this.isFirstClear = true;
						TurtleSprite.this.startPowerTime = System.currentTimeMillis();
						TurtleSprite.this.playPower(Const.TRANSFORM_TYPE.TURTLE_CENTS);
					}
			});
			break;
			case TURTLE_BATTER:
				// Power ends and all movement stops; after frames 18–19 the type chains to
				// TURTLES_FALL unless the turtle is dead.
				this.isPower = false;
				this.invincible = false;
				this.isFirstClear = false;
				this.setVelocityX(0);
				this.setVelocityY(0);
				animate(barrierTime, 18, 19, 0,new AnimatedSprite.IAnimationListener() {
					@Override
					public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
						if(!isDead){
							TurtleSprite.this.mTurtleType = Const.TRANSFORM_TYPE.TURTLES_FALL;
							changeTurtleType(mTurtleType);
						}
					}
				});				
				break;
			case TURLTE_BUBBLE_BAIERRIER://大球
				// Same barrier frames, but this chains back to TURTLES and leaves velocity and
				// power flags as they were.
				animate(barrierTime, 18, 19, 0,new AnimatedSprite.IAnimationListener() {
					@Override
					public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
						if(!isDead){
							TurtleSprite.this.mTurtleType = Const.TRANSFORM_TYPE.TURTLES;
							changeTurtleType(mTurtleType);
						}
					}
				});				
				break;
			case TURTLES_FALL:
				// fallTime was filled from fallTimes at construction, so changing fallTimes later
				// does not change this loop's speed.
				animate(fallTime, 5, 7, true);
				break;				
			case TURTLES_ACCELEERATE:
				animate(acceTime, 20, 23, true);
				break;				
			default:
				break;
			}
		}
	}
	
	/**************************************************/
	/**
	 * 停留并播放对应的障碍动画
	 * @param pIsShowGuardBubble =1：播放大气泡 =0：播放小气泡
	 */
	public void setTurtleBarrier(boolean pIsShowGuardBubble){	
		if(pIsShowGuardBubble){
			mTurtleType = Const.TRANSFORM_TYPE.TURLTE_BUBBLE_BAIERRIER;
			changeTurtleType(mTurtleType);	
		}else{
			mTurtleType = Const.TRANSFORM_TYPE.TURTLE_BATTER;
			changeTurtleType(mTurtleType);	
		}
	}	
	
	public void setRoleStatus(Const.TRANSFORM_TYPE pType){
		// Only the two power types, acceleration and plain TURTLES are accepted; any other type is
		// ignored.
		if(pType == Const.TRANSFORM_TYPE.TURTLE_CENTS ||pType == Const.TRANSFORM_TYPE.NINJA_TURTLES ||pType == Const.TRANSFORM_TYPE.TURTLES_ACCELEERATE ||pType == Const.TRANSFORM_TYPE.TURTLES){
			mTurtleType = pType;
			changeTurtleType(mTurtleType);
		}
	}
	/**************************************************/
	/**
	 * 人接触到道具时，需要特殊处理道具时间，由于手机不稳定的原因，故相应时间不能作为主判，
	 * 在道具时间发生变化时，采用系统时间进行判断
	 */
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		setTurtlePosition();
		if (!isDead) {
			// 碰道具，带加速标示，采用系统时间进行判断
			if (isPower) {
				// isFirstClear comes from the power listener; the first update loads the full
				// count and restarts the clock.
				if (isFirstClear) {
					updateTime = Const.POWER_SECOND;
					startPowerTime = System.currentTimeMillis();
					isFirstClear = false;
				}
				// 系统时间进行判断
				if (updateTime > 0
						&& System.currentTimeMillis() - startPowerTime > 1000) {
					startPowerTime = System.currentTimeMillis();
					updateTime -= 1;
				}
				// 是否还可加速
				if (updateTime <= 0) {
					// Reaching zero ends power and switches to TURTLES, which hides powerRole and
					// shows this sprite again.
					this.isPower = false;
					this.invincible = false;
					this.isFirstClear = false;
					this.isPowerFinish = true;
					mTurtleType = Const.TRANSFORM_TYPE.TURTLES;
					changeTurtleType(mTurtleType);
				}
				// While powered at the top, velocity is zeroed and y pinned to powerPY plus a
				// scaled offset; isIntop is cleared again once vertical speed is nonzero.
				if (this.isTopPosition) {
					isIntop = true;
					this.setVelocityY(0f);
					this.setVelocityX(0f);
					this.setPosition(getX(),powerPY + powerPositionPY*CommonConst.RALE_SAMALL_VALUE);
				}
				if (getVelocityY() != 0)
					isIntop = false;
			} else if(mTurtleType == Const.TRANSFORM_TYPE.TURTLES_FALL){
				// Falling speed is reapplied every frame, overriding any vertical velocity from
				// setTurtleSpeed while falling.
				setVelocityY(Const.ROLE_FALL_SPEED);
			}
		}
		// Runs after the velocity changes above, so they take effect in this same update.
		super.onManagedUpdate(pSecondsElapsed);
	}
	/**
	 * 人物动作控制
	 */
	public void setTurtlePosition() {
		if (getX() < leftPositionMin*CommonConst.RALE_SAMALL_VALUE) {
			this.setVelocityX(0);
			this.setPosition(leftPositionMin*CommonConst.RALE_SAMALL_VALUE, getY());
		} else if (getX() + getWidth() > rightPositionMax*CommonConst.RALE_SAMALL_VALUE) {
			this.setPosition(rightPositionMax*CommonConst.RALE_SAMALL_VALUE - getWidth(), getY());
			this.setVelocityX(0);
		}
		// powerRole is moved onto the sprite each frame so the power effect stays in place.
		powerRole.setPosition(getX(), getY());
	}
	/**
	 * 设置乌龟位置、角度、加速度等参数
	 * @param pTouchPX：点击的X坐标
	 * @param pTouchPY：点击的Y坐标
	 * @param pRolePX：乌龟的X坐标
	 * @param pRolePY：乌龟的Y坐标
	 */
	public void setTurtleSpeed(float pTouchPX, float pTouchPY,float pRolePX, float pRolePY) {
		// SPEED_JUMP*mRate is split by each axis's share of disX+disY rather than by true
		// distance: disX 30 and disY 10 give x 0.75 and y 0.25 of the speed, signed toward the
		// touch.
		float angle = Const.getAngle(pRolePX, pRolePY, pTouchPX, pTouchPY);
		float disX = Math.abs(pRolePX - pTouchPX);
		float disY = Math.abs(pRolePY - pTouchPY);
		if (disX + disY == 0) {
			// A touch on the turtle's own position gives no direction to jump in.
			return;
		}
		this.setRotation(angle);
		if (pRolePX > pTouchPX) {
			// isTouchLeft is false when the touch is left of the turtle and true when it is right
			// of or level with it.
			isTouchLeft = false;
			this.setVelocityX(-disX / (disX + disY) * Const.SPEED_JUMP*mRate);
		}else{
			isTouchLeft = true;
			this.setVelocityX(disX / (disX + disY) * Const.SPEED_JUMP*mRate);
		}
		if (pRolePY < pTouchPY) {
			isTouchTop = false;
			// The vertical part is adjusted by the current stoneSpeed through
			// Const.getRelativeVelocity.
			this.setVelocityY(Const.getRelativeVelocity(stoneSpeed,disY / (disX + disY) * Const.SPEED_JUMP*mRate));
		} else {
			isTouchTop = true;
			this.setVelocityY(Const.getRelativeVelocity(stoneSpeed,-disY / (disX + disY) * Const.SPEED_JUMP*mRate));
		}
	}
	/**
	 * 刷新道具状态
	 * @param pType：道具的类型
	 */
	public void playPower(Const.TRANSFORM_TYPE pType) {
		// Display moves to powerRole, which loops frames 0–2 for TURTLE_CENTS and frames 3–5 for
		// any other type, at 50 ms each.
		if (this.isVisible()) {
			this.setVisible(false);
		}
		if (!powerRole.isVisible()) {
			powerRole.setVisible(true);
		} 
		if (pType == Const.TRANSFORM_TYPE.TURTLE_CENTS) {
			powerRole.animate(powerTimes, 0, 2, true);
		} else {
			powerRole.animate(powerTimes, 3, 5, true);
		}
	}
	
	public void playJump() {
		// Loops frames 1–3, holding the first for 200 ms and the others for 75 ms.
		animate(playJumpTime, 1, 3, true);
	}
	/**************************************************/
	/**
	 * 设置石头当前的速度（用于微调乌龟的起跳效果）
	 */
	public void setStoneSpeed(float pStoneSpeed) {
		stoneSpeed = pStoneSpeed;
	}
	
	public void setTurtleDie(){
		// Only stops vertical motion and loops the fall frames; isDead and mTurtleType are left
		// unchanged.
		animate(fallTime, 5, 7, true);
		this.setVelocityY(0);
	}
	/**************************************************/
}
