/*
 * Builds and drives one player's turtle and its companion sprites: the turtle, a power ring, two
 * counter-rotating disks, a head bubble, a pulsing guard bubble, and rows of stored attack bubbles
 * and fired bullet bubbles. The constructor creates everything and adds it to the player's layer
 * or the top layer, and updateBubblePosition then re-anchors the ring, disks, guard and head
 * bubble to the turtle each time it is called, choosing size, offset and visibility by the
 * turtle's transform type. receiveBubble fills stored slots from the left, and a tap or a full row
 * calls setBulletBubble, which fades the stored bubbles out and sets isShowGuardBubble so the
 * guard appears on the next update. fireBubble spends the rightmost stored bubble to launch a
 * bullet bubble, which bulletDisappear later retires. The flags isShowGuardBubble, isBubbleBomb
 * and enableTouch carry state between these calls and the guard's break animation.
 */
package com.nordelio.games.entity;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.base.BaseAnimatedSprite;
import com.nordelio.games.common.base.BaseSprite;
import com.nordelio.games.res.Const;
import com.nordelio.games.res.Resource;
import com.nordelio.games.scene.GameScene;

import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.shape.modifier.AlphaModifier;
import org.anddev.andengine.entity.shape.modifier.IShapeModifier;
import org.anddev.andengine.entity.shape.modifier.LoopShapeModifier;
import org.anddev.andengine.entity.shape.modifier.ParallelShapeModifier;
import org.anddev.andengine.entity.shape.modifier.RotationModifier;
import org.anddev.andengine.entity.shape.modifier.ScaleModifier;
import org.anddev.andengine.entity.shape.modifier.SequenceShapeModifier;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.modifier.IModifier;

public class RoleEntity {
    /**
     * Two frame durations in milliseconds for the looping two-tile animations of the head bubble
     * (tiles 0-1 or 2-3).
     */
    long[] bubbleTime = new long[] { 100, 100 };
    /**
     * A slot is occupied when its sprite is visible; receiveBubble fills the lowest hidden slot
     * and fireBubble empties the highest visible one.
     */
    public BaseAnimatedSprite[] mAttackBubble = new BaseAnimatedSprite[Const.STORE_BUBBLE_MAX_VALUE];
    /**
     * Bullet sprites are reused: a hidden one is free, a visible one is in flight.
     */
    public BaseAnimatedSprite[] mBulletBubble = new BaseAnimatedSprite[Const.STORE_BUBBLE_MAX_VALUE];
    public BaseAnimatedSprite mBubble;
    public BaseAnimatedSprite mGuardBubble;
    public BaseAnimatedSprite rolePowerSpr;
    public BaseSprite outsideDiskSpr; // 毒器（外）
    public BaseSprite insideDiskSpr; // 毒器（内）
    public TurtleSprite roleSpr;
    public GameScene mScene;
    /**
     * Set by setBulletBubble, cleared when the break animation ends or a shark catches the turtle;
     * read by updateBubblePosition to show or hide the guard.
     */
    public boolean isShowGuardBubble = false;
    /**
     * Set when the break animation ends so that the next update returns the guard to its intact
     * tile 0.
     */
    boolean isBubbleBomb = false;
    /**
     * Gates the touch conversion of stored bubbles and blocks the automatic one in receiveBubble;
     * cleared on the first accepted tap so a second tap does nothing.
     */
    public boolean enableTouch = false;
    /**
     * Sizes are in unscaled units and are multiplied by CommonConst.RALE_SAMALL_VALUE wherever
     * they are applied.
     */
    public float attackBubbleSize = 64;
    public float bulletBubbleSize = 64;
    public float guardBubbleSize = 120;
    public float guardKingBubbleSize = 150;
    public float guardBubblePowerSize = 160;
    /**
     * Four 75 ms frames for break tiles 4-7, so the guard break lasts 300 ms.
     */
    long[] disappearTime = new long[] { 75, 75, 75, 75 };

    public RoleEntity(TiledTextureRegion pRoleRegion,
            TiledTextureRegion pRolePowerRegion,
            TiledTextureRegion pBubbleRegion,
            TiledTextureRegion pAttackBubbleRegion,
            TextureRegion pInsideRegion, TextureRegion pOutsideRegion,
            float pX, float pY, GameScene pScene, int playerIndex, float pRate,
            Const.TRANSFORM_TYPE pType) {
        mScene = pScene;
        // 毒器（内）
        insideDiskSpr = new BaseSprite(pX, pY, pRate, pInsideRegion, false);
        // The inner disk turns a full clockwise circle every 0.5 s, forever; the outer disk below
        // turns the opposite way.
        insideDiskSpr.addShapeModifier(new LoopShapeModifier(
                new RotationModifier(0.5f, 0, 360)));
        // 能量波动圈
        rolePowerSpr = new BaseAnimatedSprite(pX, pY, pRate * 1.35f,
                pRolePowerRegion, false);
        // 毒器（外）
        outsideDiskSpr = new BaseSprite(pX, pY, pRate, pOutsideRegion,
                false);
        outsideDiskSpr.addShapeModifier(new LoopShapeModifier(
                new RotationModifier(0.5f, 0, -360)));
        // 角色
        roleSpr = new TurtleSprite(pX, pY, pRate, pRoleRegion, pType,
                rolePowerSpr, pScene);
        // 泡泡（在乌龟头顶）
        mBubble = new BaseAnimatedSprite(0, 0, pRate, pBubbleRegion, false);
        mBubble.animate(bubbleTime, 0, 1, true);
        // Centres the head bubble horizontally on the turtle and puts its top at the turtle's
        // bottom edge; e.g. turtle x 100, width 80 and bubble width 40 give x 120.
        float bubblePX = roleSpr.getX()
                + (roleSpr.getWidth() - mBubble.getWidth()) / 2;
        float bubblePY = roleSpr.getY() + roleSpr.getHeight();
        mBubble.setPosition(bubblePX, bubblePY);
        // Bubble and disks start hidden; updateBubblePosition and showDiskPosition decide later
        // when they show.
        mBubble.setVisible(false);
        outsideDiskSpr.setVisible(false);
        insideDiskSpr.setVisible(false);

        // Entities are added in this order, so later ones are drawn over earlier ones: the inner
        // disk sits above the ring, which sits above the outer disk and turtle.
        pScene.getLayer(playerIndex).addEntity(mBubble);
        pScene.getLayer(playerIndex).addEntity(roleSpr);
        pScene.getLayer(playerIndex).addEntity(outsideDiskSpr);
        pScene.getLayer(playerIndex).addEntity(rolePowerSpr);
        pScene.getLayer(playerIndex).addEntity(insideDiskSpr);

        float startScale = 1.2f;
        float endScale = 1.0f;
        // The guard gets its own clone of the region because the current tile lives in the region;
        // sharing it would make other sprites follow the guard's frames.
        mGuardBubble = new BaseAnimatedSprite(roleSpr.getX(), roleSpr.getY(),
                pRate, pAttackBubbleRegion.clone(), false);
        // Pulses forever from 1.2 down to 1.0 and back, 0.3 s each way.
        mGuardBubble
                .addShapeModifier(new LoopShapeModifier(
                        new SequenceShapeModifier(new ScaleModifier(0.3f,
                                startScale, endScale), new ScaleModifier(0.3f,
                                endScale, startScale))));

        pScene.getLayer(playerIndex).addEntity(mGuardBubble);
        // Stored and bullet bubbles are built last, on the scene's top layer.
        setUpdateAttackBubble(pAttackBubbleRegion, pScene);
    }

    /**
     * 更新横盾和龟的位置
     */
    public void updateBubblePosition() {
        // 横盾更新
        rolePowerSpr
                .setPosition(
                        roleSpr.getX()
                                + (roleSpr.getWidth() - rolePowerSpr.getWidth())
                                / 2,
                        roleSpr.getY()
                                + (roleSpr.getHeight() - rolePowerSpr
                                        .getHeight()) / 2);

        // 毒器刷新
        showDiskPosition();
        // After death the guard and head bubble are left as catchedByShark set them.
        if (roleSpr.isDead)
            return;

        // After a break (last tile 7) the guard is reset to tile 0 so its next appearance shows it
        // whole.
        if (isBubbleBomb) {
            isBubbleBomb = false;
            mGuardBubble.setCurrentTileIndex(0);
        }

        if (mGuardBubble != null) {
            // 忍者龟盾牌处理
            if (roleSpr.mTurtleType == Const.TRANSFORM_TYPE.NINJA_TURTLES) {
                if (!mGuardBubble.isVisible())
                    mGuardBubble.setVisible(true);
                
                // Resizing happens only when the width differs, so repeated calls do not reset the
                // size each time.
                if(mGuardBubble.getWidth() != guardBubblePowerSize*
                CommonConst.RALE_SAMALL_VALUE){
                    mGuardBubble.setWidth(guardBubblePowerSize*CommonConst.RALE_SAMALL_VALUE);
                    mGuardBubble.setHeight(guardBubblePowerSize*CommonConst.RALE_SAMALL_VALUE);
                }

                mGuardBubble
                        .setPosition(
                                rolePowerSpr.getX()
                                        + (rolePowerSpr.getWidth() - mGuardBubble
                                                .getWidth()) / 2,
                                rolePowerSpr.getY()
                                        + (rolePowerSpr.getHeight() - mGuardBubble
                                                .getHeight()) / 2
                                        + 32
                                        * CommonConst.RALE_SAMALL_VALUE);
            } else {
                // 其他龟盾牌处理
                if (roleSpr.mTurtleType == Const.TRANSFORM_TYPE.TURTLE_CENTS) {
                    if(mGuardBubble.getWidth() != guardKingBubbleSize*
                    CommonConst.RALE_SAMALL_VALUE){
                        mGuardBubble.setWidth(guardKingBubbleSize*CommonConst.RALE_SAMALL_VALUE);
                        mGuardBubble.setHeight(guardKingBubbleSize*CommonConst.RALE_SAMALL_VALUE);
                    }
                    mGuardBubble
                            .setPosition(
                                    rolePowerSpr.getX()
                                            + (rolePowerSpr.getWidth() - mGuardBubble
                                                    .getWidth()) / 2,
                                    rolePowerSpr.getY()
                                            + (rolePowerSpr.getHeight() - mGuardBubble
                                                    .getHeight())
                                            / 2
                                            + 25
                                            * CommonConst.RALE_SAMALL_VALUE);
                    if (isShowGuardBubble) {
                        if (!mGuardBubble.isVisible())
                            mGuardBubble.setVisible(true);
                    } else {
                        if (mGuardBubble.isVisible())
                            mGuardBubble.setVisible(false);
                    }
                } else {
                    // Every other type uses the plain guard size, centred on the turtle itself
                    // with no offset.
                    if(mGuardBubble.getWidth() != guardBubbleSize* CommonConst.RALE_SAMALL_VALUE){
                        mGuardBubble.setWidth(guardBubbleSize* CommonConst.RALE_SAMALL_VALUE);
                        mGuardBubble.setHeight(guardBubbleSize* CommonConst.RALE_SAMALL_VALUE); 
                    }
                    mGuardBubble
                            .setPosition(
                                    roleSpr.getX()
                                            + (roleSpr.getWidth() - mGuardBubble
                                                    .getWidth()) / 2,
                                    roleSpr.getY()
                                            + (roleSpr.getHeight() - mGuardBubble
                                                    .getHeight()) / 2);
                }

                // 盾牌显示
                if (isShowGuardBubble) {
                    if (!mGuardBubble.isVisible())
                        mGuardBubble.setVisible(true);
                } else {
                    if (mGuardBubble.isVisible())
                        mGuardBubble.setVisible(false);
                }

                // 乌龟头盔的显示
                if (roleSpr.mTurtleType != Const.TRANSFORM_TYPE.TURTLE_BATTER
                        && (!mBubble.isAnimationRunning()
                        || (mBubble.getCurrentTileIndex() != 0 && mBubble
                                .getCurrentTileIndex() != 1))) {
                    mBubble.animate(bubbleTime, 0, 1, true);
                }
                float bubblePX = roleSpr.getX()
                        + (roleSpr.getWidth() - mBubble.getWidth()) / 2;
                // Stays 0 only for types whose head bubble is hidden below.
                float bubblePY = 0;
                if (roleSpr.mTurtleType == Const.TRANSFORM_TYPE.TURTLES) {
                    if (!mBubble.isVisible()) {
                        mBubble.setVisible(true);
                    }
                    // For TURTLES the bubble sits 100 scaled units below the turtle's top.
                    bubblePY = roleSpr.getY() + 100
                            * CommonConst.RALE_SAMALL_VALUE;
                } else if (roleSpr.mTurtleType == Const.TRANSFORM_TYPE.TURTLE_BATTER) {
                    if (!mBubble.isVisible())
                        mBubble.setVisible(true);
                    // TURTLE_BATTER switches the bubble to the 2-3 loop, restarting only when it
                    // is stopped or showing tiles outside that pair.
                    if (!mBubble.isAnimationRunning()
                            || (mBubble.getCurrentTileIndex() != 2 && mBubble
                                    .getCurrentTileIndex() != 3)) {
                        mBubble.animate(bubbleTime, 2, 3, true);
                    }
                    // For TURTLE_BATTER the bubble sits 45 scaled units above the turtle's top.
                    bubblePY = roleSpr.getY() - 45
                            * CommonConst.RALE_SAMALL_VALUE;
                } else if (roleSpr.mTurtleType == Const.TRANSFORM_TYPE.TURTLE_CENTS) {
                    if (!mBubble.isVisible()) {
                        mBubble.setVisible(true);
                    }
                    // For TURTLE_CENTS it sits 55 scaled units below the turtle's top.
                    bubblePY = roleSpr.getY() + 55
                            * CommonConst.RALE_SAMALL_VALUE;
                } else {
                    // Any other type hides the head bubble.
                    if (mBubble.isVisible())
                        mBubble.setVisible(false);
                }

                mBubble.setPosition(bubblePX, bubblePY);
            }
        }
    }

    /**
     * 触屏需要
     */
    public void moveByTouch(float pX) {
        // Only the horizontal position follows the touch; the turtle keeps its current y.
        roleSpr.setPosition(pX, roleSpr.getY());
    }

    /**
     * 墩龟缤纷盾牌破碎
     */
    public void setCarriedBubbleBreak(boolean pIsShowGuardBubble) {
        // The flag goes to the turtle first; when true the guard plays tiles 4-7 once (loop count
        // 0), and only when that ends are the flags cleared and the guard hidden.
        roleSpr.setTurtleBarrier(pIsShowGuardBubble);
        if (pIsShowGuardBubble) {
            mGuardBubble.animate(disappearTime, 4, 7, 0,
                    new AnimatedSprite.IAnimationListener() {
                        @Override
                        public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
                            isBubbleBomb = true;
                            isShowGuardBubble = false;
                            pAnimatedSprite.setVisible(false);
                        }
                    });
        }
    }

    public void setRoleStatus(Const.TRANSFORM_TYPE pType) {
        roleSpr.setRoleStatus(pType);
    }

    /**
     * 接到子弹泡泡
     */
    public void receiveBubble() {
        // Counts visible slots up to the first hidden one, which it fills; alpha and scale are
        // reset because setBulletBubble leaves a slot faded to alpha 0 and scale 0.7.
        int nCount = 0;
        float startScale = 1.f;
        float endScale = 0.7f;
        for (int i = 0; i < mAttackBubble.length; i++) {
            if (mAttackBubble[i].isVisible()) {
                nCount++;
            } else {
                mAttackBubble[i].setAlpha(1);
                mAttackBubble[i].setScale(1.0f);
                mAttackBubble[i].setVisible(true);
                // One pulse of 1.0 to 0.7 and back, 0.35 s each way, marks the new bubble.
                mAttackBubble[i]
                        .addShapeModifier(new ParallelShapeModifier(
                                new SequenceShapeModifier(new ScaleModifier(
                                        0.35f, startScale, endScale),
                                        new ScaleModifier(0.35f, endScale,
                                                startScale))));
                break;
            }
        }
        // nCount equals length - 1 only when the slot just filled was the last one; with three
        // slots, visible-visible-hidden gives 2 and triggers, while a full row gives 3 and does
        // not.
        if (enableTouch == false && nCount == mAttackBubble.length - 1
                && !roleSpr.isDead) {
            // A full row converts on its own unless touch is already enabled, the turtle is dead,
            // or it is TURTLE_BATTER or TURTLES_FALL.
            if (roleSpr.mTurtleType != Const.TRANSFORM_TYPE.TURTLE_BATTER
                    && roleSpr.mTurtleType != Const.TRANSFORM_TYPE.TURTLES_FALL)
                checkEnableGuard(enableTouch);
        }
    }

    /**
     * 用于教学关卡
     */
    public void setTutorialBubble() {
        // The tutorial converts stored bubbles at once, whatever the slot count.
        checkEnableGuard(true);
    }

    /**
     * 设置攻击泡泡
     */
    public void setUpdateAttackBubble(
            final TiledTextureRegion pAttackBubbleRegion, final GameScene pScene) {
        for (int i = 0; i < Const.STORE_BUBBLE_MAX_VALUE; i++) {
            // Slot i sits at x = (i * 64 + 5) * scale along the bottom edge, y = CAMERA_HEIGHT -
            // 64 * scale; at scale 1, slot 2 is at x 133.
            mAttackBubble[i] = new BaseAnimatedSprite(
                    i * attackBubbleSize * CommonConst.RALE_SAMALL_VALUE
                            + 5 * CommonConst.RALE_SAMALL_VALUE,
                    CommonConst.CAMERA_HEIGHT - attackBubbleSize
                            * CommonConst.RALE_SAMALL_VALUE, attackBubbleSize,
                    attackBubbleSize, CommonConst.RALE_SAMALL_VALUE,
                    pAttackBubbleRegion.clone(), false) {
                @Override
                public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                        float pTouchAreaLocalX, float pTouchAreaLocalY) {
                    // A press converts only when enableTouch is set and the turtle is not a ninja;
                    // the flag is cleared before converting so another press cannot repeat it, and
                    // the help text is cleared.
                    if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
                        if (enableTouch
                                && roleSpr.mTurtleType != Const.TRANSFORM_TYPE.NINJA_TURTLES) {
                            enableTouch = false;
                            setBulletBubble();
                            mScene.showHelpWord(Const.HELP_TYPE.HELP_NULL);
                        }
                    }
                    return super.onAreaTouched(pSceneTouchEvent,
                            pTouchAreaLocalX, pTouchAreaLocalY);
                }
            };
            mAttackBubble[i].setVisible(false);
            pScene.getTopLayer().addEntity(mAttackBubble[i]);

            // Bullets start hidden at the origin; fireBulletBubble places them when launched.
            mBulletBubble[i] = new BaseAnimatedSprite(0, 0, bulletBubbleSize,
                    bulletBubbleSize, CommonConst.RALE_SAMALL_VALUE,
                    pAttackBubbleRegion.clone(), false);
            mBulletBubble[i].setVisible(false);
            pScene.getTopLayer().addEntity(mBulletBubble[i]);
        }
    }

    /**
     * 设置战斗泡泡（转换泡泡）
     */
    public void setBulletBubble() {
        float startScale = 1.1f;
        float endScale = 0.7f;
        // Raising this flag is what makes updateBubblePosition show the guard next time.
        isShowGuardBubble = true;
        for (int i = 0; i < mAttackBubble.length; i++) {
            if (mAttackBubble[i].isVisible()) {
                // Clearing modifiers first stops any receive pulse still running, so it cannot
                // fight the fade.
                mAttackBubble[i].clearShapeModifiers();
                // Over 0.5 s each visible bubble shrinks from 1.1 to 0.7 and fades to 0; the
                // listener hides it at the end, which frees the slot for receiveBubble. Until then
                // the slot still counts as full.
                ParallelShapeModifier pSSModifier = new ParallelShapeModifier(
                        new IShapeModifier.IShapeModifierListener() {
                            @Override
                            public void onModifierFinished(IModifier<IShape> pModifier,
                                    IShape pItem) {
                                pItem.setVisible(false);
                            }
                        }, new ScaleModifier(0.5f, startScale, endScale),
                        new AlphaModifier(0.5f, 1f, 0));
                mAttackBubble[i].addShapeModifier(pSSModifier);
            }
        }
    }

    /**
     * 检测是否可以出现盾牌
     */
    public void checkEnableGuard(boolean pEnableTouch) {
        // Conversion goes straight through setBulletBubble.
        setBulletBubble();
    }

    /**
     * 发射泡泡
     */
    public boolean fireBubble() {
        boolean retValue = false;
        // Scanning from the top down empties the row right to left, the reverse of receiveBubble's
        // left-to-right fill; the result is false when nothing was stored.
        for (int i = mAttackBubble.length - 1; i >= 0; i--) {
            if (mAttackBubble[i].isVisible()) {
                mAttackBubble[i].setVisible(false);
                fireBulletBubble();
                retValue = true;
                break;
            }
        }
        return retValue;
    }

    /**
     * 发射战斗泡泡（转换泡泡）
     */
    public void fireBulletBubble() {
        for (int i = 0; i < mBulletBubble.length; i++) {
            // The first free bullet is reset to tile 0, centred on the turtle at its top edge, and
            // given the scaled vertical speed.
            if (!mBulletBubble[i].isVisible()) {
                mBulletBubble[i].setCurrentTileIndex(0);
                mBulletBubble[i].setPosition(roleSpr.getX()
                        + (roleSpr.getWidth() - mBulletBubble[i].getWidth())
                        / 2,
                        roleSpr.getY());
                mBulletBubble[i].setVisible(true);
                mBulletBubble[i]
                        .setVelocityY(Const.BULLET_BUBBLE_SPEED * CommonConst.RALE_SAMALL_VALUE);
                break;
            }
        }
    }

    /**
     * 设置战斗泡泡（转换泡泡）消失
     */
    public void bulletDisappear(int pIndex) {
        // -1 sweeps all bullets and retires those fully above the screen, bottom edge at or above
        // 0; e.g. y -70 with height 64 gives -6 and is retired. Any other value must be a valid
        // index and retires that bullet at once.
        if (pIndex == -1) {
            for (int i = 0; i < mBulletBubble.length; i++) {
                if (mBulletBubble[i].isVisible()
                        && mBulletBubble[i].getY()
                                + mBulletBubble[i].getHeight() <= 0) {
                    mBulletBubble[i].setVisible(false);
                    mBulletBubble[i].setVelocityY(0);
                }
            }
        } else {
            mBulletBubble[pIndex].setVelocityY(0);
            mBulletBubble[pIndex].setVisible(false);
        }
    }

    /**
     * 显示毒器位置（仅限墩龟）
     */
    public void showDiskPosition() {

        // Disks show only for a living TURTLE_CENTS, both centred on the ring and shifted down 25
        // scaled units to line up with its guard; in every other case they are hidden.
        if (!roleSpr.isDead
                && roleSpr.mTurtleType == Const.TRANSFORM_TYPE.TURTLE_CENTS) {
            if (!outsideDiskSpr.isVisible())
                outsideDiskSpr.setVisible(true);
            if (!insideDiskSpr.isVisible())
                insideDiskSpr.setVisible(true);
            insideDiskSpr
                    .setPosition(
                            rolePowerSpr.getX()
                                    + (rolePowerSpr.getWidth() - insideDiskSpr
                                            .getWidth()) / 2,
                            rolePowerSpr.getY()
                                    + (rolePowerSpr.getHeight() - insideDiskSpr
                                            .getHeight()) / 2
                                    + CommonConst.RALE_SAMALL_VALUE * 25);

            outsideDiskSpr.setPosition(
                    rolePowerSpr.getX()
                            + (rolePowerSpr.getWidth() - outsideDiskSpr
                                    .getWidth()) / 2, rolePowerSpr.getY()
                            + (rolePowerSpr.getHeight() - outsideDiskSpr
                                    .getHeight()) / 2
                            + CommonConst.RALE_SAMALL_VALUE * 25);
        } else {
            if (outsideDiskSpr.isVisible())
                outsideDiskSpr.setVisible(false);
            if (insideDiskSpr.isVisible())
                insideDiskSpr.setVisible(false);
        }
    }

    /**
     * 被鲨鱼抓住
     */
    public void catchedByShark(SharkEntity pShark) {
        // Only these five types can be caught.
        if (roleSpr.mTurtleType == Const.TRANSFORM_TYPE.NINJA_TURTLES
                || roleSpr.mTurtleType == Const.TRANSFORM_TYPE.TURTLE_CENTS
                || roleSpr.mTurtleType == Const.TRANSFORM_TYPE.TURTLE_BATTER
                || roleSpr.mTurtleType == Const.TRANSFORM_TYPE.TURTLES_FALL
                || roleSpr.mTurtleType == Const.TRANSFORM_TYPE.TURTLES) {
            // A catch needs a living turtle, an overlap, and the turtle's bottom at or below the
            // shark's top plus 25 scaled units; at scale 1 with the shark at y 300, the bottom
            // must reach 325.
            if (!roleSpr.isDead
                    && roleSpr.collidesWith(pShark.mSharkSpr)
                    && roleSpr.getY() + roleSpr.getHeight() >= pShark.mSharkSpr
                            .getY() + 25 * CommonConst.RALE_SAMALL_VALUE) {
                // Setting isDead first stops repeat catches and makes updateBubblePosition return
                // early from then on.
                roleSpr.isDead = true;
                roleSpr.setVelocityY(0);
                mScene.playSounds(Resource.SOUNDTURE.SHARK_SOUND);
                mScene.isKeyDown = false;

                // Every accessory is hidden, including the guard flag, while the turtle is kept
                // visible for its death animation.
                isShowGuardBubble = false;
                rolePowerSpr.setVisible(false);
                mBubble.setVisible(false);
                mGuardBubble.setVisible(false);
                outsideDiskSpr.setVisible(false);
                insideDiskSpr.setVisible(false);
                roleSpr.setVisible(true);

                roleSpr.setTurtleDie();
                pShark.catchTurtles();
            }
        }
    }

}
