/*
 * An underwater scene that scrolls vertically, where the player's turtle falls past obstacles
 * while a distance meter counts up. The constructor reads the level indices and the scene height,
 * turns on touch and the accelerometer, and loads the tutorial flag. startGame then builds the
 * HUD, the fish, the stone background, the camera bounds and fixed pools of treasures, tools, the
 * role, bubbles, barriers and the shark, and registers one update handler. Once touch is enabled,
 * each frame advances the stone parallax and the meter, checks for game over and level progress,
 * and respawns pooled entities when the meter passes each per-level interval. Collisions for every
 * pool run in updateGameInfoStatus. Menu, replay and next-level actions set outGameFlg and flags
 * that make the loop pan the camera back to the origin before handing control to the activity.
 */
package com.nordelio.games.scene;

import android.content.res.Resources;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.HudMenu;
import com.nordelio.games.common.RemovedObject;
import com.nordelio.games.common.Utils;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.base.BaseAnimatedSprite;
import com.nordelio.games.common.base.BaseFont;
import com.nordelio.games.common.base.BaseSprite;
import com.nordelio.games.common.res.CommonResource;
import com.nordelio.games.common.scene.ContextMenuScene;
import com.nordelio.games.common.scene.F2FScene;
import com.nordelio.games.common.scene.dialog.TextDialog;
import com.nordelio.games.entity.BarriersEntity;
import com.nordelio.games.entity.BubbleEntity;
import com.nordelio.games.entity.FishEntity;
import com.nordelio.games.entity.LevelInfoEntity;
import com.nordelio.games.entity.ParallaxLayer;
import com.nordelio.games.entity.RoleEntity;
import com.nordelio.games.entity.SharkEntity;
import com.nordelio.games.entity.TransformToolEntity;
import com.nordelio.games.entity.TreasurelEntity;
import com.nordelio.games.entity.TurtleGameOverDialog;
import com.nordelio.games.entity.TurtleTextDialog;
import com.nordelio.games.entity.TurtleTutorial;
import com.nordelio.games.framework.R;
import com.nordelio.games.res.Const;
import com.nordelio.games.res.PortConst;
import com.nordelio.games.res.Resource;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Queue;

import org.anddev.andengine.engine.camera.SmoothCamera;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.shape.modifier.AlphaModifier;
import org.anddev.andengine.entity.shape.modifier.IShapeModifier;
import org.anddev.andengine.entity.shape.modifier.LoopShapeModifier;
import org.anddev.andengine.entity.shape.modifier.MoveModifier;
import org.anddev.andengine.entity.shape.modifier.ParallelShapeModifier;
import org.anddev.andengine.entity.shape.modifier.ScaleModifier;
import org.anddev.andengine.entity.shape.modifier.SequenceShapeModifier;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.sensor.accelerometer.AccelerometerData;
import org.anddev.andengine.util.MathUtils;
import org.anddev.andengine.util.modifier.IModifier;

/**
 * Scene with five layers, created by the super call. The background sits on layer 0 and the stone
 * parallax and fish on stoneLayerIndex. Treasures, tools and barriers go on index 3. The role,
 * bubbles, shark and score popups go on roleLayerIndex.
 */
public class GameScene extends F2FScene {

	/**
	 * Created the first time showContextMenu runs and reused after that; clearContextMenu
	 * dereferences it without a null check.
	 */
	private ContextMenuScene mContextMenuScene;

	public HudMenu mHudMenu;
	private Font mFontScoreHint;

	/**
	 * Passed to HudMenu together with GAME_LIFE, although initializeHudScene switches off the
	 * HUD's remaining-time and life displays.
	 */
	private int REMAIN_TIME = 120;
	private int GAME_LIFE = 3;

	/**
	 * Overwritten in loadHelpPreferences from CommonConst.GAME_HELP_SHOW before startGame runs.
	 */
	public boolean isFirstPlayGame = true; // 是否是第一次玩游戏，默认是
	/**
	 * Set true in startGame and false by setGameOver; the per-frame gameplay branch runs only
	 * while this is true and isGameOver is false.
	 */
	private boolean enableOp = false;

	public boolean isChildSceneClick = false;

	/**
	 * Read from the activity's game info in loadExtras; setNextLevel writes insideIndex + 1 back
	 * before the next level starts.
	 */
	public int level = 0;
	public int subLevel = 0;
	public int insideIndex = 0;
	/**
	 * Records which dialog is showing so that onTextDialogOKBtn knows what OK means. Only
	 * GAME_START_DIALOG, GAME_OVER_FAIL and GAME_OVER_OK are ever assigned here.
	 */
	private ChildSceneStatus mStatus = ChildSceneStatus.UNDIFINE;

	public RoleEntity mGameRole;

	/**
	 * Entity pools are filled once in startGame and reused for the whole run. updateGameInfoStatus
	 * indexes each pool only up to its tileCount entry, so an entry added later without updating
	 * tileCount would never be updated.
	 */
	public ArrayList<TransformToolEntity> mToolsEntity = new ArrayList<TransformToolEntity>();
	public ArrayList<BubbleEntity> mBubblesEntity = new ArrayList<BubbleEntity>();
	public ArrayList<BarriersEntity> mBarriersEntity = new ArrayList<BarriersEntity>();
	public ArrayList<TreasurelEntity> mTreasureEntity = new ArrayList<TreasurelEntity>();
	public ArrayList<FishEntity> mFishEntity = new ArrayList<FishEntity>();

	/**
	 * Filled from the pool sizes at the end of startGame. countMax holds the largest of them, so
	 * one loop index can walk every pool.
	 */
	public int[] tileCount = new int[5]; // 道具 气泡 障碍物 宝箱 鱼

	public int countMax = 0;
	public int mPointNum = 0;

	/**
	 * Defaults to the camera size. loadExtras extends the height by EXTEN_HEIGHT scaled, and both
	 * values then size the background sprite and the camera bounds.
	 */
	public float backWidth = CommonConst.CAMERA_WIDTH;
	public float backHeight = CommonConst.CAMERA_HEIGHT;

	public LevelInfoEntity levelInfo = null;

	public int Layer_Bubble = 3;
	public ArrayList<Const.BATTER_TYPE> moveBarrierList = new ArrayList<Const.BATTER_TYPE>();

	/**
	 * Rocks and tools share layer 3, so non-moving barriers, which are forced onto rockLayerIndex,
	 * currently draw on the same layer as moving ones.
	 */
	public int stoneLayerIndex = 2; // 图层索引
	public int rockLayerIndex = 3; // 图层索引
	public int toolsLayerIndex = 3; // 图层索引
	public int roleLayerIndex = 4; // 图层索引

	// 层移动特效
	public ParallaxLayer leftStonelayer;
	/**
	 * Both stone layers advance by the same extendValue each frame. The left layer's parallax Y is
	 * the single source for the distance meter.
	 */
	public ParallaxLayer rightStonelayer;

	/**
	 * Last accelerometer X reading, stored only while the role is in one of the four steerable
	 * turtle states.
	 */
	private float sensorX;

	/**
	 * Scroll speed for the current frame, recomputed in updateStoneLayer. It is passed to every
	 * pooled entity and to the shark so that they move in step with the stones.
	 */
	float extendValue = 0;

	// 累计移动距离
	public long lastMeter = 0;

	// 教学阶段移动的距离
	public long helpMeter = 0;

	/**
	 * Overwritten by every barrier built in iniBarriersList, so after startGame these hold the
	 * size of the last barrier constructed.
	 */
	public float rockWidth = 0;
	public float rockHeight = 0;
	/**
	 * Set by backToUpMenu, rePlayGame and setNextLevel; it makes checkBackToUpScene pan the camera
	 * home and is cleared once the camera arrives.
	 */
	private boolean mMenuBackToUp = false;
	/**
	 * Makes the chase target switch to topRectangle on the first frame of the return only, not on
	 * every frame.
	 */
	private boolean isFirstUpdateBack = true;
	/**
	 * Gates checkBackToUpScene in the handler's else branch, which runs only after gameplay has
	 * stopped.
	 */
	private boolean isUpdate = false;
	/**
	 * "R" means replay, "N" means next level and "B" means back to a menu; replayGameByContext
	 * does nothing for any other value.
	 */
	public String outGameFlg = "";

	// 计算跳跃距离
	public float jumpDistance = 0;

	/**
	 * While true, updateStoneLayer multiplies the stone speed by ACCELERATE_RATE. touchOperation
	 * sets and clears it, and updateGameInfoStatus forces it false in the boomerang and falling
	 * states.
	 */
	public boolean isKeyDown = false; // 是否按住

	public boolean isShowPowerDialog = false;

	// 边界矩形（用camera作为中心的时候）
	public Rectangle topRectangle;

	/**
	 * Stays false until the start dialog's OK button is pressed. Until then setBubbleAppear spawns
	 * bubbles only when pIsStart is true, and the update loop never passes true.
	 */
	public boolean enableBubble = false;
	public BubbleEntity mStartBubble;
	/**
	 * Meter value at the last bubble spawn; setBubbleAI spawns again once the meter is
	 * bubbleInterval past it.
	 */
	public float bubbleLastAppearMeter = 0;
	/**
	 * Spawn points not yet used in the current batch. setBubbleAI removes one per spawn and
	 * regenerates the list from getBubbleDeparture when it runs empty.
	 */
	public ArrayList<float[]> bubbleDeparturePosition = new ArrayList<float[]>();

	/**
	 * False until the intro animation in setStartGame finishes; it gates touch handling, meter
	 * updates and all spawning.
	 */
	public boolean enableTouch = false;

	/**
	 * Meter value at the last barrier wave, compared against levelInfo.batterInterval.
	 */
	public float batterLastAppearMeter = 0;
	public Const.BATTER_TYPE lastCoralLeft = Const.BATTER_TYPE.CORAL_LEFT;
	public Const.BATTER_TYPE lastType = null;

	/**
	 * Meter value at the last treasure wave, compared against levelInfo.treasureInterval.
	 */
	public float treasureLastAppearMeter = 0;

	/**
	 * Working list that getFishType indexes into. It is filled from the first FISH_TYPE_COUNT
	 * entries of lastfishTypeList the first time it is empty.
	 */
	ArrayList<Const.FISH_TYPE> fishTypeList = new ArrayList<Const.FISH_TYPE>();
	ArrayList<Const.FISH_TYPE> lastfishTypeList = new ArrayList<Const.FISH_TYPE>();
	/**
	 * Meter value at the last fish spawn, compared against levelInfo.showFishDistance.
	 */
	public float fishAppearMeter = 0;
	/**
	 * Flips after each fish that actually spawns, so successive fish enter from alternate sides.
	 */
	boolean isFishFromLeft = true;

	/**
	 * Created only when the tutorial flag is on; showHelpWord returns immediately while it is
	 * null.
	 */
	public TurtleTutorial mTurtleTutorial; // 新手引导

	/**
	 * Meter value at the last tool spawn attempt, compared against levelInfo.toolsInterval.
	 */
	public float toolsLastAppearMeter = 0;

	/**
	 * Returns the same HUD as getHud; both require initializeHudScene to have created mHudMenu.
	 */
	public HUD getmHud() {
		return mHudMenu.mHud;
	}

	/**
	 * Score popups queue themselves here from their modifier-finished callback instead of
	 * detaching inside it. doRemoveEntity drains at most one item per frame, and both sides hold
	 * the queue's lock.
	 */
	private Queue<RemovedObject> removedSpriteList = new LinkedList<RemovedObject>();

	/**
	 * The scene starts in UNDIFINE.
	 */
	public enum ChildSceneStatus {
		UNDIFINE, GAME_HELP_DIALOG, GAME_START_DIALOG, GAME_OVER_FAIL, GAME_OVER_OK, GAME_NEXLLEVEL, GAME_PASSALLLEVEL, GAME_PASSALLLEVEL_LITE
	}

	/**
	 * loadExtras must run first so backHeight is set before the background and camera bounds. Help
	 * preferences must load before startGame reads ISTUTORIAL.
	 */
	public GameScene(F2FGameActivity context) {
		// Five layers, indices 0 to 4; roleLayerIndex 4 is the highest index this scene uses.
		super(5, context);
		loadExtras();
		loadScene();
		loadHelpPreferences();
		startGame();
	}

	/**
	 * The background sprite spans backWidth by backHeight on layer 0. Each stone wall sprite is
	 * wrapped in its own ParallaxLayer so that updateStoneLayer can scroll the pair while the
	 * background stays put.
	 */
	public void setBackGround(Scene pScene) {
		TextureRegion textureRegion = mContext.mResource.getTextureRegionByKey(Resource.TEXTURE.GAME_BACKGROUND_2.mKey);

		Sprite backgroundSpr = new Sprite(0, 0, backWidth, backHeight, textureRegion); // 背景图片
		pScene.getLayer(0).addEntity(backgroundSpr);

		BaseSprite mSpriteWave_Left = new BaseSprite(0, 0, CommonConst.RALE_SAMALL_VALUE,
				mContext.mResource.getTextureRegionByKey(Resource.TEXTURE.GMAE_LEFT_STONE.mKey), false);
		TextureRegion rightRegion = mContext.mResource.getTextureRegionByKey(Resource.TEXTURE.GMAE_RIGHT_STONE.mKey);

		// Right-aligns the right wall: its x is the camera width minus the region width scaled by
		// RALE_SAMALL_VALUE. For example, a width of 480, a region of 100 and a scale of 1 give x
		// = 380.
		BaseSprite mSpriteWave_Right = new BaseSprite(CommonConst.CAMERA_WIDTH - rightRegion.getWidth()
				* CommonConst.RALE_SAMALL_VALUE, 0, CommonConst.RALE_SAMALL_VALUE, rightRegion, false);

		leftStonelayer = new ParallaxLayer(1, mSpriteWave_Left.getWidth(), mSpriteWave_Left.getHeight());
		rightStonelayer = new ParallaxLayer(1, mSpriteWave_Right.getWidth(), mSpriteWave_Right.getHeight());

		leftStonelayer.addEntity(mSpriteWave_Left);
		rightStonelayer.addEntity(mSpriteWave_Right);

		getLayer(stoneLayerIndex).addEntity(leftStonelayer);
		getLayer(stoneLayerIndex).addEntity(rightStonelayer);
	}

	/**
	 * Takes the base speed from STONE_SPEED_Design at the current level, which needs an entry for
	 * every level checkPassLevel can reach (up to LEVEL_DISTANCE.length - 1). Holding the screen
	 * multiplies it by ACCELERATE_RATE. The meter is computed before the parallax advances, so it
	 * lags one frame behind.
	 */
	private void updateStoneLayer() {
		extendValue = Const.STONE_SPEED_Design[levelInfo.levelNum];

		if (isKeyDown) {
			extendValue = Const.STONE_SPEED_Design[levelInfo.levelNum] * Const.ACCELERATE_RATE;
		}
		if (Const.ISTUTORIAL == false) {

			if (mGameRole.roleSpr.mTurtleType == Const.TRANSFORM_TYPE.TURTLES
					|| mGameRole.roleSpr.mTurtleType == Const.TRANSFORM_TYPE.TURTLES_ACCELEERATE
					|| mGameRole.roleSpr.mTurtleType == Const.TRANSFORM_TYPE.TURTLE_CENTS
					|| mGameRole.roleSpr.mTurtleType == Const.TRANSFORM_TYPE.NINJA_TURTLES) {
				// Meter = parallaxY × 75 / CAMERA_HEIGHT, minus the distance covered during the
				// tutorial. With a height of 800 and parallaxY 1600, that is 150 before
				// subtracting helpMeter. In the bubble, boomerang and falling states the displayed
				// meter freezes while the stones keep moving.
				mMeter = (long) (leftStonelayer.getParallaxValueY() * 10 / CommonConst.CAMERA_HEIGHT * 1.5f * 5)
						- helpMeter;
				heightText.setText(Utils.addZero(String.valueOf(mMeter), 5, true));
			}

		} else {
			// During the tutorial only helpMeter tracks the distance, so the subtraction above
			// makes the real meter start at zero once the tutorial ends.
			helpMeter = (long) (leftStonelayer.getParallaxValueY() * 10 / CommonConst.CAMERA_HEIGHT * 1.5f * 5);
		}

		leftStonelayer.setParallaxValueY(leftStonelayer.getParallaxValueY() + extendValue);
		rightStonelayer.setParallaxValueY(rightStonelayer.getParallaxValueY() + extendValue);
	}

	/**
	 * The role starts at Const.startPX/startPY as a plain TURTLES turtle, hidden and scaled to
	 * 0.15. setStartGame makes it visible and animates its scale from 0.2 up to 1.0.
	 */
	public void iniRole(Scene pScene, int pLayerIndex) {
		TiledTextureRegion roleRegion = mContext.mResource
				.getTiledTextureRegionByKey(Resource.TILEDTURE.GAME_ROLE.mKey);
		float pX = Const.startPX;
		float pY = Const.startPY;

		mGameRole = new RoleEntity(roleRegion, mContext.mResource
				.getTiledTextureRegionByKey(Resource.TILEDTURE.GAME_POWER_ROLE.mKey), // 无敌道具
				mContext.mResource.getTiledTextureRegionByKey(Resource.TILEDTURE.GAME_SMALLBUBBLES.mKey), // 气泡道具
				mContext.mResource.getTiledTextureRegionByKey(Resource.TILEDTURE.GAME_BUBBLE.mKey), // 气泡
				mContext.mResource.getTextureRegionByKey(Resource.TEXTURE.GAME_DISK_INSIDE.mKey), // 充能轮盘里的
				mContext.mResource.getTextureRegionByKey(Resource.TEXTURE.GAME_DISK_OUTSIDE.mKey), // 充能轮盘外框
				pX, pY, this, pLayerIndex, CommonConst.RALE_SAMALL_VALUE, Const.TRANSFORM_TYPE.TURTLES);

		mGameRole.roleSpr.setScale(0.15f);
		mGameRole.roleSpr.setVisible(false);

	}

	public void iniShark(GameScene pScene, int pLayerIndex) { // 鲨鱼

		// Created at (0, 0). onTextDialogOKBtn places it with showShark, and updateGameInfoStatus
		// moves it every frame after that.
		mShark = new SharkEntity(mContext.mResource.getTiledTextureRegionByKey(Resource.TILEDTURE.GAME_SHARK.mKey),
				mContext.mResource.getTiledTextureRegionByKey(Resource.TILEDTURE.GAME_EAT_TRUTLES.mKey),
				mContext.mResource.getTextureRegionByKey(Resource.TEXTURE.GAME_SHARK_SHADOW.mKey), 0, 0, pScene,
				pLayerIndex, CommonConst.RALE_SAMALL_VALUE);

	}

	public SharkEntity mShark;

	/**
	 * Dispatches on pObjectType: 0 is bubbles, 1 tools, 2 barriers and 3 treasure. Each index of
	 * pCount is a subtype and its value is how many to create. Zero or negative counts and any
	 * other object type create nothing.
	 */
	public void iniGameInfo(Scene pScene, int pLayerIndex, int[] pCount, int pObjectType) {

		for (int i = 0; i < pCount.length; i++) {

			if (pObjectType == 0) { // 气泡
				if (pCount[i] > 0) {
					setBubbleList(pScene, pLayerIndex, pCount[i], i); // 初始化气泡
				}

			} else if (pObjectType == 1) { // 道具
				if (pCount[i] > 0) {
					iniToolsList(pScene, pLayerIndex, pCount[i], i); // 初始化道具
				}
			} else if (pObjectType == 2) { // 障碍物
				if (pCount[i] > 0) {
					iniBarriersList(pScene, pLayerIndex, pCount[i], i); // 初始化障碍物
				}

			} else if (pObjectType == 3) {
				if (pCount[i] > 0) { // 宝箱
					iniTreasureList(pScene, pLayerIndex, pCount[i], i); // 初始化宝箱
				}
			}

		}
	}

	// 初始化鱼
	public void iniFish(GameScene pScene, int pLayerIndex) {
		// Builds EACH_FISH_COUNT fish for each of FISH_TYPE_COUNT types, each with its own clone
		// of that type's tiled region. This makes the pool grouped by type.
		TiledTextureRegion[] fishRegion = mContext.mResource
				.getArrayTiledTextureRegionByKey(Resource.TILEDTURE.GAME_FISH.mKey);
		for (int i = 0; i < Const.FISH_TYPE_COUNT; i++) {
			for (int j = 0; j < Const.EACH_FISH_COUNT; j++) {
				Const.FISH_TYPE fishType = Const.getFishType(i);
				FishEntity fishEntity = new FishEntity(fishRegion[i].clone(), 0, 0, pScene, pLayerIndex,
						CommonConst.RALE_SAMALL_VALUE, fishType);
				// Inserting at index i into a list that already holds 5·i entries leaves the first
				// 12 entries as types 0..11, one each. For example, after i=1 the list starts F0,
				// F1. addTypeToList(FISH_TYPE_COUNT) relies on this prefix.
				lastfishTypeList.add(i, fishType);
				mFishEntity.add(fishEntity);
			}
		}
	}

	// 初始化气泡点位置
	public void setBubbleList(Scene pScene, int pLayerIndex, int pCount, int pBubbleType) {
		// Bubbles are parked below the screen at (0, CAMERA_HEIGHT) and moved to a departure point
		// when setBubbleAI spawns them.
		float bubbleStartPX = 0;
		float bubbleStartPY = CommonConst.CAMERA_HEIGHT;
		for (int i = 0; i < pCount; i++) {
			BubbleEntity bubbleEntity = new BubbleEntity(mContext.mResource.getTiledTextureRegionByKey(
					Resource.TILEDTURE.GAME_BUBBLE.mKey).clone(), bubbleStartPX, bubbleStartPY, this, pLayerIndex,
					CommonConst.RALE_SAMALL_VALUE, Const.getBubbleType(pBubbleType), true);
			mBubblesEntity.add(bubbleEntity);
		}
	}

	/**
	 * getToolsRegion yields a region only for subtypes 1 and 2, so counts given for any other
	 * subtype create no tools. One cloned region is shared by every tool of the subtype.
	 */
	public void iniToolsList(Scene pScene, int pLayerIndex, int pCount, int pToolsType) {
		float startPX = 0;
		float startPY = 0;

		TextureRegion region = getToolsRegion(pToolsType);
		if (region != null) {
			Const.TRANSFORM_TYPE type = Const.getToolsType(pToolsType);
			for (int i = 0; i < pCount; i++) {
				TransformToolEntity toolsEntity = new TransformToolEntity(region, mContext.mResource
						.getTiledTextureRegionByKey(Resource.TILEDTURE.GAME_SMALLBUBBLES.mKey).clone(), startPX,
						startPY, this, pLayerIndex, CommonConst.RALE_SAMALL_VALUE, type);
				mToolsEntity.add(toolsEntity);
			}
		}

	}

	/**
	 * Barriers whose type cannot move are put on rockLayerIndex whatever layer was requested.
	 * Subtypes without a region in getBarrierRegion create nothing.
	 */
	public void iniBarriersList(Scene pScene, int pLayerIndex, int pCount, int pBarrierType) {
		float startPX = 0;
		float startPY = 0;

		TextureRegion region = getBarrierRegion(pBarrierType);
		if (region != null) {
			Const.BATTER_TYPE batterType = Const.getBatterType(pBarrierType);
			if (batterType.mEnableMove == false) {
				pLayerIndex = rockLayerIndex;
			}

			for (int i = 0; i < pCount; i++) {
				BarriersEntity tempEntity = new BarriersEntity(region, mContext.mResource
						.getTiledTextureRegionByKey(Resource.TILEDTURE.GAME_SMALLBUBBLES.mKey).clone(), startPX,
						startPY, this, pLayerIndex, CommonConst.RALE_SAMALL_VALUE, batterType);
				rockWidth = tempEntity.mBarriers.getWidth();
				rockHeight = tempEntity.mBarriers.getHeight();
				mBarriersEntity.add(tempEntity);
			}
		}

	}

	/**
	 * Only subtypes 0 to 2 have regions, so other indices in the count table are ignored. All
	 * treasures of one subtype share the single region cloned here.
	 */
	public void iniTreasureList(Scene pScene, int pLayerIndex, int pCount, int pTreasureType) {
		float startPX = 0;
		float startPY = 0;

		TextureRegion region = getTreasureRegion(pTreasureType);
		if (region != null) {
			Const.TREASURE_TYPE treasureType = Const.getTreasureType(pTreasureType);
			for (int i = 0; i < pCount; i++) {
				TreasurelEntity tempEntity = new TreasurelEntity(region, mContext.mResource
						.getTiledTextureRegionByKey(Resource.TILEDTURE.GAME_SMALLBUBBLES.mKey).clone(), startPX,
						startPY, this, pLayerIndex, CommonConst.RALE_SAMALL_VALUE, treasureType);
				mTreasureEntity.add(tempEntity);
			}
		}
	}

	// 得到宝箱和宝石
	public TextureRegion getTreasureRegion(int pIndex) {
		// Each call clones the resource region; callers call this once per subtype, so entities of
		// the same subtype share that clone. Any index other than 0, 1 or 2 returns null, and
		// callers then skip the subtype.
		TextureRegion region = null;
		switch (pIndex) {
		case 0:
			region = mContext.mResource.getTextureRegionByKey(Resource.TEXTURE.GAME_GOLD0.mKey).clone();
			break;

		case 1:
			region = mContext.mResource.getTextureRegionByKey(Resource.TEXTURE.GAME_GOLD1.mKey).clone();
			break;

		case 2:
			region = mContext.mResource.getTextureRegionByKey(Resource.TEXTURE.GAME_GOLD2.mKey).clone();
			break;

		}
		return region;
	}

	// 得到障碍物图片区域
	public TextureRegion getBarrierRegion(int pIndex) {
		TextureRegion region = null;
		switch (pIndex) {
		case 0:
			region = mContext.mResource.getTextureRegionByKey(Resource.TEXTURE.GAME_BARRIERS0.mKey).clone();
			break;

		case 1:
			region = mContext.mResource.getTextureRegionByKey(Resource.TEXTURE.GAME_BARRIERS1.mKey).clone();
			break;

		case 2:
			region = mContext.mResource.getTextureRegionByKey(Resource.TEXTURE.GAME_BARRIERS2.mKey).clone();
			break;

		case 3:
			region = mContext.mResource.getTextureRegionByKey(Resource.TEXTURE.GAME_BARRIERS3.mKey).clone();
			break;

		case 4:
			// Subtype 4 reuses the GAME_BARRIERS0 texture; its behaviour comes from the type
			// returned by Const.getBatterType(4).
			region = mContext.mResource.getTextureRegionByKey(Resource.TEXTURE.GAME_BARRIERS0.mKey).clone();
			break;

		}
		return region;
	}

	// 得到道具图片区域
	public TextureRegion getToolsRegion(int pIndex) {
		// Only 1 and 2 map to textures, and the null returned for 0 or any other value makes
		// iniToolsList skip that subtype.
		TextureRegion region = null;
		switch (pIndex) {

		case 1:
			region = mContext.mResource.getTextureRegionByKey(Resource.TEXTURE.GAME_TOOLS0.mKey).clone();
			break;
		case 2:
			region = mContext.mResource.getTextureRegionByKey(Resource.TEXTURE.GAME_TOOLS1.mKey).clone();
			break;

		}
		return region;
	}

	/**
	 * Build order matters. The HUD must exist before updateStoneLayer writes heightText, and
	 * setBackGround must create the stone layers the meter reads. All pools must be built before
	 * tileCount is taken. The update handler is registered last so that its first frame sees a
	 * complete scene.
	 */
	public void startGame() { // 开始游戏
		levelInfo = new LevelInfoEntity();
		// Each setXxxAppear method loads its design row whenever levelNum differs from the level
		// number it last loaded into levelInfo.
		levelInfo.levelNum = 0;// 默认都是0

		initializeHudScene();

		enableOp = true;

		iniFish(this, stoneLayerIndex);

		setBackGround(this); // 游戏背景（包括石壁）

		initializeBoundCamera(backWidth, backHeight);

		iniGameInfo(this, toolsLayerIndex, Const.Treasure_Count, 3); // 初始化宝箱
		iniGameInfo(this, toolsLayerIndex, Const.ToolsCount, 1); // 初始化道具
		iniRole(this, roleLayerIndex); // 初始化主角小乌龟
		iniGameInfo(this, roleLayerIndex, Const.Bubble_Count, 0); // 初始化气泡
		iniGameInfo(this, toolsLayerIndex, Const.BatterCount, 2); // 初始化障碍物
		iniShark(this, roleLayerIndex); // 初始化鲨鱼

		tileCount[0] = mToolsEntity.size();
		tileCount[1] = mBubblesEntity.size();
		tileCount[2] = mBarriersEntity.size();
		tileCount[3] = mTreasureEntity.size();
		tileCount[4] = mFishEntity.size();
		// countMax bounds the shared loop in updateGameInfoStatus, while each pool is still
		// guarded by its own tileCount entry.
		countMax = Const.max(tileCount);

		iniTopRectangle();

		// iniTurtleTutorial checks the same flag again, so it is safe to call even when the
		// tutorial is off.
		if (Const.ISTUTORIAL == true) {
			iniTurtleTutorial();
		}

		registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void onUpdate(float pSecondsElapsed) {

				// enableStartGame is a one-shot flag; clearing it before calling setStartGame
				// ensures the intro animation starts only once.
				if (enableStartGame) {
					enableStartGame = false;
					setStartGame();
				}

				// Before enableTouch is set, only updateGameInfoStatus runs, so collisions and
				// entity upkeep continue during the intro while spawning and the meter stay
				// frozen.
				if (enableOp == true && isGameOver == false) {

					if (enableTouch == true) {
						updateStoneLayer();

						checkGameOver();

						checkPassLevel();

						// Detaches at most one queued popup per frame, so a burst of popups is
						// cleared over several frames.
						doRemoveEntity();

						// 生成气泡点

						setBubbleAppear(levelInfo.levelNum, false);

						setBattersAppear(levelInfo.levelNum);

						setTreasureAppear(levelInfo.levelNum);

						setToolsAppear(levelInfo.levelNum);

						setFishAppear(levelInfo.levelNum);
					}

					updateGameInfoStatus();

				} else {
					// After game over or a menu choice, this branch keeps running only to finish
					// the camera return that checkBackToUpScene drives.
					if (isUpdate) {
						checkBackToUpScene();
					}
				}

			}

			@Override
			public void reset() {

			}
		});
	}

	/**
	 * Zero-sized invisible rectangle placed at the role's start height. changeChaseShape moves it
	 * to the origin and makes the camera chase it.
	 */
	public void iniTopRectangle() { // 初始化镜头跟随的矩形框
		topRectangle = new Rectangle(0, Const.startPY * CommonConst.RALE_SAMALL_VALUE, 0, 0);
		topRectangle.setVisible(false);
		getBottomLayer().addEntity(topRectangle);
	}

	public void iniTurtleTutorial() { // 教学

		if (Const.ISTUTORIAL == true) {
			BaseFont mFontCaption = mContext.commonResource.getBaseFontByKey(CommonResource.FONT.DIALOG_CONTEXT.mKey);

			// 每段话的长度自定义
			Resources res = mContext.getResources();
			// showHelpWord selects these by index: 0 for speed, 1 for control and 2 for bubble.
			// Entries 1 and 2 load the same string resource.
			String pHelpWord[] = new String[3];
			pHelpWord[0] = res.getString(R.string.game_tutorial_speed_up);
			pHelpWord[1] = res.getString(R.string.game_tutorial_control);
			pHelpWord[2] = res.getString(R.string.game_tutorial_control);

			mTurtleTutorial = new TurtleTutorial(mContext, this, pHelpWord, mFontCaption);
		}

	}

	public void checkGameOver() {
		// The enableOp and isGameOver checks ensure that setGameOver, and so the game-over dialog,
		// fires once per run.
		if (enableOp && !isGameOver && mGameRole.roleSpr.getY() >= CommonConst.CAMERA_HEIGHT) {
			setGameOver();
		}
	}

	/**
	 * Clearing enableOp and setting isGameOver stops the gameplay branch of the update handler and
	 * also blocks touch and tilt input.
	 */
	public void setGameOver() {
		enableOp = false;
		isGameOver = true;
		showGameOverDialog();
	}

	public void setRedHead(float pAlpha) {

	}

	/**
	 * Created in initializeHudScene and rewritten by updateStoneLayer with the meter padded to
	 * five digits.
	 */
	public ChangeableText heightText;

	/**
	 * Loads a new row of BATTER_Design when the level changes. Past the end of that table the last
	 * loaded settings stay in force, and setBattersAI runs every frame either way.
	 */
	public void setBattersAppear(int pLevelNum) { // 设置障碍物
		// 每个关卡单独生成障碍物
		if (pLevelNum != levelInfo.batterLevelNum && Const.BATTER_Design.length > pLevelNum) {
			levelInfo.batterLevelNum = pLevelNum;
			levelInfo.setBatterInfo(Const.BATTER_Design[levelInfo.batterLevelNum]);
		}

		setBattersAI();

	}

	/**
	 * On the first frame the chase target switches to topRectangle at the origin, and the
	 * SmoothCamera glides there. Once both camera minimums are within 5 units of zero, the flags
	 * clear and replayGameByContext runs exactly once.
	 */
	private void checkBackToUpScene() { // 每一帧检测是否从当前场景返回上级菜单
		if (mMenuBackToUp) {
			if (isFirstUpdateBack) {
				changeChaseShape();
				isFirstUpdateBack = false;
			}

			float cameraMinX = mContext.getEngine().getCamera().getMinX();
			float cameraMinY = mContext.getEngine().getCamera().getMinY();
			if (cameraMinX <= 5 && cameraMinY <= 5) {
				mMenuBackToUp = false;
				isUpdate = false;
				replayGameByContext();
			}
		}
	}

	/**
	 * Also called when the intro animation ends, so during play the camera chases this rectangle
	 * rather than the role.
	 */
	public void changeChaseShape() { // 将镜头返回(0,0)位置

		topRectangle.setPosition(0, 0);
		mContext.getEngine().getCamera().setChaseShape(topRectangle);
	}

	/**
	 * Hides the HUD and stops touch-area binding before leaving. "R" and "N" both restart through
	 * startNextLevel; for "N", setNextLevel has already stored the incremented insideIndex. "B"
	 * chooses the sub-level screen, then the level screen, then the main menu, depending on which
	 * PortConst option is enabled, and resets the game scene.
	 */
	public void replayGameByContext() {// 通过context重新开始游戏

		disableHud();

		setTouchAreaBindingEnabled(false);

		if (outGameFlg.equals("R") || outGameFlg.equals("N")) {
			mContext.startNextLevel();
		} else if (outGameFlg.equals("B")) {
			if (PortConst.enableSubLevelOption) {
				mContext.setStatus(F2FGameActivity.Status.SUBLEVEL_OPTION);

			} else {
				if (PortConst.enableLevelOption) {
					mContext.setStatus(F2FGameActivity.Status.LEVEL_OPTION);
				} else {
					mContext.setStatus(F2FGameActivity.Status.MAINMENU);
				}
			}
			mContext.resetGameScene();
		}

	}

	/**
	 * Any exception is swallowed. Because the height is set after the three reads, a failing read
	 * also leaves backHeight at the plain camera height.
	 */
	private void loadExtras() {
		try {
			level = mContext.getMGameInfo().getMLevelIndex();
			subLevel = mContext.getMGameInfo().getMSubLevelIndex();
			insideIndex = mContext.getMGameInfo().getMInsideIndex();

			backWidth = CommonConst.CAMERA_WIDTH;
			backHeight = CommonConst.CAMERA_HEIGHT + Const.EXTEN_HEIGHT * CommonConst.RALE_SAMALL_VALUE;

		} catch (Exception e) {

		}
	}

	@Override
	public void loadScene() {
		this.enableSceneTouch();

		this.setTouchAreaBindingEnabled(true);

		this.enableAccelerometerSensor();
	}

	/**
	 * On the first play this turns the tutorial on and clears GAME_HELP_SHOW so that later scenes
	 * skip it. It never sets ISTUTORIAL false; HELP_NULL in showHelpWord does that.
	 */
	public void loadHelpPreferences() { // 读取当前是否显示游戏帮助界面
		isFirstPlayGame = CommonConst.GAME_HELP_SHOW;

		if (isFirstPlayGame) {
			Const.ISTUTORIAL = true;
			CommonConst.GAME_HELP_SHOW = false;
		}
		mContext.setGameInfo();
	}

	@Override
	public void operSound(boolean isPlay) { // 是否播放声音
		if (isPlay) {
			if (CommonConst.GAME_MUSIC_ON && !CommonConst.IS_GAMEOVER) {
				if (isTimeLimitedPlaying == true && mHudMenu != null && mHudMenu.remainTime <= Const.REMAIN_TIME) {

				} else {

				}
			}
		}
	}

	/**
	 * Every sound in the scene goes through here, so turning off GAME_MUSIC_ON silences all of
	 * them.
	 */
	public void playSounds(Resource.SOUNDTURE pSoundType) {
		if (CommonConst.GAME_MUSIC_ON) {
			mContext.mResource.playSound(pSoundType);
		}
	}

	public boolean isChildSceneClick() {
		return isChildSceneClick;
	}

	@Override
	public void setChildSceneClick(boolean isChildSceneClick) {
		this.isChildSceneClick = isChildSceneClick;
	}

	/**
	 * Paired with disableHud: dialogs hide the HUD and turn off tilt input, and closing them
	 * restores both.
	 */
	@Override
	public void enableHud() {
		if (isTimeLimitedPlaying == true) {
			if (CommonConst.GAME_MUSIC_ON) {
			}
		}
		if (mHudMenu != null && mHudMenu.mHud != null) {
			mHudMenu.mHud.setVisible(true);
		}

		this.enableAccelerometerSensor();
	}

	@Override
	public void disableHud() {
		if (isTimeLimitedPlaying == true) {

		}
		if (mHudMenu != null && mHudMenu.mHud != null) {
			mHudMenu.mHud.setVisible(false);
		}

		this.disableAccelerometerSensor();

	}

	@Override
	public ContextMenuScene getmContextMenuScene() {
		return mContextMenuScene;
	}

	/**
	 * Call only after showContextMenu has created mContextMenuScene.
	 */
	@Override
	public void clearContextMenu() {
		mContextMenuScene.clearContextMenu(F2FGameActivity.Status.GAME);
	}

	/**
	 * The menu scene is built once; later calls reload its contents and attach it again as a child
	 * scene.
	 */
	@Override
	public void showContextMenu() {
		disableHud();
		if (mContextMenuScene == null) {
			mContextMenuScene = new ContextMenuScene(mContext.getEngine().getCamera(), mContext);
			setChildScene(mContextMenuScene, false, true, true);
		} else {
			mContextMenuScene.loadScene(false);
			setChildScene(mContextMenuScene, false, true, true);
		}

	}

	/**
	 * Unlike replay and next level, this destroys the HUD menu rather than only hiding it. Setting
	 * isGameOver stops gameplay, and isUpdate with mMenuBackToUp starts the camera return that
	 * ends in replayGameByContext with flag "B".
	 */
	@Override
	public void backToUpMenu() {
		disableHud();
		if (mHudMenu != null) {
			mHudMenu.destory();
		}
		outGameFlg = "B";
		this.isChildSceneClick = true;
		isGameOver = true;


		isUpdate = true;
		mMenuBackToUp = true;

	}

	@Override
	public void rePlayGame() {
		this.isChildSceneClick = true;
		isGameOver = true;
		disableHud();

		isUpdate = true;
		mMenuBackToUp = true;

		outGameFlg = "R";

	}

	@Override
	public void onTextDialogCancelBtn() {
		return;
	}

	@Override
	public void onMenuBtn() {
		backToUpMenu();
	}

	@Override
	public void onReplayBtn() {
		rePlayGame();
	}

	@Override
	public void onNextLevelBtn() {

		setNextLevel();
	}

	/**
	 * Stores insideIndex + 1 in the game info before the camera return. For example, insideIndex 2
	 * stores 3, which startNextLevel then finds.
	 */
	public void setNextLevel() {
		disableHud();
		this.isChildSceneClick = true;
		isGameOver = true;

		isUpdate = true;
		mMenuBackToUp = true;
		outGameFlg = "N";

		mContext.getMGameInfo().setMInsideIndex(insideIndex + 1);
	}

	@Override
	public void onImageDialogCancelBtn() {
		isChildSceneClick = true;

		enableHud();
	}

	/**
	 * Only the start dialog has an OK action: it enables bubble spawning and brings in the shark
	 * centred on the role. For any other status, OK just restores the HUD.
	 */
	@Override
	public void onTextDialogOKBtn() {
		isChildSceneClick = true;

		enableHud();
		switch (mStatus) {

		case GAME_START_DIALOG:
			enableBubble = true;

			mShark.showShark(mGameRole.roleSpr.getX() + mGameRole.roleSpr.getWidth() / 2, mGameRole.roleSpr.getY()
					+ mGameRole.roleSpr.getHeight() / 2);

			break;

		}
	}

	@Override
	public void showGameOverDialog() {
		disableHud();
		// A new record needs mScore strictly above the stored maximum. With a maximum of 500, a
		// score of 500 gives GAME_OVER_FAIL and 501 saves the new maximum as GAME_OVER_OK; the
		// dialog receives the updated maximum.
		if (mScore <= CommonConst.GAME_MAX_SCORE) {
			mStatus = ChildSceneStatus.GAME_OVER_FAIL;
		} else {
			CommonConst.GAME_MAX_SCORE = mScore;
			mContext.getMGameInfo().saveGameInfo(mContext);
			mStatus = ChildSceneStatus.GAME_OVER_OK;
		}
		TurtleGameOverDialog dialog = new TurtleGameOverDialog(mContext.getEngine().getCamera(), mContext,
				CommonConst.GAME_MAX_SCORE, mScore);
		setChildScene(dialog, false, true, true);
	}

	/**
	 * mStatus is set after the dialog is attached; onTextDialogOKBtn relies on it to show the
	 * shark and enable bubbles.
	 */
	public void showStartHint() {
		disableHud();

		BaseFont mFontCaption = mContext.commonResource.getBaseFontByKey(CommonResource.FONT.DIALOG_CONTEXT.mKey);
		Resources res = mContext.getResources();
		String captionValue = res.getString(R.string.str_caption_start);
		String strTitleRules = res.getString(R.string.game_title_tips);
		TurtleTextDialog dialog = new TurtleTextDialog(3, mContext.getEngine().getCamera(), strTitleRules, captionValue,
				mFontCaption, mFontCaption, mContext);
		setChildScene(dialog, false, true, true);

		mStatus = ChildSceneStatus.GAME_START_DIALOG;
	}

	public void showTextDialog(String pTitle, String[] pText, Font pTitleFont, Font[] pTextFont,
			TextureRegion pDialogBtn1, TextureRegion pDialogBtn2) {

		TextDialog dialog = new TextDialog(3, mContext.getEngine().getCamera(), pTitle, pText, pTitleFont, pTextFont,
				pDialogBtn1, pDialogBtn2, mContext);
		setChildScene(dialog, false, true, true);
	}

	/**
	 * Both fonts come from the same HUD font key. The HUD's own score bar, level label, timer and
	 * life displays are switched off, and a score frame and a height frame are added in their
	 * place.
	 */
	private void initializeHudScene() {

		mFontScoreHint = mContext.commonResource.getBaseFontByKey(CommonResource.FONT.HUD_CONTEXT.mKey);
		BaseFont fontHud = mContext.commonResource.getBaseFontByKey(CommonResource.FONT.HUD_CONTEXT.mKey);

		mHudMenu = new HudMenu(mContext, fontHud, this, REMAIN_TIME, GAME_LIFE);

		mHudMenu.mEnableRemainTime = false;
		mHudMenu.mEnableLife = false;
		mHudMenu.createHud();

		mHudMenu.mSpriteScoreBar.setVisible(false);
		mHudMenu.mLevelLabel.setVisible(false);

		BaseSprite scoreBar = new BaseSprite(3 * CommonConst.RALE_SAMALL_VALUE, 10 * CommonConst.RALE_SAMALL_VALUE,
				CommonConst.RALE_SAMALL_VALUE,
				mContext.mResource.getTextureRegionByKey(Resource.TEXTURE.GAME_SCORE_FRAE.mKey), false);
		mHudMenu.mHud.getLayer(0).addEntity(scoreBar);

		// Puts the score 120 scaled units into the frame and centres it vertically plus a 3.5-unit
		// offset. For example, a frame 40 high and text 20 high give y = frameY + 10 + 3.5 ×
		// scale.
		mHudMenu.scoreText.setPosition(scoreBar.getX() + 120 * CommonConst.RALE_SAMALL_VALUE, scoreBar.getY()
				+ (scoreBar.getHeight() - mHudMenu.scoreText.getHeight()) / 2 + 3.5f * CommonConst.RALE_SAMALL_VALUE);

		BaseSprite heightFrameSpr = new BaseSprite(0, 0, CommonConst.RALE_SAMALL_VALUE,
				mContext.mResource.getTextureRegionByKey(Resource.TEXTURE.GAME_HEIGHT_FRAME.mKey), false);

		// Right-aligns the height frame 3 scaled units inside the camera's right edge at the top
		// of the screen.
		heightFrameSpr.setPosition(CommonConst.CAMERA_WIDTH - heightFrameSpr.getWidth() - 3
				* CommonConst.RALE_SAMALL_VALUE, 0);
		mHudMenu.mHud.getLayer(0).addEntity(heightFrameSpr);

		// Starts as "0" padded to five characters so that the text has room for the widest meter
		// value written later.
		heightText = new ChangeableText(0, 0, fontHud, Utils.addZero("0", 5, true));

		heightText.setPosition(heightFrameSpr.getX() + 28 * CommonConst.RALE_SAMALL_VALUE, heightFrameSpr.getY()
				+ (heightFrameSpr.getHeight() - heightText.getHeight()) / 2 + 13 * CommonConst.RALE_SAMALL_VALUE);

		mHudMenu.mHud.getLayer(0).addEntity(heightText);

	}

	public HUD getHud() {
		return mHudMenu.mHud;
	}

	public void setmHud(HUD mHud) {
		mHudMenu.mHud = mHud;
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
	}

	@Override
	public void handleTouchEvent(ArrayList<TouchEvent> touchEvents) {

		// isGameOver is checked for each event, so events after the game ends are dropped even
		// within one batch.
		for (int i = 0; i < touchEvents.size(); i++) {
			if (isGameOver == false) {
				touchOperation(touchEvents.get(i));
			}
		}

	}

	/**
	 * Tilting past ±0.5 on X moves the role 8 units per reading: positive X moves it left and
	 * negative X moves it right. Readings in between leave it still. For example, X 0.7 with the
	 * role at x 100 calls moveByTouch(92). Only the four steerable turtle states move, but super
	 * still gets the reading whenever the role is alive.
	 */
	@Override
	public void handleAccelerometerChangedEvent(AccelerometerData pAccelerometerData) {
		if (mGameRole != null && isGameOver == false && mGameRole.roleSpr.isDead == false) {
			if (mGameRole.roleSpr.mTurtleType == Const.TRANSFORM_TYPE.NINJA_TURTLES
					|| mGameRole.roleSpr.mTurtleType == Const.TRANSFORM_TYPE.TURTLES_ACCELEERATE
					|| mGameRole.roleSpr.mTurtleType == Const.TRANSFORM_TYPE.TURTLE_CENTS
					|| mGameRole.roleSpr.mTurtleType == Const.TRANSFORM_TYPE.TURTLES) {
				sensorX = pAccelerometerData.getX();

				float movePX = 8;
				if (sensorX >= 0.5f) {
					mGameRole.moveByTouch(mGameRole.roleSpr.getX() - movePX);
				} else if (sensorX <= -0.5f) {
					mGameRole.moveByTouch(mGameRole.roleSpr.getX() + movePX);
				}
			}
			super.onAccelerometerChanged(pAccelerometerData);
		}
	}

	/**
	 * Down and move both count as holding, which speeds up the stones, and up releases. In the
	 * boomerang state, the falling state or after death, touches are ignored. The first press
	 * after the speed hint advances the tutorial to the control hint.
	 */
	public void touchOperation(TouchEvent ptouchEvents) {

		if (enableTouch) {

			if (mGameRole != null && mGameRole.roleSpr != null && mGameRole.roleSpr.isDead == false
					&& mGameRole.roleSpr.mTurtleType != Const.TRANSFORM_TYPE.TURTLES_FALL) {

				if (mGameRole.roleSpr.mTurtleType != Const.TRANSFORM_TYPE.TURTLE_BATTER) {

					if (ptouchEvents.getAction() == TouchEvent.ACTION_DOWN) { // 压住
						isKeyDown = true;
						if (lastHelpType == Const.HELP_TYPE.HELP_SPEED) {
							showHelpWord(Const.HELP_TYPE.HELP_CONTROL);
						}

					} else if (ptouchEvents.getAction() == TouchEvent.ACTION_UP) { // 松开
						isKeyDown = false;
					} else if (ptouchEvents.getAction() == TouchEvent.ACTION_MOVE) { // 移动
						isKeyDown = true;
					}

				}
			}

		}

	}

	/**
	 * Needs startGame to have run, because mGameRole and mShark are used without null checks. For
	 * each index, every pool whose tileCount exceeds it runs its disappear check, speed sync and
	 * collision test against the role. The role's followers, the bullets and the shark are then
	 * updated, ending with the shark catch test.
	 */
	public void updateGameInfoStatus() {

		for (int i = 0; i < countMax; i++) {

			if (tileCount[0] > i) {
				mToolsEntity.get(i).disappear(false);
				mToolsEntity.get(i).updateBubblePosition();
				mToolsEntity.get(i).setPowerSpeed(extendValue);
				setToolsSprite(mToolsEntity.get(i));

			}

			if (tileCount[1] > i) {
				mBubblesEntity.get(i).setBubbleDisappear(false);
				mBubblesEntity.get(i).setPowerSpeed(extendValue);
				setCarriedTurtleSprite(mBubblesEntity.get(i));
			}

			if (tileCount[2] > i) {

				mBarriersEntity.get(i).setBarriersDisappear(false, false, false);

				// Barrier speed is synced only while the role can collide; otherwise barriers keep
				// the speed they last received.
				if (mGameRole.roleSpr.isCollide == true) {
					mBarriersEntity.get(i).setPowerSpeed(extendValue);
				}
				mBarriersEntity.get(i).updateBubblePosition();

				setBarriersTurtleSprite(mBarriersEntity.get(i));

				checkBulletCollidesBarriers(mBarriersEntity.get(i));

			}

			if (tileCount[3] > i) {
				mTreasureEntity.get(i).setTreasureDisAppear(false);
				mTreasureEntity.get(i).updateBubblePosition();
				mTreasureEntity.get(i).setPowerSpeed(extendValue);
				setTreasureSprite(mTreasureEntity.get(i));

			}
			if (tileCount[4] > i) {
				mFishEntity.get(i).setFishDisappear();
				mFishEntity.get(i).setPowerSpeed(extendValue);
				mFishEntity.get(i).changeFishDirect();
			}
		}
		mGameRole.updateBubblePosition(); // 更新跟随主角的道具位置
		mGameRole.bulletDisappear(-1);
		// 当回旋镖的时候，不需要点击屏幕
		if (mGameRole.roleSpr.mTurtleType == Const.TRANSFORM_TYPE.TURTLE_BATTER
				|| mGameRole.roleSpr.mTurtleType == Const.TRANSFORM_TYPE.TURTLES_FALL) {
			isKeyDown = false;
		}

		// 更新鲨鱼
		mShark.updateSharkPosition(mGameRole.roleSpr.getX(), mGameRole.roleSpr.getWidth(), mGameRole.roleSpr.getY());
		mShark.updateSharkSpeed(extendValue, levelInfo.levelNum, mGameRole.roleSpr.getY());
		mGameRole.catchedByShark(mShark);

	}

	/**
	 * Bubble pickup. With the role visible, it must overlap the bubble and pass checkCollides with
	 * inset 32. With the role hidden and its power sprite shown, either the guard bubble (inset
	 * 10) or the power sprite (inset 32) may collect it. The start-bubble, boomerang and falling
	 * states never collect.
	 */
	public void setCarriedTurtleSprite(BubbleEntity pBubbleEntity) { // 主角捡到气泡

		if (mGameRole.roleSpr.isDead == false && pBubbleEntity.isRemove == false && pBubbleEntity.isModifier == false
				&& pBubbleEntity.mBubble.isVisible()
				&& mGameRole.roleSpr.mTurtleType != Const.TRANSFORM_TYPE.TURLTE_START_BUBBLE
				&& mGameRole.roleSpr.mTurtleType != Const.TRANSFORM_TYPE.TURTLE_BATTER
				&& mGameRole.roleSpr.mTurtleType != Const.TRANSFORM_TYPE.TURTLES_FALL) {
			if (mGameRole.roleSpr.isVisible()) {
				if (mGameRole.roleSpr.collidesWith(pBubbleEntity.mBubble)
						&& checkCollides(mGameRole.roleSpr, pBubbleEntity.mBubble, 32)) {
					pBubbleEntity.setBubbleDisappear(true);
					mGameRole.receiveBubble();
				}
			} else if (mGameRole.roleSpr.powerRole.isVisible()
					&& ((mGameRole.mGuardBubble.collidesWith(pBubbleEntity.mBubble) && checkCollides(
							mGameRole.mGuardBubble, pBubbleEntity.mBubble, 10)) || (mGameRole.roleSpr.powerRole
							.collidesWith(pBubbleEntity.mBubble) && checkCollides(mGameRole.roleSpr.powerRole,
							pBubbleEntity.mBubble, 32)))) {
				pBubbleEntity.setBubbleDisappear(true);
				mGameRole.receiveBubble();

			}

		}
	}

	// 与回旋镖和障碍物碰撞
	public void setBarriersTurtleSprite(BarriersEntity pBarriersEntity) {
		if (mGameRole.roleSpr.isDead == false && mGameRole.roleSpr.isCollide == true
				&& pBarriersEntity.mEnableCollide == true && pBarriersEntity.mBarriers.isRemove == false
				&& pBarriersEntity.mBarriers.isVisible()
				&& mGameRole.roleSpr.mTurtleType != Const.TRANSFORM_TYPE.TURTLE_BATTER
				&& mGameRole.roleSpr.mTurtleType != Const.TRANSFORM_TYPE.TURTLES_FALL
				&& mGameRole.roleSpr.mTurtleType != Const.TRANSFORM_TYPE.TURLTE_START_BUBBLE) {

			// The collision sprite is the role itself or, while that is hidden, its power sprite.
			BaseAnimatedSprite roleTemp;
			roleTemp = mGameRole.roleSpr;
			boolean isLeft = false;
			if (roleTemp.isVisible() == false) {

				roleTemp = mGameRole.roleSpr.powerRole;
			}

			// isLeft is true when the role's X is at or left of the barrier's X, and it is passed
			// to every setBarriersDisappear call below.
			if (mGameRole.roleSpr.getX() <= pBarriersEntity.mBarriers.getX()) {
				isLeft = true;
			}

			// 龟忍者可以直接击碎障碍物
			if (mGameRole.roleSpr.mTurtleType == Const.TRANSFORM_TYPE.NINJA_TURTLES
					&& ((roleTemp.collidesWith(pBarriersEntity.mBarriers) && checkCollides(roleTemp,
							pBarriersEntity.mBarriers, 32)) || (mGameRole.mGuardBubble.isVisible()
							&& mGameRole.mGuardBubble.collidesWith(pBarriersEntity.mBarriers) && checkCollides(
							mGameRole.mGuardBubble, pBarriersEntity.mBarriers, 32)))) {
				playSounds(Resource.SOUNDTURE.COLLIDE_DOWN_SOUND);
				pBarriersEntity.setBarriersDisappear(true, isLeft, false);

			} else {

				// With the guard up, a hit breaks the barrier and costs the guard: TURTLE_CENTS
				// only clears isShowGuardBubble, while other states break the carried bubble with
				// true.
				if (mGameRole.mGuardBubble.isVisible()) { // 保护罩开着
					if (mGameRole.mGuardBubble.collidesWith(pBarriersEntity.mBarriers)
							&& checkCollides(mGameRole.mGuardBubble, pBarriersEntity.mBarriers, 32)) {
						playSounds(Resource.SOUNDTURE.COLLIDE_DOWN_SOUND);
						pBarriersEntity.setBarriersDisappear(true, isLeft, false);

						if (mGameRole.roleSpr.mTurtleType == Const.TRANSFORM_TYPE.TURTLE_CENTS) {
							mGameRole.isShowGuardBubble = false;
						} else {
							mGameRole.setCarriedBubbleBreak(true);
						}

					}

				} else { // 没有开始保罩
					// Without a guard, a body hit plays the death sound, removes the barrier and
					// breaks the carried bubble with false.
					if (roleTemp.collidesWith(pBarriersEntity.mBarriers)
							&& checkCollides(roleTemp, pBarriersEntity.mBarriers, 32)) { // 发生碰撞
						mGameRole.isShowGuardBubble = false;

						playSounds(Resource.SOUNDTURE.DIE_SOUND);

						pBarriersEntity.setBarriersDisappear(true, isLeft, false);

						mGameRole.setCarriedBubbleBreak(false);

					}
				}

			}

		}
	}

	// 判断子弹和靶子发生碰撞
	public void checkBulletCollidesBarriers(BarriersEntity pBarriersEntity) {

		for (int i = 0; i < mGameRole.mBulletBubble.length; i++) {
			if (mGameRole.mBulletBubble[i].isVisible()) {
				if (mGameRole.mBulletBubble[i].collidesWith(pBarriersEntity.mBarriers)) {
					mGameRole.bulletDisappear(i);
					pBarriersEntity.setBarriersDisappearByBullet();
					break;
				}
			}
		}
	}

	/**
	 * Treasure pickup, available only in the four turtle states. TURTLE_CENTS pulls in any
	 * treasure at or below the role. NINJA_TURTLES collects only through the guard bubble. The
	 * final branch, reached only by TURTLES and TURTLES_ACCELEERATE, uses the bounds test plus
	 * checkCollides.
	 */
	public void setTreasureSprite(TreasurelEntity pTreasurelEntity) {

		float distanceValue = 20;
		if (mGameRole.roleSpr.mTurtleType == Const.TRANSFORM_TYPE.NINJA_TURTLES
				|| mGameRole.roleSpr.mTurtleType == Const.TRANSFORM_TYPE.TURTLE_CENTS) {
			distanceValue = 36;
		}
		if (mGameRole.roleSpr.isDead == false && pTreasurelEntity.isRemove == false
				&& pTreasurelEntity.isModifier == false && pTreasurelEntity.mTreasureSpr.isVisible()
				&& (mGameRole.roleSpr.mTurtleType == Const.TRANSFORM_TYPE.TURTLES
						|| mGameRole.roleSpr.mTurtleType == Const.TRANSFORM_TYPE.TURTLES_ACCELEERATE
						|| mGameRole.roleSpr.mTurtleType == Const.TRANSFORM_TYPE.NINJA_TURTLES || mGameRole.roleSpr.mTurtleType == Const.TRANSFORM_TYPE.TURTLE_CENTS)) {

			if (mGameRole.roleSpr.mTurtleType == Const.TRANSFORM_TYPE.TURTLE_CENTS) {

				BaseAnimatedSprite roleTemp;
				roleTemp = mGameRole.roleSpr;
				if (roleTemp.isVisible() == false) {
					roleTemp = mGameRole.roleSpr.powerRole;
				}

				if (pTreasurelEntity.mTreasureSpr.getY() >= roleTemp.getY()) {

					float pFromX = pTreasurelEntity.mTreasureSpr.getX();
					// Target X centres the treasure on the role. For example, a role at x 100 that
					// is 64 wide and a treasure 32 wide give 100 + 16 = 116.
					float pToX = roleTemp.getX()
							+ (roleTemp.getWidth() - pTreasurelEntity.mTreasureSpr.getWidth()) / 2;

					float pFromY = pTreasurelEntity.mTreasureSpr.getY();
					float pToY = roleTemp.getY()
							+ (roleTemp.getHeight() - pTreasurelEntity.mTreasureSpr.getHeight()) / 2;

					playSounds(Resource.SOUNDTURE.SCORE_SOUND);
					pTreasurelEntity.setTreasureDisAppear(pFromX, pToX, pFromY, pToY);

					// The score is added before createTextAddScore runs, because that method
					// copies mScore into the HUD text.
					mScore += pTreasurelEntity.mType.mScore;

					createTextAddScore(pTreasurelEntity.mTreasureSpr.getX(),
							pTreasurelEntity.mTreasureSpr.getY() + CommonConst.RALE_SAMALL_VALUE * -15,
							pTreasurelEntity.mType.mScore, pTreasurelEntity.mType);

				}

			} else if (mGameRole.roleSpr.mTurtleType == Const.TRANSFORM_TYPE.NINJA_TURTLES) {

				if ((mGameRole.mGuardBubble.collidesWith(pTreasurelEntity.mTreasureSpr) && checkCollides(
						mGameRole.mGuardBubble, pTreasurelEntity.mTreasureSpr, 10))) {
					playSounds(Resource.SOUNDTURE.SCORE_SOUND);
					pTreasurelEntity.setTreasureDisAppear(true);

					mScore += pTreasurelEntity.mType.mScore;

					createTextAddScore(pTreasurelEntity.mTreasureSpr.getX(),
							pTreasurelEntity.mTreasureSpr.getY() + CommonConst.RALE_SAMALL_VALUE * -15,
							pTreasurelEntity.mType.mScore, pTreasurelEntity.mType);

				}

			} else if (checkCollides(mGameRole.roleSpr, pTreasurelEntity.mTreasureSpr, distanceValue)) {
				if (mGameRole.roleSpr.collidesWith(pTreasurelEntity.mTreasureSpr)) {
					playSounds(Resource.SOUNDTURE.SCORE_SOUND);
					pTreasurelEntity.setTreasureDisAppear(true);

					mScore += pTreasurelEntity.mType.mScore;

					createTextAddScore(pTreasurelEntity.mTreasureSpr.getX(),
							pTreasurelEntity.mTreasureSpr.getY() + CommonConst.RALE_SAMALL_VALUE * -15,
							pTreasurelEntity.mType.mScore, pTreasurelEntity.mType);
				}
			}
		}
	}

	/**
	 * Tools are collected on a plain bounds overlap, with no centre inset. The tool's type becomes
	 * the role's new state through setRoleStatus.
	 */
	public void setToolsSprite(TransformToolEntity pToolEntity) {

		if (mGameRole.roleSpr.isDead == false && pToolEntity.isRemove == false

		&& pToolEntity.mTools.isVisible() && mGameRole.roleSpr.mTurtleType != Const.TRANSFORM_TYPE.TURLTE_BUBBLE_BAIERRIER
				&& mGameRole.roleSpr.mTurtleType != Const.TRANSFORM_TYPE.TURTLE_BATTER
				&& mGameRole.roleSpr.mTurtleType != Const.TRANSFORM_TYPE.TURTLES_FALL
				&& mGameRole.roleSpr.mTurtleType != Const.TRANSFORM_TYPE.TURLTE_START_BUBBLE
				&& mGameRole.roleSpr.collidesWith(pToolEntity.mTools)) {

			pToolEntity.disappear(true);

			playSounds(Resource.SOUNDTURE.POWER_SOUND);
			mGameRole.setRoleStatus(pToolEntity.mToolType);

		}

	}

	/**
	 * Reloads the bubble design row on a level change, as the other setXxxAppear methods do, but
	 * spawns only after enableBubble is set.
	 */
	public void setBubbleAppear(int pLevelNum, boolean pIsStart) {

		if (pLevelNum != levelInfo.bubbleLevelNum && Const.Bubble_Design.length > pLevelNum) {
			levelInfo.bubbleLevelNum = pLevelNum;
			levelInfo.setBubbleInfo(Const.Bubble_Design[levelInfo.bubbleLevelNum]);
		}

		if (enableBubble || pIsStart) {

			setBubbleAI(pIsStart);
		}
	}

	/**
	 * The interval timer resets even when no bubble is free. For each pool entry examined, a fresh
	 * random departure point is drawn; the point drawn for the first removed bubble is used and
	 * dropped from the list. If no bubble is free, nothing spawns and no point is consumed.
	 */
	public void setBubbleAI(boolean pIsStart) {

		if ((mMeter - bubbleLastAppearMeter) >= levelInfo.bubbleInterval) {

			bubbleLastAppearMeter = mMeter;
			for (int i = 0; i < mBubblesEntity.size(); i++) {

				if (bubbleDeparturePosition.size() == 0) {
					// 出发点用完时重新生成
					bubbleDeparturePosition = getBubbleDeparture(levelInfo.bubbleDeparture, true);
				}

				int randIndex = MathUtils.random(0, bubbleDeparturePosition.size() - 1);
				float[] selectPosition = bubbleDeparturePosition.get(randIndex);
				if (mBubblesEntity.get(i).isRemove == true) {
					mBubblesEntity.get(i).setBubbleAppear(selectPosition[0], selectPosition[1], extendValue);
					bubbleDeparturePosition.remove(randIndex);
					break;
				}

			}
		}
	}

	// 得到气泡类型
	public Const.BUBBLE_TYPE getBubbleType() {
		return Const.BUBBLE_TYPE.MIDDLE;
	}

	/**
	 * Evenly spaced columns across the screen width. For example, 4 points over a width of 480
	 * give x = 0, 120, 240 and 360. y is 100 scaled units above the top, or CAMERA_HEIGHT when
	 * pIsTop is false. A count of zero or less returns an empty list.
	 */
	public ArrayList<float[]> getDeparture(int pDepartCount, boolean pIsTop) {
		ArrayList<float[]> retValue = new ArrayList<float[]>();

		float pX;
		float pY = -100 * CommonConst.RALE_SAMALL_VALUE;
		if (pIsTop == false) {
			pY = CommonConst.CAMERA_HEIGHT;
		}

		for (int i = 0; i < pDepartCount; i++) {

			pX = (((float) i) / pDepartCount) * CommonConst.CAMERA_WIDTH;
			float[] position = { pX, pY };
			retValue.add(position);
		}

		return retValue;
	}

	// 得到障碍物出发点
	public ArrayList<float[]> getBarriersDeparture(int pDepartCount) {
		ArrayList<float[]> retValue = new ArrayList<float[]>();

		float pX;
		float pY;

		for (int i = 0; i < pDepartCount; i++) {

			pX = (((float) i) / pDepartCount) * CommonConst.CAMERA_WIDTH;
			pY = -MathUtils.random(100, 250);
			float[] position = { pX, pY };
			retValue.add(position);

		}

		return retValue;
	}

	// 得到气泡出发点
	public ArrayList<float[]> getBubbleDeparture(int pDepartCount, boolean pIsTop) {
		ArrayList<float[]> retValue = new ArrayList<float[]>();

		float pX;
		float pY;
		float departWidth;

		ArrayList<Float> positionY = new ArrayList<Float>();
		positionY.add(CommonConst.RALE_SAMALL_VALUE * -100);
		positionY.add(CommonConst.RALE_SAMALL_VALUE * 0);
		positionY.add(CommonConst.RALE_SAMALL_VALUE * 50);

		for (int i = 0; i < pDepartCount; i++) {

			if (positionY.size() == 0) {

				positionY.add(CommonConst.RALE_SAMALL_VALUE * -100);
				positionY.add(CommonConst.RALE_SAMALL_VALUE * 0);
				positionY.add(CommonConst.RALE_SAMALL_VALUE * 50);
			}

			departWidth = (((float) i) / pDepartCount) * CommonConst.CAMERA_WIDTH;
			pX = departWidth + (MathUtils.random(1, 2) == 1 ? -1 : 1) * MathUtils.random(5, 10)
					* CommonConst.RALE_SAMALL_VALUE;

			pY = positionY.get(MathUtils.random(0, positionY.size() - 1));

			float[] position = { pX, pY };
			retValue.add(position);

			// pY is a float, so this boxes it and calls remove(Object), which removes the matching
			// height by value rather than by index.
			positionY.remove(pY);

		}
		return retValue;
	}

	/**
	 * Moving types spawn in a random column, and setBarriers may move them over the role. Static
	 * coral is pinned 10 scaled units from the left edge, or from the right edge for CORAL_RIGTH.
	 */
	public void setBattersAI() {

		if ((mMeter - batterLastAppearMeter) >= levelInfo.batterInterval) {

			batterLastAppearMeter = mMeter;
			float pY;

			Const.BATTER_TYPE tempType = getBarriersType();

			ArrayList<float[]> departurePosition = getBarriersDeparture(levelInfo.batterDeparture);
			int randIndex = MathUtils.random(0, departurePosition.size() - 1);

			if (tempType.mEnableMove) {
				pY = departurePosition.get(randIndex)[1];
				setBarriers(departurePosition.get(randIndex)[0], departurePosition.get(randIndex)[1], tempType);
			} else {
				pY = departurePosition.get(randIndex)[1];
				float pX = 10 * CommonConst.RALE_SAMALL_VALUE;
				if (tempType == Const.BATTER_TYPE.CORAL_RIGTH) {
					// rockWidth holds the width of the last barrier built in iniBarriersList, so it
					// is used here to align right coral to the right edge.
					pX = CommonConst.CAMERA_WIDTH - rockWidth - 10 * CommonConst.RALE_SAMALL_VALUE;
				}
				setBarriers(pX, pY, tempType);
			}

		}

	}

	/**
	 * Returns the role's centre X when no live barrier is currently flagged isOnHead, and -1
	 * otherwise. This keeps at most one moving barrier aimed at the role at a time.
	 */
	public float getBarrierX() {
		float pX = -1;

		boolean enableOnHead = true;

		for (int i = 0; i < mBarriersEntity.size(); i++) {
			if (mBarriersEntity.get(i).isOnHead && mBarriersEntity.get(i).mBarriers.isRemove == false) {
				enableOnHead = false;
				break;
			}

		}

		if (enableOnHead == true) {
			pX = mGameRole.roleSpr.getX() + mGameRole.roleSpr.getWidth() / 2;
		}
		return pX;
	}

	// 设置障碍物在屏幕出现的点
	public void setBarriers(float pX, float pY, Const.BATTER_TYPE pType) {
		boolean isOnHead = false;

		float pBarrierX = getBarrierX();
		if (pBarrierX != -1 && pType.mEnableMove) {
			isOnHead = true;
			pX = pBarrierX;
		}

		for (int i = 0; i < mBarriersEntity.size(); i++) {

			if (mBarriersEntity.get(i).mBarriers.isRemove && mBarriersEntity.get(i).mBarriers.batterType == pType) {
				if (isOnHead) {
					pX = pX - mBarriersEntity.get(i).mBarriers.getWidth() / 2;
				}
				mBarriersEntity.get(i).setBarriersAppear(pX, pY, isOnHead);
				break;
			}
		}
	}

	public Const.BATTER_TYPE getBarriersType() {

		Const.BATTER_TYPE retValue = Const.BATTER_TYPE.ANCHOR;
		// Weighted pick: randValue lies in 0..LEVEL_MAX_RANDOM_VALUE-1, and each percent slot
		// covers the next band of that range. With a max of 100 and percents {20,30,0,0,50}: 0-19
		// gives BARREL, 20-49 ANCHOR, 50-99 BARREL_MOVE. Zero-weight slots never match, and any
		// value past the summed weights falls back to ANCHOR.
		float randValue = MathUtils.random(0, Const.LEVEL_MAX_RANDOM_VALUE - 1);

		if (randValue < levelInfo.batterPercent[0] && levelInfo.batterPercent[0] != 0) {
			retValue = Const.BATTER_TYPE.BARREL;

		} else if (levelInfo.batterPercent[0] <= randValue
				&& randValue < levelInfo.batterPercent[0] + levelInfo.batterPercent[1]
				&& levelInfo.batterPercent[1] != 0) {
			retValue = Const.BATTER_TYPE.ANCHOR;

		} else if (levelInfo.batterPercent[0] + levelInfo.batterPercent[1] <= randValue
				&& randValue < levelInfo.batterPercent[0] + levelInfo.batterPercent[1] + levelInfo.batterPercent[2]
				&& levelInfo.batterPercent[2] != 0) {
			retValue = Const.BATTER_TYPE.CORAL_LEFT;

		} else if (levelInfo.batterPercent[0] + levelInfo.batterPercent[1] + levelInfo.batterPercent[2] <= randValue
				&& randValue < levelInfo.batterPercent[0] + levelInfo.batterPercent[1] + levelInfo.batterPercent[2]
						+ levelInfo.batterPercent[3] && levelInfo.batterPercent[3] != 0) {
			retValue = Const.BATTER_TYPE.CORAL_RIGTH;

		} else if (levelInfo.batterPercent[0] + levelInfo.batterPercent[1] + levelInfo.batterPercent[2]
				+ levelInfo.batterPercent[3] <= randValue
				&& randValue < levelInfo.batterPercent[0] + levelInfo.batterPercent[1] + levelInfo.batterPercent[2]
						+ levelInfo.batterPercent[3] + levelInfo.batterPercent[4] && levelInfo.batterPercent[4] != 0) {
			retValue = Const.BATTER_TYPE.BARREL_MOVE;

		}

		return retValue;
	}

	public void setTreasureAppear(int pLevelNum) {

		if (pLevelNum != levelInfo.treasureLevelNum && Const.TREASURE_Design.length > pLevelNum) {
			levelInfo.treasureLevelNum = pLevelNum;
			levelInfo.setTreasureInfo(Const.TREASURE_Design[levelInfo.treasureLevelNum]);
		}
		setTreasureAI();

	}

	/**
	 * Each wave places levelInfo.time treasures, drawing from treasureDeparture columns.
	 */
	public void setTreasureAI() {

		if ((mMeter - treasureLastAppearMeter) >= levelInfo.treasureInterval) {

			treasureLastAppearMeter = mMeter;
			ArrayList<float[]> departurePosition = getDeparture(levelInfo.treasureDeparture, true);

			for (int i = 0; i < levelInfo.time; i++) {
				int randIndex = MathUtils.random(0, departurePosition.size() - 1);
				setTreasure(departurePosition.get(randIndex)[0], departurePosition.get(randIndex)[1]);
				// A used column is removed, so each treasure in one wave gets its own column, and
				// levelInfo.time must not exceed treasureDeparture.
				departurePosition.remove(randIndex);
			}
		}
	}

	/**
	 * A treasure is reused only when both isRemove and isModifier are set. If none of the chosen
	 * type qualifies, that slot of the wave stays empty and its column is still consumed.
	 */
	public void setTreasure(float pX, float pY) {

		Const.TREASURE_TYPE tempType = getTreasureType();

		for (int i = 0; i < mTreasureEntity.size(); i++) {

			if (mTreasureEntity.get(i).isRemove && mTreasureEntity.get(i).isModifier && tempType == mTreasureEntity.get(i).mType) {
				mTreasureEntity.get(i).setTreasureAppear(pX, pY);
				break;
			}
		}
	}

	/**
	 * Weighted pick as in getBarriersType. With weights {60, 30, 10} and a maximum of 100, 0–59
	 * gives GOLD, 60–89 SMALL_CHEST and 90–99 LARGE_CHEST. Values past the summed weights fall
	 * back to GOLD.
	 */
	public Const.TREASURE_TYPE getTreasureType() {

		Const.TREASURE_TYPE retValue = Const.TREASURE_TYPE.GOLD;
		float randValue = MathUtils.random(0, Const.LEVEL_MAX_RANDOM_VALUE - 1);

		if (randValue < levelInfo.treasurePercent[0]) {
			retValue = Const.TREASURE_TYPE.GOLD;

		} else if (levelInfo.treasurePercent[0] <= randValue
				&& randValue < levelInfo.treasurePercent[0] + levelInfo.treasurePercent[1]
				&& levelInfo.treasurePercent[1] != 0) {
			retValue = Const.TREASURE_TYPE.SMALL_CHEST;

		} else if (levelInfo.treasurePercent[0] + levelInfo.treasurePercent[1] <= randValue
				&& randValue < levelInfo.treasurePercent[0] + levelInfo.treasurePercent[1]
						+ levelInfo.treasurePercent[2] && levelInfo.treasurePercent[2] != 0) {
			retValue = Const.TREASURE_TYPE.LARGE_CHEST;

		}

		return retValue;
	}

	public void setToolsAppear(int pLevelNum) {

		if (pLevelNum != levelInfo.toolsLevelNum && Const.Tools_Design.length > pLevelNum) {
			levelInfo.toolsLevelNum = pLevelNum;
			levelInfo.setToolsInfo(Const.Tools_Design[levelInfo.toolsLevelNum]);
		}
		setToolsAI();

	}

	public void setFishAppear(int pLevelNum) {
		if (pLevelNum != levelInfo.fishLevelNum && Const.FISH_Design.length > pLevelNum) {
			levelInfo.fishLevelNum = pLevelNum;
			levelInfo.setFishsInfo(Const.FISH_Design[levelInfo.fishLevelNum]);
		}

		setFishAI();
	}

	/**
	 * Copies the first pfishTypeCount entries of lastfishTypeList, so the argument must not exceed
	 * that list's size.
	 */
	public void addTypeToList(int pfishTypeCount) {
		fishTypeList.clear();

		for (int i = 0; i < pfishTypeCount; i++) {
			fishTypeList.add(lastfishTypeList.get(i));
		}
	}

	/**
	 * At most one fish per showFishDistance; if no removed fish of the chosen type exists, the
	 * interval is still used up and the side does not flip.
	 */
	public void setFishAI() {
		if ((mMeter - fishAppearMeter) >= levelInfo.showFishDistance) {
			fishAppearMeter = mMeter;
			Const.FISH_TYPE fishType = getFishType();
			for (int i = 0; i < mFishEntity.size(); i++) {
				FishEntity fish = mFishEntity.get(i);

				if (fish.isRemove && fish.mType == fishType) {
					fish.setFishAppear(isFishFromLeft);
					isFishFromLeft = !isFishFromLeft;
					break;
				}
			}
		}

	}

	/**
	 * MathUtils.random includes both ends, so fishTypeStartCount and fishTypeEndCount must lie
	 * within 0 to FISH_TYPE_COUNT - 1. The list is filled only while it is empty and is never
	 * cleared here, so it keeps the same order after the first fill.
	 */
	public Const.FISH_TYPE getFishType() {
		if (fishTypeList.size() == 0) {
			addTypeToList(Const.FISH_TYPE_COUNT);
		}
		int randIndex = MathUtils.random(levelInfo.fishTypeStartCount, levelInfo.fishTypeEndCount);
		return fishTypeList.get(randIndex);
	}

	/**
	 * No tool spawns while the role is already a ninja or cents turtle, but the interval timer
	 * still resets, so the next chance is a full interval later.
	 */
	public void setToolsAI() {

		if ((mMeter - toolsLastAppearMeter) >= levelInfo.toolsInterval) {

			toolsLastAppearMeter = mMeter;

			if (mGameRole.roleSpr.mTurtleType != Const.TRANSFORM_TYPE.NINJA_TURTLES
					&& mGameRole.roleSpr.mTurtleType != Const.TRANSFORM_TYPE.TURTLE_CENTS) {
				ArrayList<float[]> departurePosition = getDeparture(levelInfo.toolsDeparture, true);
				int randIndex = MathUtils.random(0, departurePosition.size() - 1);
				setTools(departurePosition.get(randIndex)[0], departurePosition.get(randIndex)[1]);
			}
		}
	}

	public void setTools(float pX, float pY) {

		Const.TRANSFORM_TYPE tempType = getToolsType();

		for (int i = 0; i < mToolsEntity.size(); i++) {

			if (mToolsEntity.get(i).isRemove && tempType == mToolsEntity.get(i).mToolType) {
				mToolsEntity.get(i).appear(pX, pY);
				break;
			}
		}
	}

	/**
	 * Only NINJA_TURTLES or TURTLE_CENTS can come out. The first band wins, and values past both
	 * weights default to NINJA_TURTLES.
	 */
	public Const.TRANSFORM_TYPE getToolsType() {

		Const.TRANSFORM_TYPE retValue = Const.TRANSFORM_TYPE.NINJA_TURTLES;
		float randValue = MathUtils.random(0, Const.LEVEL_MAX_RANDOM_VALUE - 1);

		if (randValue < levelInfo.toolsPercent[0] && levelInfo.toolsPercent[0] != 0) {
			retValue = Const.TRANSFORM_TYPE.NINJA_TURTLES;

		} else if (levelInfo.toolsPercent[0] <= randValue
				&& randValue < levelInfo.toolsPercent[0] + levelInfo.toolsPercent[1]
				&& levelInfo.toolsPercent[1] != 0) {
			retValue = Const.TRANSFORM_TYPE.TURTLE_CENTS;

		}

		return retValue;
	}

	private void doRemoveEntity() {
		synchronized (removedSpriteList) {
			RemovedObject rs = removedSpriteList.poll();
			if (rs != null)
				getLayer(rs._layer).removeEntity(rs._sprite);
		}
	}

	// 显示加分
	private void createTextAddScore(float pX, float pY, int pScore, Const.TREASURE_TYPE pType) {

		// The popup is sized to exactly its formatted text. It scales from 0.2 to 1.2 and then
		// fades out, each step taking 0.5 s. When it finishes it is hidden and queued for removal
		// from roleLayerIndex.
		float moveTime = 0.5f;
		final ChangeableText mGetScore = new ChangeableText(pX, pY, mFontScoreHint,
				String.format(Const.ADD_SCORE_FORMAT, pScore), String.format(Const.ADD_SCORE_FORMAT, pScore).length());
		mHudMenu.scoreText.setText(getScoreFormatString(mScore, Const.SCORE_LENGTH));

		mGetScore.addShapeModifier(new SequenceShapeModifier(new IShapeModifier.IShapeModifierListener() {
			@Override
			public void onModifierFinished(IModifier<IShape> pModifier, IShape pItem) {
				pItem.setVisible(false);
				synchronized (removedSpriteList) {
					removedSpriteList.offer(new RemovedObject(pItem, roleLayerIndex));
				}

			}
		}, new ScaleModifier(moveTime, 0.2f, 1.2f),new AlphaModifier(moveTime, 1, 0)));

		getLayer(roleLayerIndex).addEntity(mGetScore);

	}

	/**
	 * Left-pads with zeros to pLength. For example, 42 with length 6 gives "000042", and longer
	 * values are returned unchanged.
	 */
	private String getScoreFormatString(int pValue, int pLength) {
		String str = String.valueOf(pValue);
		int length = str.length();
		for (int i = 0; i < pLength - length; i++) {

			str = "0" + str;
		}

		return str;
	}
	/**
	 * Only the entry at the current level index is compared, so the level rises by at most one per
	 * frame and never past LEVEL_DISTANCE.length - 1. For example, with a first distance of 500,
	 * level 0 becomes level 1 once the meter reaches 500.
	 */
	public void checkPassLevel() { // 根据当前的距离所达到的区域判定关卡
		if (levelInfo != null) {
			for (int i = 0; i < Const.LEVEL_DISTANCE.length; i++) {
				if (levelInfo.levelNum < Const.LEVEL_DISTANCE.length - 1) {
					if (levelInfo.levelNum == i && mMeter >= Const.LEVEL_DISTANCE[i]) {
						passLevelOperation();
						return;
					}

				}
			}
		}
	}

	/**
	 * The new level number makes each setXxxAppear reload its design row and updateStoneLayer read
	 * a new speed on the next frame.
	 */
	public void passLevelOperation() {
		levelInfo.levelNum++; // 继续游戏
		playSounds(Resource.SOUNDTURE.PASSLEVLE_SOUND); // 通过关卡胜利声音
	}

	/**
	 * Box test on centres, with each allowed gap shrunk by pDistance × RALE_SAMALL_VALUE. For
	 * example, two shapes 64 wide with pDistance 32 and a scale of 1 allow 64 − 32 = 32, so their
	 * centres must be within 32 on x (and similarly on y). Scaled sizes are used.
	 */
	public boolean checkCollides(Shape pFirstShape, Shape pSecondShape, float pDistance) {

		float centerx = pFirstShape.getX() + pFirstShape.getWidthScaled() / 2;
		float centery = pFirstShape.getY() + pFirstShape.getHeightScaled() / 2;

		float sprite_centerx = pSecondShape.getX() + pSecondShape.getWidthScaled() / 2;
		float sprite_centery = pSecondShape.getY() + pSecondShape.getHeightScaled() / 2;

		float distanceX = pFirstShape.getWidthScaled() / 2 + pSecondShape.getWidthScaled() / 2
				- CommonConst.RALE_SAMALL_VALUE * pDistance;

		float distanceY = pFirstShape.getHeightScaled() / 2 + pSecondShape.getHeightScaled() / 2
				- CommonConst.RALE_SAMALL_VALUE * pDistance;

		if (Math.abs(sprite_centerx - centerx) <= distanceX && Math.abs(sprite_centery - centery) <= distanceY) {
			return true;
		}

		return false;
	}

	public void setStartGame() { // 游戏开始

		// The camera follows the role only during this intro; the finish callback switches it to
		// topRectangle.
		mContext.getEngine().getCamera().setChaseShape(mGameRole.roleSpr);

		float fromPX = (CommonConst.CAMERA_WIDTH - mGameRole.roleSpr.getWidth()) / 2;
		float fromPY = Const.startPY * CommonConst.RALE_SAMALL_VALUE; // 游戏开始
																		// 小乌龟的位置
		float toPX = fromPX;
		float toPY = 500 * CommonConst.RALE_SAMALL_VALUE;

		float duration = CommonConst.RALE_SAMALL_VALUE * 4.0f;
		float duration2 = CommonConst.RALE_SAMALL_VALUE * 1.5f;

		float roleRandX = (fromPX + toPX) / 2;
		// Bends the path through a midpoint shifted between 15 and 5 scaled units upward. For
		// example, a random 10 gives midpoint − 10 × scale.
		float roleRandY = (fromPY + toPY) / 2 + MathUtils.random(5, 15) * CommonConst.RALE_SAMALL_VALUE - 20
				* CommonConst.RALE_SAMALL_VALUE;

		mGameRole.roleSpr.setVisible(true);

		// The move legs last duration + duration2 in total, and the scale-up ends 1.2 s earlier.
		// The blink repeats a 0.3 s fade 11 times. Touch, the camera switch and the first dialog
		// or tutorial hint all wait for the parallel modifier to finish.
		mGameRole.roleSpr.addShapeModifier(new ParallelShapeModifier(new IShapeModifier.IShapeModifierListener() {
			@Override
			public void onModifierFinished(IModifier<IShape> pModifier, IShape pItem) {
				pItem.setScale(1.0f);
				pItem.setAlpha(1.0f);
				enableTouch = true;

				changeChaseShape();

				// 引导
				if (Const.ISTUTORIAL == false) {
					showStartHint();
				} else {
					showHelpWord(Const.HELP_TYPE.HELP_SPEED);
				}

			}
		}, new SequenceShapeModifier(new MoveModifier(duration, fromPX, roleRandX, fromPY, roleRandY), new MoveModifier(
				duration2, roleRandX, toPX, roleRandY, toPY)), new ScaleModifier(duration + duration2 - 1.2f, 0.2f,
				1.0f), new LoopShapeModifier(11, new AlphaModifier(0.3f, 1.0f, 0.2f))));

	}

	/**
	 * Requires the engine's camera to be a SmoothCamera. The maximum velocity equals the scene
	 * size per second, so panning across the whole scene takes about one second.
	 */
	private void initializeBoundCamera(float pCameraWidh, float pCameraHeight) {

		((SmoothCamera) mContext.getEngine().getCamera()).setBounds(0, pCameraWidh, 0, pCameraHeight);
		((SmoothCamera) mContext.getEngine().getCamera()).setBoundsEnabled(true); // 激活bounds
		((SmoothCamera) mContext.getEngine().getCamera()).setMaxVelocityX(pCameraWidh, pCameraHeight);

	}

	/**
	 * Remembers the last hint shown, so showHelpWord ignores repeats and touchOperation can tell
	 * when the speed hint is up.
	 */
	public Const.HELP_TYPE lastHelpType = null;

	/**
	 * HELP_BUBBLE also arms the role's tutorial bubble and enables its touch. HELP_NULL hides the
	 * text, ends the tutorial and shows the normal start dialog. Hints sit 75 scaled units above
	 * the bottom, or 135 for the bubble hint.
	 */
	public void showHelpWord(Const.HELP_TYPE pHelpType) {

		if (mTurtleTutorial == null || lastHelpType == pHelpType) {
			return;
		}

		lastHelpType = pHelpType;
		switch (pHelpType) {

		case HELP_SPEED:
			mTurtleTutorial.showHelpText(0, CommonConst.CAMERA_HEIGHT - CommonConst.RALE_SAMALL_VALUE * 75);
			break;

		case HELP_CONTROL:
			mTurtleTutorial.showHelpText(1, CommonConst.CAMERA_HEIGHT - CommonConst.RALE_SAMALL_VALUE * 75);
			break;

		case HELP_BUBBLE:
			mGameRole.setTutorialBubble();
			mTurtleTutorial.showHelpText(2, CommonConst.CAMERA_HEIGHT - 135 * CommonConst.RALE_SAMALL_VALUE);

			mGameRole.enableTouch = true;
			break;

		case HELP_NULL:
			mTurtleTutorial.showHelpText(-1, 0);
			Const.ISTUTORIAL = false;

			showStartHint();
			break;

		default:
			break;

		}
	}

}
