/*
 * Loads, stores and frees the textures, sounds, music and fonts of an AndEngine game. Each asset
 * is keyed by the integer mKey of an enum constant declared here, and each enum pairs that key
 * with an asset path, or holds the key alone for fonts. The load methods cut regions from textures
 * built from those paths, put them in private HashMaps and hand each texture to the engine's
 * texture manager, while the getters read the maps back by key. Per-scene ready flags make each
 * scene loader run once, and the startLoad methods run the loaders on new threads.
 */
package com.nordelio.games.res;

import android.graphics.Color;
import android.util.Log;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.base.BaseFont;
import com.nordelio.games.common.base.BaseFontFactory;
import com.nordelio.games.common.base.BaseStrokeFont;

import java.util.HashMap;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.opengl.buffer.BufferObjectManager;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * One instance holds every map for the game; its ready flags and its engine and activity
 * references are public fields that other code can read and set directly.
 */
public class Resource {

	/**
	 * Music assets; loadMusic loads BACKGROUD_MUSIC and stores it in msMusic under mKey 0.
	 */
	public enum MUSICTURE {
		BACKGROUD_MUSIC(0, "audio/music/backmusic.mp3"),
		;

		public final int mKey;
		public final String mValue;

		MUSICTURE(int key, String value) {
			mKey = key;
			mValue = value;
		}
	}

	/**
	 * Sound effects stored in msSound by mKey; the keys skip 4 and 8, and each must stay unique,
	 * since a repeated key in put replaces the earlier sound. SOUND_LIMITED_TIME has no path and
	 * loadSound never loads it, so playSound finds no entry for it and does nothing.
	 */
	public enum SOUNDTURE {
		BULLET_SOUND(1, "audio/sound/bullet.mp3"),
		SCORE_SOUND(2, "audio/sound/sore.mp3"),
		POWER_SOUND(3, "audio/sound/power.mp3"),
		COLLIDE_DOWN_SOUND(5, "audio/sound/collidebarrierdown.mp3"),
		SOUND_LIMITED_TIME(6, ""),
		PASSLEVLE_SOUND(7, "audio/sound/passlevel.mp3"),
		DIE_SOUND(9, "audio/sound/die.mp3"),
		SHARK_SOUND(10, "audio/sound/shark.mp3"),
		;

		public final int mKey;
		public final String mValue;

		SOUNDTURE(int key, String value) {
			mKey = key;
			mValue = value;
		}
	}

	public enum FONT {
		MAINMENU_PLAY(9),
		;

		public final int mKey;

		FONT(int key) {
			mKey = key;
		}
	}

	/**
	 * Key of the stroke font that loadStrokeFont stores in msStrokeFont under 0.
	 */
	public enum STROKEFONT {
		DIALOG_CONTENT(0),
		;

		public final int mKey;

		STROKEFONT(int key) {
			mKey = key;
		}
	}

	/**
	 * Tiled sprite sheets stored in msTiledTextureRegions, or in msArrayTiledTextureRegions for
	 * GAME_FISH; these keys may repeat TEXTURE keys because the two enums index different maps.
	 */
	public enum TILEDTURE {
		GAME_ROLE(0, "textures/gameentity/role.png"),
		GAME_BUBBLE(1, "textures/gameentity/bubble.png"),
		GAME_SMALLBUBBLES(2, "textures/gameentity/smallbubble.png"),
		GAME_POWER_ROLE(3, "textures/gameentity/powerrole.png"),
		GAME_SHARK(4, "textures/gameentity/shark.png"),
		GAME_EAT_TRUTLES(5, "textures/gameentity/eat_trutles.png")	,
		/**
		 * The %d is filled with the fish index by String.format, so index 0 gives
		 * textures/gameentity/fish0.png.
		 */
		GAME_FISH(6, "textures/gameentity/fish%d.png"),	
		;

		public final int mKey;
		public final String mValue;

		TILEDTURE(int key, String value) {
			mKey = key;
			mValue = value;
		}
	}


	/**
	 * Path template with two %d slots, so formatting it needs two integer arguments.
	 */
	public enum TILEDMAP {
		TILEDMAP(0, "config/tmx/tmxlevel%d_%d.tmx"),
		;

		public final int mKey;
		public final String mValue;

		TILEDMAP(int key, String value) {
			mKey = key;
			mValue = value;
		}
	}

	/**
	 * Single-image regions stored in msTextureRegions under mKey; the keys run 0 to 29 and then
	 * 50, and each must stay unique within this enum so that one put never replaces another.
	 */
	public enum TEXTURE {
		GAME_BACKGROUND(0, "textures/background/background.png"),
		GAME_TITLE(1, "textures/titles/title.png"),
		GAME_START_BTN(2, "textures/buttons/play.png"),
		GAME_GOLD0(3, "textures/gameentity/gold0.png"),
		GAME_GOLD1(4, "textures/gameentity/gold1.png"),
		GAME_GOLD2(5, "textures/gameentity/gold2.png"),
		GAME_TOOLS0(6, "textures/gameentity/tools0.png"),
		GAME_TOOLS1(7, "textures/gameentity/tools1.png"),			
		GAME_BARRIERS0(8, "textures/gameentity/barriers0.png"),
		GAME_BARRIERS1(9, "textures/gameentity/barriers1.png"),
		GAME_BARRIERS2(10, "textures/gameentity/barriers2.png"),
		GAME_SCORE_FRAE(11, "CommonResource/hud/score_frame.png"),
		GAME_AGAIN(12, "textures/buttons/again.png"),
		GAME_BEST(13, "textures/buttons/best.png"),
		GAME_FRAME(14, "textures/buttons/frame.png"),
		GAME_MENU(15, "textures/buttons/menu.png"),
		GAME_SCORE(16, "textures/buttons/score.png"),
		GAME_BACKGROUND_2(17, "textures/background/gamebackground.png"),
		GMAE_LEFT_STONE(18, "textures/background/left_stone.png"),
		GMAE_RIGHT_STONE(19, "textures/background/right_stone.png"),
		GMAE_OK(20, "textures/buttons/OK.png"),
		GAME_BARRIERS3(21, "textures/gameentity/barriers2.png"),
		GAME_HEIGHT_FRAME(22, "CommonResource/hud/height_frame.png"),
		GAME_RED_FRAME(23, "CommonResource/hud/red_frame.png"),
		GAME_PHONE(24, "textures/gameentity/phone.png"),
		GAME_SHARK_SHADOW(25, "textures/gameentity/shadow.png"),
		GAME_DISK_INSIDE(26, "textures/gameentity/disk_inside.png"),
		GAME_DISK_OUTSIDE(27, "textures/gameentity/disk_outside.png"),
		GAME_STAR(28, "textures/gameentity/star.png"),
		GAME_HELP(29, "textures/buttons/help_btn.png"),
		
		
		
		GAME_BETA_FRAME(50, "textures/buttons/betaframe.png"),
		
		
		;

		public final int mKey;
		public final String mValue;

		TEXTURE(int key, String value) {
			mKey = key;
			mValue = value;
		}
	}

	public enum BITMAP {
		FACEBOOK(0, "CommonResource/buttons/facebook.png")
		;

		public final int mKey;
		public final String mValue;

		BITMAP(int key, String value) {
			mKey = key;
			mValue = value;
		}
	}

	// ===========================================================
	// Fields
	// ===========================================================

	private HashMap<Integer, TextureRegion> msTextureRegions;
	/**
	 * Each map is keyed by an enum mKey and created in the constructor; releaseResource sets them
	 * all to null, after which the getters and every method that puts into the maps throw
	 * NullPointerException.
	 */
	private HashMap<Integer, TextureRegion[]> msArrayTextureRegions;
	private HashMap<Integer, TiledTextureRegion> msTiledTextureRegions;
	private HashMap<Integer, TiledTextureRegion[]> msArrayTiledTextureRegions;
	private HashMap<Integer, Music> msMusic;
	private HashMap<Integer, Sound> msSound;
	private HashMap<Integer, BaseFont> msFont;
	private HashMap<Integer, BaseStrokeFont> msStrokeFont;

	/* 各个界面的资源是否准备好  start */
	public Engine _engine;

	/**
	 * _engine supplies the texture, music, sound and font managers, and _context is passed to
	 * every factory call that reads an asset.
	 */
	public F2FGameActivity _context;

	/**
	 * Each flag starts false, and its scene loader sets it true only after the loading finishes,
	 * so later calls skip the work.
	 */
	public boolean loadLogoResourceReady  = false;
	public boolean loadMainMenuResourceReady = false;
	public boolean loadGameResourceReady = false;
	public boolean loadLoadingResourceReady = false ;
	public boolean loadLevelOptionResourceReady = false;
	public boolean loadSubLevelOptionResourceReady = false;
	public boolean loadCommonResourceReady = false ;
	//是否回收资源  
	public boolean enableReleaseResource = false;

	/* 各个界面的资源是否准备好  end */

	public void loadMainMenuResource() {
		// Runs loadMenuTextures only while loadMainMenuResourceReady is false; unloadMenuTextures
		// leaves the flag set, so loading the menu again after an unload needs the flag cleared
		// first.
		if (!loadMainMenuResourceReady) {

			loadMenuTextures();

			loadMainMenuResourceReady = true;
		}
	}

	public void loadGameResource() {
		// Guarded by loadGameResourceReady in the same way: a second call does nothing, and
		// unloadGameTextures does not reset the flag.
		if (!loadGameResourceReady) {
			loadGameTextures();

			loadGameResourceReady = true;
		}

	}

	public void loadCommonResource() {
		// Loads fonts, music, sounds and then the stroke font in one pass. loadMusic and loadSound
		// log their own failures, so the flag is still set when one of their assets fails, while
		// an exception from loadStrokeFont ends the call with the flag still false.
		if (!loadCommonResourceReady) {
			loadFont();
			loadMusic();
			loadSound();

			loadStrokeFont();

			loadCommonResourceReady = true;
		}
	}

	public void startLoad() {
		// Runs loadCommonResource on a new thread with no catch, so an exception from
		// loadStrokeFont ends that thread; the method returns before loading finishes, and
		// completion shows only through loadCommonResourceReady.
		new Thread(new Runnable() {
			@Override
			public void run() {
				loadCommonResource();
			}
		}).start();
	}

	public void startLoadCommonResource() {
		// Does nothing unless enableReleaseResource is true; otherwise it loads the common assets
		// on a new thread and prints any exception instead of letting it end the thread.
		if (enableReleaseResource) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						loadCommonResource();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}).start();
		}
	}

	public void startLoadMainMenuResource() {
		// Only when enableReleaseResource is true; the ready flag still decides whether the menu
		// textures are actually loaded.
		if (enableReleaseResource) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					// Release runs before load on the same thread, so the menu load starts only
					// after releaseGameResource returns.
					releaseGameResource();
					loadMainMenuResource();
				}
			}).start();
		}
	}

	public void startLoadGameResource() {
		// Only when enableReleaseResource is true; the steps run in order on one background
		// thread, and loadGameResourceReady still decides whether game textures load.
		if (enableReleaseResource) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					// Both releases finish before loadGameResource starts, because all three calls
					// share this thread.
					releaseMainMenuResource();
					releaseGameResource();
					loadGameResource();
				}
			}).start();
		}
	}

	public void releaseLogoResource(){
	}

	public void releaseMainMenuResource(){
	}

	public void releaseGameResource(){
	}

	public void releaseResource(){
		// Drops all eight maps without unloading any texture from the engine; nothing but the
		// constructor creates the maps, so no getter or loader may be called on this instance
		// afterward.
		msTextureRegions = null;
		msArrayTextureRegions = null;
		msTiledTextureRegions = null;
		msArrayTiledTextureRegions = null;
		msMusic = null;
		msSound = null;
		msFont = null;
		msStrokeFont = null;
	}

	// ===========================================================
	// Constructors
	// ===========================================================

	public Resource(Engine pEngine, F2FGameActivity pContext) {

		// Every map must exist before any loader or getter runs; the engine and the activity are
		// stored last, but only later calls read them.
		msTextureRegions = new HashMap<Integer, TextureRegion>();
		msArrayTextureRegions = new HashMap<Integer, TextureRegion[]>();
		msTiledTextureRegions = new HashMap<Integer, TiledTextureRegion>();
		msArrayTiledTextureRegions = new HashMap<Integer, TiledTextureRegion[]>();
		msMusic = new HashMap<Integer, Music>();
		msSound = new HashMap<Integer, Sound>();
		msFont = new HashMap<Integer, BaseFont>();

		msStrokeFont = new HashMap<Integer, BaseStrokeFont>();

		_engine = pEngine;
		_context = pContext;
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================
	public BaseFont getBaseFontByKey(int pKey) {
		// Returns null for any key with no entry, as HashMap.get does.
		return msFont.get(pKey);
	}

	public BaseStrokeFont getStrokeFontByKey(int pKey) {
		// Returns the stroke font by key, or null if loadStrokeFont has not run;
		// STROKEFONT.DIALOG_CONTENT.mKey 0 is the only key filled here.
		return msStrokeFont.get(pKey);
	}

	public TextureRegion getTextureRegionByKey(int pKey) {
		// Returns a clone, so each caller gets its own region object over the same loaded texture;
		// a key that was never loaded, or that an unload removed, makes get return null and the
		// clone call throw NullPointerException.
		return msTextureRegions.get(pKey).clone();
	}

	public TiledTextureRegion getTiledTextureRegionByKey(int pKey) {
		// Same clone rule as getTextureRegionByKey, applied to tiled regions keyed by
		// TILEDTURE.mKey.
		return msTiledTextureRegions.get(pKey).clone();
	}

	public TiledTextureRegion[] getArrayTiledTextureRegionByKey(int pKey) {
		// Array clone is shallow: the caller gets a new array holding the same TiledTextureRegion
		// objects, so a change to an element also shows in the stored fish regions.
		return msArrayTiledTextureRegions.get(pKey).clone();
	}

	public TextureRegion[] getArrayTextureRegionByKey(int pKey) {
		return msArrayTextureRegions.get(pKey).clone();
	}

	public Sound getSoundByKey(int pKey) {
		// Returns null when the sound failed to load or was never loaded; playSound and pauseSound
		// check for this.
		return msSound.get(pKey);
	}

	public Music getMusicByKey(int pKey) {
		return msMusic.get(pKey);
	}

	// ===========================================================
	// Methods
	// ===========================================================

	/**
	 * load main menu textures
	 */
	public void loadMenuTextures() {
		// Packs four images onto one 1024x1024 texture: the background at (0, 0), with the title,
		// start button and help button stacked at x 480 and y 0, 487 - 20 = 467 and 787 - 160 =
		// 627. All regions are created before one loadTextures call hands the sheet to the texture
		// manager, and a new image needs free space on the sheet, since overlapping rectangles
		// draw over each other.
		Texture loTexture = null;
		loTexture = new Texture(1024, 1024, TextureOptions.DEFAULT);
		TextureRegion loTextureRegion = null;
		{
			loTextureRegion = TextureRegionFactory.createFromAsset(loTexture, _context, TEXTURE.GAME_BACKGROUND.mValue, 0, 0);
			msTextureRegions.put(TEXTURE.GAME_BACKGROUND.mKey, loTextureRegion);

			loTextureRegion = TextureRegionFactory.createFromAsset(loTexture, _context, TEXTURE.GAME_TITLE.mValue, 480, 0);
			msTextureRegions.put(TEXTURE.GAME_TITLE.mKey, loTextureRegion);

			loTextureRegion = TextureRegionFactory.createFromAsset(loTexture, _context, TEXTURE.GAME_START_BTN.mValue, 480, 487 - 20);
			msTextureRegions.put(TEXTURE.GAME_START_BTN.mKey, loTextureRegion);
			
			loTextureRegion = TextureRegionFactory.createFromAsset(loTexture, _context, TEXTURE.GAME_HELP.mValue, 480, 787 - 160);
			msTextureRegions.put(TEXTURE.GAME_HELP.mKey, loTextureRegion);
		}
		_engine.getTextureManager().loadTextures(loTexture);
	}

	public void unloadMenuTextures() {
		// Clears the active buffer object manager, then frees the menu sheet through the
		// background region alone, since all four menu regions share that texture; the lookup has
		// to come before the removes below.
		BufferObjectManager.getActiveInstance().clear();
		_engine.getTextureManager().unloadTexture(msTextureRegions.get(TEXTURE.GAME_BACKGROUND.mKey).getTexture());
		msTextureRegions.remove(TEXTURE.GAME_BACKGROUND.mKey);
		msTextureRegions.remove(TEXTURE.GAME_TITLE.mKey);
		msTextureRegions.remove(TEXTURE.GAME_START_BTN.mKey);
		msTextureRegions.remove(TEXTURE.GAME_HELP.mKey);
	}

	public void loadGameTextures() {
		Texture loTexture = null;
		// The shared game sheet is 1024x1024, and each region's x, y offset must keep its image
		// inside the sheet and clear of the others.
		loTexture = new Texture(1024, 1024, TextureOptions.DEFAULT);
		TextureRegion loTextureRegion = null;
		
		{
			// The game sheet's copy of the background has its own key, so that each unload method
			// frees its own sheet and the menu keeps its copy under TEXTURE.GAME_BACKGROUND.
			loTextureRegion = TextureRegionFactory.createFromAsset(loTexture, _context, TEXTURE.GAME_BACKGROUND.mValue, 0, 0);
			msTextureRegions.put(TEXTURE.GAME_BACKGROUND_2.mKey, loTextureRegion);

			loTextureRegion = TextureRegionFactory.createFromAsset(loTexture, _context, TEXTURE.GAME_TOOLS0.mValue, 604, 0);
			msTextureRegions.put(TEXTURE.GAME_TOOLS0.mKey, loTextureRegion);

			loTextureRegion = TextureRegionFactory.createFromAsset(loTexture, _context, TEXTURE.GAME_GOLD2.mValue, 743, 0);
			msTextureRegions.put(TEXTURE.GAME_GOLD2.mKey, loTextureRegion);

			loTextureRegion = TextureRegionFactory.createFromAsset(loTexture, _context, TEXTURE.GAME_GOLD0.mValue, 868, 0);
			msTextureRegions.put(TEXTURE.GAME_GOLD0.mKey, loTextureRegion);

			// Cut into 2 columns by 2 rows, giving 4 frames that start at (480, 111).
			TiledTextureRegion loTiledTextureRegion = TextureRegionFactory.createTiledFromAsset(loTexture, _context, TILEDTURE.GAME_SMALLBUBBLES.mValue, 480, 111, 2, 2);
			msTiledTextureRegions.put(TILEDTURE.GAME_SMALLBUBBLES.mKey, loTiledTextureRegion);

			loTextureRegion = TextureRegionFactory.createFromAsset(loTexture, _context, TEXTURE.GAME_BARRIERS0.mValue, 820, 111);
			msTextureRegions.put(TEXTURE.GAME_BARRIERS0.mKey, loTextureRegion);

			loTextureRegion = TextureRegionFactory.createFromAsset(loTexture, _context, TEXTURE.GAME_BARRIERS1.mValue, 922,
					111);
			msTextureRegions.put(TEXTURE.GAME_BARRIERS1.mKey, loTextureRegion);

			loTextureRegion = TextureRegionFactory.createFromAsset(loTexture, _context, TEXTURE.GAME_BARRIERS2.mValue, 510,
					800);
			msTextureRegions.put(TEXTURE.GAME_BARRIERS2.mKey, loTextureRegion);

			loTextureRegion = TextureRegionFactory.createFromAsset(loTexture, _context, TEXTURE.GAME_GOLD1.mValue, 650,
					800);
			msTextureRegions.put(TEXTURE.GAME_GOLD1.mKey, loTextureRegion);

			loTextureRegion = TextureRegionFactory.createFromAsset(loTexture, _context, TEXTURE.GAME_BARRIERS3.mValue, 750,
					800);
			msTextureRegions.put(TEXTURE.GAME_BARRIERS3.mKey, loTextureRegion);

		}

		// The shared sheet is loaded once all ten of its regions exist.
		_engine.getTextureManager().loadTextures(loTexture);

		// game bubble
		{
			// The bubble gets its own 512x256 texture, cut into 4 columns by 2 rows for 8 frames.
			Texture loTexture1 = new Texture(512, 256, TextureOptions.DEFAULT);
			TiledTextureRegion loTiledTextureRegion1 = TextureRegionFactory.createTiledFromAsset(loTexture1, _context,
					TILEDTURE.GAME_BUBBLE.mValue, 0, 0, 4, 2);
			msTiledTextureRegions.put(TILEDTURE.GAME_BUBBLE.mKey, loTiledTextureRegion1);

			_engine.getTextureManager().loadTextures(loTexture1);
		}

		// game hero
		{
			// The 512x1024 texture holds the role sheet, cut 4 by 6 into 24 frames from (0, 0),
			// with the again and menu buttons below it at y 768 and x 0 and 193.
			Texture loTexture2 = new Texture(512, 1024, TextureOptions.DEFAULT);
			TiledTextureRegion loTiledTextureRegion1 = TextureRegionFactory.createTiledFromAsset(loTexture2, _context,
					TILEDTURE.GAME_ROLE.mValue, 0, 0, 4, 6);
			msTiledTextureRegions.put(TILEDTURE.GAME_ROLE.mKey, loTiledTextureRegion1);

			loTextureRegion = TextureRegionFactory.createFromAsset(loTexture2, _context, TEXTURE.GAME_AGAIN.mValue, 0,
					768);
			msTextureRegions.put(TEXTURE.GAME_AGAIN.mKey, loTextureRegion);

			loTextureRegion = TextureRegionFactory.createFromAsset(loTexture2, _context, TEXTURE.GAME_MENU.mValue, 193,
					768);
			msTextureRegions.put(TEXTURE.GAME_MENU.mKey, loTextureRegion);

			_engine.getTextureManager().loadTextures(loTexture2);
		}

		// frame 
		{
			// The frame sits at the top of a 512x512 texture, with the best and score images side
			// by side below it at y 313.
			Texture loTexture3 = new Texture(512, 512, TextureOptions.DEFAULT);
			TextureRegion loTextureRegion1 = TextureRegionFactory.createFromAsset(loTexture3, _context,
					TEXTURE.GAME_FRAME.mValue, 0, 0);
			msTextureRegions.put(TEXTURE.GAME_FRAME.mKey, loTextureRegion1);

			loTextureRegion1 = TextureRegionFactory.createFromAsset(loTexture3, _context, TEXTURE.GAME_BEST.mValue, 0,
					313);
			msTextureRegions.put(TEXTURE.GAME_BEST.mKey, loTextureRegion1);

			loTextureRegion1 = TextureRegionFactory.createFromAsset(loTexture3, _context, TEXTURE.GAME_SCORE.mValue, 134,
					313);
			msTextureRegions.put(TEXTURE.GAME_SCORE.mKey, loTextureRegion1);

			_engine.getTextureManager().loadTextures(loTexture3);
		}

		{
			// Holds the left and right stones at x 0 and 56, then a column at x 112 with the score
			// frame, OK button, height frame, the 3 by 2 power role (6 frames) and the phone, at y
			// 0, 95, 212, 307 and 702.
			Texture loTexture5=new Texture(512, 1024, TextureOptions.DEFAULT);

			loTextureRegion = TextureRegionFactory.createFromAsset(loTexture5, _context, TEXTURE.GMAE_LEFT_STONE.mValue, 0,
					0);
			msTextureRegions.put(TEXTURE.GMAE_LEFT_STONE.mKey, loTextureRegion);

			loTextureRegion = TextureRegionFactory.createFromAsset(loTexture5, _context,TEXTURE.GMAE_RIGHT_STONE.mValue, 56,
					0);
			msTextureRegions.put(TEXTURE.GMAE_RIGHT_STONE.mKey, loTextureRegion);

			loTextureRegion = TextureRegionFactory.createFromAsset(loTexture5, _context, TEXTURE.GAME_SCORE_FRAE.mValue, 112,0);
			msTextureRegions.put(TEXTURE.GAME_SCORE_FRAE.mKey,loTextureRegion);

			loTextureRegion = TextureRegionFactory.createFromAsset(loTexture5, _context, TEXTURE.GMAE_OK.mValue, 112,95);
			msTextureRegions.put(TEXTURE.GMAE_OK.mKey,loTextureRegion);
			
			
			loTextureRegion = TextureRegionFactory.createFromAsset(loTexture5, _context, TEXTURE.GAME_HEIGHT_FRAME.mValue, 112,212);
			msTextureRegions.put(TEXTURE.GAME_HEIGHT_FRAME.mKey,loTextureRegion);
			

			TiledTextureRegion loTiledTextureRegions = TextureRegionFactory.createTiledFromAsset(loTexture5, _context, TILEDTURE.GAME_POWER_ROLE.mValue, 112, 307, 3, 2);
			msTiledTextureRegions.put(TILEDTURE.GAME_POWER_ROLE.mKey,loTiledTextureRegions);
			
			loTextureRegion = TextureRegionFactory.createFromAsset(loTexture5, _context, TEXTURE.GAME_PHONE.mValue, 112,702);
			msTextureRegions.put(TEXTURE.GAME_PHONE.mKey,loTextureRegion);

			_engine.getTextureManager().loadTextures(loTexture5);
		}
		
		{
			
			Texture loTexture7=new Texture(1024, 1024, TextureOptions.DEFAULT);
			TiledTextureRegion loTiledTextureRegion6 = TextureRegionFactory
					.createTiledFromAsset(loTexture7, _context, TILEDTURE.GAME_SHARK.mValue, 0, 0, 2, 2);
			msTiledTextureRegions.put(TILEDTURE.GAME_SHARK.mKey, loTiledTextureRegion6);
			
			// The shark is cut 2 by 2 into 4 frames from (0, 0), and its shadow starts at x 582 +
			// 46 = 628 on the same 1024x1024 texture.
			loTextureRegion = TextureRegionFactory.createFromAsset(loTexture7, _context, TEXTURE.GAME_SHARK_SHADOW.mValue, 582+46,0);
			msTextureRegions.put(TEXTURE.GAME_SHARK_SHADOW.mKey,loTextureRegion);
			
			_engine.getTextureManager().loadTextures(loTexture7);
		}

		//load eat trutels graphics 

		{
			// GAME_EAT_TRUTLES is cut 3 by 2 into 6 frames at (0, 0), with tools, both disk images
			// and the star in a column at x 720, at y 0, 169, 334 and 575.
			Texture loTexture6=new Texture(1024, 1024, TextureOptions.DEFAULT);
			TiledTextureRegion loTiledTextureRegion6 = TextureRegionFactory
					.createTiledFromAsset(loTexture6, _context, TILEDTURE.GAME_EAT_TRUTLES.mValue, 0, 0, 3, 2);
			msTiledTextureRegions.put(TILEDTURE.GAME_EAT_TRUTLES.mKey, loTiledTextureRegion6);

			loTextureRegion = TextureRegionFactory.createFromAsset(loTexture6, _context, TEXTURE.GAME_TOOLS1.mValue, 720,0);
			msTextureRegions.put(TEXTURE.GAME_TOOLS1.mKey,loTextureRegion);

			loTextureRegion = TextureRegionFactory.createFromAsset(loTexture6, _context, TEXTURE.GAME_DISK_INSIDE.mValue, 720,169);
			msTextureRegions.put(TEXTURE.GAME_DISK_INSIDE.mKey,loTextureRegion);

			loTextureRegion = TextureRegionFactory.createFromAsset(loTexture6, _context, TEXTURE.GAME_DISK_OUTSIDE.mValue, 720,334);
			msTextureRegions.put(TEXTURE.GAME_DISK_OUTSIDE.mKey,loTextureRegion);

			loTextureRegion = TextureRegionFactory.createFromAsset(loTexture6, _context, TEXTURE.GAME_STAR.mValue, 720,575);
			msTextureRegions.put(TEXTURE.GAME_STAR.mKey,loTextureRegion);
			
			
			_engine.getTextureManager().loadTextures(loTexture6);
		}

		//load fish

		{
			// One 256x64 texture per fish type, each cut 4 by 1 into 4 frames. The index i picks
			// both the array slot and the file name, and each texture is loaded as soon as its
			// region exists. Const.FISH_TYPE_COUNT sets the array length, and unloadGameTextures
			// loops over the same count.
			TiledTextureRegion[] loTiledTextureRegions = new TiledTextureRegion[Const.FISH_TYPE_COUNT] ;  
			Texture[] loTextures = new Texture[Const.FISH_TYPE_COUNT];

			for (int i = 0; i < Const.FISH_TYPE_COUNT ; i++) {
				loTextures[i] = new Texture(256, 64, TextureOptions.DEFAULT);
				loTiledTextureRegions[i] = TextureRegionFactory.createTiledFromAsset(loTextures[i], _context, String.format(TILEDTURE.GAME_FISH.mValue,i),0, 0, 4, 1);
				_engine.getTextureManager().loadTextures(loTextures[i]);
			}
			// The whole array is stored under the single GAME_FISH key, and
			// getArrayTiledTextureRegionByKey reads it back.
			msArrayTiledTextureRegions.put(TILEDTURE.GAME_FISH.mKey, loTiledTextureRegions);
		}
	}

	public void unloadGameTextures(){
		// The buffer object manager is cleared before any texture is freed, in the same order
		// unloadMenuTextures uses.
		BufferObjectManager.getActiveInstance().clear();

		// Each unloadTexture call frees a whole texture, so one region per texture is enough: the
		// background for the shared 1024x1024 sheet, then frame, score frame, bubble, role, shark,
		// GAME_EAT_TRUTLES and each fish sheet. These lookups must run before the entries are
		// removed below, since get on a removed key returns null and getTexture() would throw.
		_engine.getTextureManager().unloadTexture(msTextureRegions.get(TEXTURE.GAME_BACKGROUND_2.mKey).getTexture());
		_engine.getTextureManager().unloadTexture(msTextureRegions.get(TEXTURE.GAME_FRAME.mKey).getTexture());
		_engine.getTextureManager().unloadTexture(msTextureRegions.get(TEXTURE.GAME_SCORE_FRAE.mKey).getTexture());

		_engine.getTextureManager().unloadTexture(msTiledTextureRegions.get(TILEDTURE.GAME_BUBBLE.mKey).getTexture());
		_engine.getTextureManager().unloadTexture(msTiledTextureRegions.get(TILEDTURE.GAME_ROLE.mKey).getTexture());
		_engine.getTextureManager().unloadTexture(msTiledTextureRegions.get(TILEDTURE.GAME_SHARK.mKey).getTexture());
		_engine.getTextureManager().unloadTexture(msTiledTextureRegions.get(TILEDTURE.GAME_EAT_TRUTLES.mKey).getTexture());

		// Reads the fish array from the map on each pass, so the array must still be stored here;
		// its removal comes last.
		for(int i = 0 ; i < Const.FISH_TYPE_COUNT ; i ++){
			_engine.getTextureManager().unloadTexture(msArrayTiledTextureRegions.get(TILEDTURE.GAME_FISH.mKey)[i].getTexture());
		}

		// Once an entry is removed, the matching getter throws NullPointerException rather than
		// hand out a region over an unloaded texture.
		msTiledTextureRegions.remove(TILEDTURE.GAME_ROLE.mKey);
		msTiledTextureRegions.remove(TILEDTURE.GAME_BUBBLE.mKey);
		msTiledTextureRegions.remove(TILEDTURE.GAME_SMALLBUBBLES.mKey);
		msTiledTextureRegions.remove(TILEDTURE.GAME_POWER_ROLE.mKey);
		msTiledTextureRegions.remove(TILEDTURE.GAME_SHARK.mKey);

		msTiledTextureRegions.remove(TILEDTURE.GAME_EAT_TRUTLES.mKey);


		msTextureRegions.remove(TEXTURE.GAME_GOLD0.mKey);
		msTextureRegions.remove(TEXTURE.GAME_GOLD1.mKey);
		msTextureRegions.remove(TEXTURE.GAME_GOLD2.mKey);
		msTextureRegions.remove(TEXTURE.GAME_TOOLS0.mKey);
		msTextureRegions.remove(TEXTURE.GAME_TOOLS1.mKey);
		msTextureRegions.remove(TEXTURE.GAME_BARRIERS0.mKey);
		msTextureRegions.remove(TEXTURE.GAME_BARRIERS1.mKey);
		msTextureRegions.remove(TEXTURE.GAME_BARRIERS2.mKey);
		msTextureRegions.remove(TEXTURE.GAME_BARRIERS3.mKey);

		msTextureRegions.remove(TEXTURE.GAME_SCORE_FRAE.mKey);
		msTextureRegions.remove(TEXTURE.GAME_AGAIN.mKey);
		msTextureRegions.remove(TEXTURE.GAME_BEST.mKey);
		msTextureRegions.remove(TEXTURE.GAME_FRAME.mKey);
		msTextureRegions.remove(TEXTURE.GAME_MENU.mKey);
		msTextureRegions.remove(TEXTURE.GAME_SCORE.mKey);

		msTextureRegions.remove(TEXTURE.GMAE_LEFT_STONE.mKey);
		msTextureRegions.remove(TEXTURE.GMAE_RIGHT_STONE.mKey);
		msTextureRegions.remove(TEXTURE.GMAE_OK.mKey);
		
		msTextureRegions.remove(TEXTURE.GAME_HEIGHT_FRAME.mKey);
		msTextureRegions.remove(TEXTURE.GAME_SHARK_SHADOW.mKey);

		msTextureRegions.remove(TEXTURE.GAME_DISK_INSIDE.mKey);
		msTextureRegions.remove(TEXTURE.GAME_DISK_OUTSIDE.mKey);
		msTextureRegions.remove(TEXTURE.GAME_STAR.mKey);

		msArrayTiledTextureRegions.remove(TILEDTURE.GAME_FISH.mKey);
	}

	public void loadMusic() {
		// The music is created from the asset through the engine's music manager and set to loop;
		// if creation throws, nothing is stored and the error is only logged, so playMusic later
		// finds null and does nothing.
		try {
			msMusic.put(MUSICTURE.BACKGROUD_MUSIC.mKey, MusicFactory.createMusicFromAsset(_engine.getMusicManager(),
					_context, MUSICTURE.BACKGROUD_MUSIC.mValue));

			msMusic.get(MUSICTURE.BACKGROUD_MUSIC.mKey).setLooping(true);
		} catch (Exception e) {
			Log.e("Resource", e.toString());
		}
	}

	public void loadSound() {
		// All seven loads share one try, so the first asset that fails stops the rest. For
		// example, if the score sound throws, the power, collide, die and shark sounds are also
		// missing. For each missing key, playSound and pauseSound do nothing.
		try {
			msSound.put(SOUNDTURE.BULLET_SOUND.mKey, SoundFactory.createSoundFromAsset(_engine.getSoundManager(),
					_context, SOUNDTURE.BULLET_SOUND.mValue));

			msSound.put(SOUNDTURE.PASSLEVLE_SOUND.mKey, SoundFactory.createSoundFromAsset(_engine.getSoundManager(),
					_context, SOUNDTURE.PASSLEVLE_SOUND.mValue));

			msSound.put(SOUNDTURE.SCORE_SOUND.mKey,SoundFactory.createSoundFromAsset(_engine.getSoundManager(),
					_context,SOUNDTURE.SCORE_SOUND.mValue));

			msSound.put(SOUNDTURE.POWER_SOUND.mKey,SoundFactory.createSoundFromAsset(_engine.getSoundManager(),
					_context,SOUNDTURE.POWER_SOUND.mValue));

			msSound.put(SOUNDTURE.COLLIDE_DOWN_SOUND.mKey,SoundFactory.createSoundFromAsset(_engine.getSoundManager(),
					_context,SOUNDTURE.COLLIDE_DOWN_SOUND.mValue));

			msSound.put(SOUNDTURE.DIE_SOUND.mKey,SoundFactory.createSoundFromAsset(_engine.getSoundManager(),
					_context,SOUNDTURE.DIE_SOUND.mValue));

			msSound.put(SOUNDTURE.SHARK_SOUND.mKey,SoundFactory.createSoundFromAsset(_engine.getSoundManager(),
					_context,SOUNDTURE.SHARK_SOUND.mValue));


		} catch (Exception e) {
			Log.e("Resource", e.toString());
		}
	}

	public void loadFont() {
		// Only sets the factory's asset base path; loadStrokeFont sets the same path again, so it
		// does not depend on this method running first.
		BaseFontFactory.setAssetBasePath("fonts/");
	}

	public void loadStrokeFont() {
		BaseFontFactory.setAssetBasePath("fonts/");
		// A 512x512 texture holds the dialog stroke font built from the FontConst asset. The font
		// is stored in the map first, then its texture goes to the texture manager, and the font
		// itself goes to the font manager last.
		Texture loDialogContentTexture = new Texture(512, 512, TextureOptions.DEFAULT);
		final BaseStrokeFont DIALOG_CONTENT_FONT = BaseFontFactory.createStrokeFromAsset(
				loDialogContentTexture, _context, FontConst.DIALOG_CONTENT_FONT, 45, true,
				Color.WHITE, 2, Color.BLACK, false, CommonConst.RALE_SAMALL_VALUE);
		msStrokeFont.put(STROKEFONT.DIALOG_CONTENT.mKey, DIALOG_CONTENT_FONT);
		_engine.getTextureManager().loadTexture(loDialogContentTexture);
		_engine.getFontManager().loadFont(DIALOG_CONTENT_FONT);
	}

	public void playMusic(MUSICTURE pMusicType) {
		// Starts only music that is loaded and not already playing, so repeated calls don't
		// restart it; looping is set again because pauseMusic clears it.
		if (msMusic.get(pMusicType.mKey) != null && !msMusic.get(pMusicType.mKey).isPlaying()) {
			msMusic.get(pMusicType.mKey).setLooping(true);
			msMusic.get(pMusicType.mKey).play();
		}
	}

	public void pauseMusic(MUSICTURE pMusicType) {
		// Acts only on playing music: it clears looping, pauses, then seeks to 0, so the next
		// playMusic starts from the beginning rather than where it paused.
		if (msMusic.get(pMusicType.mKey) != null && msMusic.get(pMusicType.mKey).isPlaying()) {
			msMusic.get(pMusicType.mKey).setLooping(false);
			msMusic.get(pMusicType.mKey).pause();
			msMusic.get(pMusicType.mKey).seekTo(0);
		}
	}

	public void playSound(SOUNDTURE pSoundType) {
		// Plays the sound only if it loaded; SOUND_LIMITED_TIME, and any sound skipped by a
		// failure in loadSound, do nothing here.
		if (msSound.get(pSoundType.mKey) != null) {
			msSound.get(pSoundType.mKey).play();
		}
	}

	public void pauseSound(SOUNDTURE pSoundType) {
		// Uses the same null check as playSound, so a sound that never loaded is ignored.
		if (msSound.get(pSoundType.mKey) != null) {
			msSound.get(pSoundType.mKey).pause();
		}
	}
}
