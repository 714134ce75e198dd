/*
 * Loads the framework textures and fonts into the engine once and hands them out by enum key. The
 * activity creates it with its engine and calls loadCommonResource while loading resources; scenes
 * then fetch regions and fonts through the activity's commonResource field. Each texture goes to
 * the engine's texture manager right after its regions are cut. Fonts are registered with both the
 * texture and the font manager. Regions are cloned per request, while fonts are handed out as
 * shared objects.
 */
package com.nordelio.games.common.res;

import android.graphics.Color;

import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.base.BaseFont;
import com.nordelio.games.common.base.BaseFontFactory;

import java.util.HashMap;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;

/**
 * The framework's own textures and fonts, one HashMap per kind keyed by each enum constant's
 * mKey, filled by loadCommonResource.
 */
public class CommonResource {

	public enum TEXTURE {
		/**
		 * Full-screen (480 x 800): the help page TurtleHelpDialog shows.
		 */
		LOADING_BG(0, "CommonResource/background/loading_bg.png"),
		/**
		 * The mKey values index the maps, so they must stay distinct or one entry overwrites
		 * another.
		 */
		SOUND_ON(1, "CommonResource/buttons/sound_on.png"),
		SOUND_OFF(2, "CommonResource/buttons/sound_off.png"),
		MENU_RESUME(3, "CommonResource/buttons/resume.png"),
		MENU_HELP(4, "CommonResource/buttons/help.png"),
		MENU_MENU(5, "CommonResource/buttons/menu.png"),
		HUD_SCORE_BAR(6, "CommonResource/hud/score_bar.png"),
		;

		/**
		 * mValue is the asset path given to TextureRegionFactory.
		 */
		public final int mKey;
		public final String mValue;

		TEXTURE(int key, String value) {
			mKey = key;
			mValue = value;
		}
	}

	/**
	 * mValue is the font file under fonts/.
	 */
	public enum FONT {
		DIALOG_CONTEXT(0, "DialogContext.ttf"),
		HUD_CONTEXT(1, "HudContext.ttf"),
		;

		public final int mKey;
		public final String mValue;

		FONT(int key, String value) {
			mKey = key;
			mValue = value;
		}
	}

	// ===========================================================
	// Fields
	// ===========================================================

	private HashMap<Integer, TextureRegion> msTextureRegions;
	private HashMap<Integer, BaseFont> msFont;

	public Engine _engine;

	public F2FGameActivity _context;

	public boolean loadCommonResourceReady = false;

	// ===========================================================
	// Constructors
	// ===========================================================

	public CommonResource(Engine pEngine, F2FGameActivity pContext) {
		msTextureRegions = new HashMap<Integer, TextureRegion>();
		msFont = new HashMap<Integer, BaseFont>();

		_engine = pEngine;
		_context = pContext;
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	public TextureRegion getTextureRegionByKey(int pKey) {
		// Each caller gets its own region object over the same texture.
		return msTextureRegions.get(pKey).clone();
	}

	/**
	 * The font returned is the shared instance; a key that was never loaded gives null.
	 */
	public BaseFont getBaseFontByKey(int pKey) {
		return msFont.get(pKey);
	}

	// ===========================================================
	// Methods
	// ===========================================================

	public void loadCommonResource() {
		// The flag makes repeat calls do nothing, so textures and fonts are not loaded twice.
		if (!loadCommonResourceReady) {
			loadTextures();
			loadFont();

			loadCommonResourceReady = true;
		}
	}

	public void loadTextures() {
		TextureRegion loTextureRegion = null;
		{
			// A 512 x 1024 power-of-two texture that holds the 480 x 800 background at its corner.
			Texture loTexture = new Texture(512, 1024, TextureOptions.DEFAULT);
			loTextureRegion = TextureRegionFactory.createFromAsset(loTexture, _context, TEXTURE.LOADING_BG.mValue, 0, 0);
			msTextureRegions.put(TEXTURE.LOADING_BG.mKey, loTextureRegion);

			// The texture is queued with the texture manager only after its source has been added.
			_engine.getTextureManager().loadTextures(loTexture);
		}

		{
			// The buttons (200 x 60) and the score bar (200 x 40) each take a 64-pixel row.
			Texture loTexture1 = new Texture(512, 512, TextureOptions.DEFAULT);
			loTextureRegion = TextureRegionFactory.createFromAsset(loTexture1, _context, TEXTURE.SOUND_ON.mValue, 0, 0);
			msTextureRegions.put(TEXTURE.SOUND_ON.mKey, loTextureRegion);

			// Rows start every 64 pixels: SOUND_OFF is at y 64, and HUD_SCORE_BAR at 320 ends at
			// 360, inside the 512 height. A new region must take a row past that.
			loTextureRegion = TextureRegionFactory.createFromAsset(loTexture1, _context, TEXTURE.SOUND_OFF.mValue, 0, 64);
			msTextureRegions.put(TEXTURE.SOUND_OFF.mKey, loTextureRegion);

			loTextureRegion = TextureRegionFactory.createFromAsset(loTexture1, _context, TEXTURE.MENU_RESUME.mValue, 0, 128);
			msTextureRegions.put(TEXTURE.MENU_RESUME.mKey, loTextureRegion);

			loTextureRegion = TextureRegionFactory.createFromAsset(loTexture1, _context, TEXTURE.MENU_HELP.mValue, 0, 192);
			msTextureRegions.put(TEXTURE.MENU_HELP.mKey, loTextureRegion);

			loTextureRegion = TextureRegionFactory.createFromAsset(loTexture1, _context, TEXTURE.MENU_MENU.mValue, 0, 256);
			msTextureRegions.put(TEXTURE.MENU_MENU.mKey, loTextureRegion);

			loTextureRegion = TextureRegionFactory.createFromAsset(loTexture1, _context, TEXTURE.HUD_SCORE_BAR.mValue, 0, 320);
			msTextureRegions.put(TEXTURE.HUD_SCORE_BAR.mKey, loTextureRegion);

			_engine.getTextureManager().loadTextures(loTexture1);
		}
	}

	public void loadFont() {
		// The base path is static, so it stays "fonts/" for every later font built by
		// BaseFontFactory.
		BaseFontFactory.setAssetBasePath("fonts/");

		Texture loDialogTexture = new Texture(512, 512, TextureOptions.DEFAULT);
		// Sizes 30 and 28 are not multiplied by the rate.
		BaseFont loDialogFont = BaseFontFactory.createFromAsset(loDialogTexture, _context, FONT.DIALOG_CONTEXT.mValue,
				30, true, Color.WHITE);
		msFont.put(FONT.DIALOG_CONTEXT.mKey, loDialogFont);
		// Each font needs both steps: its texture in the texture manager, and the font itself in
		// the font manager, which fills that texture with glyphs.
		_engine.getTextureManager().loadTexture(loDialogTexture);
		_engine.getFontManager().loadFont(loDialogFont);

		Texture loHudTexture = new Texture(512, 512, TextureOptions.DEFAULT);
		BaseFont loHudFont = BaseFontFactory.createFromAsset(loHudTexture, _context, FONT.HUD_CONTEXT.mValue, 28, true,
				Color.WHITE);
		msFont.put(FONT.HUD_CONTEXT.mKey, loHudFont);
		_engine.getTextureManager().loadTexture(loHudTexture);
		_engine.getFontManager().loadFont(loHudFont);
	}
}
