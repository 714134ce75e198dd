// Stand-in for the AndEngine class of this name (no registry serves this engine version): makes regions from image assets, sized by the asset's pixels.
package org.anddev.andengine.opengl.texture.region;

import java.io.IOException;
import java.io.InputStream;

import org.anddev.andengine.opengl.texture.Texture;

import android.content.Context;
import android.graphics.BitmapFactory;

public class TextureRegionFactory {
	private TextureRegionFactory() {
	}

	public static TextureRegion createFromAsset(final Texture pTexture, final Context pContext, final String pAssetPath, final int pTexturePositionX, final int pTexturePositionY) {
		final BitmapFactory.Options options = TextureRegionFactory.readImageBounds(pContext, pAssetPath);
		// Nothing is placed on the texture here; AndEngine also adds the asset to the texture as a
		// source at this position.
		return new TextureRegion(pTexture, pAssetPath, pTexturePositionX, pTexturePositionY, options.outWidth, options.outHeight);
	}

	public static TiledTextureRegion createTiledFromAsset(final Texture pTexture, final Context pContext, final String pAssetPath, final int pTexturePositionX, final int pTexturePositionY, final int pTileColumns, final int pTileRows) {
		final BitmapFactory.Options options = TextureRegionFactory.readImageBounds(pContext, pAssetPath);
		return new TiledTextureRegion(pTexture, pAssetPath, pTexturePositionX, pTexturePositionY, options.outWidth, options.outHeight, pTileColumns, pTileRows);
	}

	/** Opens the asset and reads only its pixel size; a missing or unreadable asset throws IllegalArgumentException. */
	private static BitmapFactory.Options readImageBounds(final Context pContext, final String pAssetPath) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		InputStream in = null;
		try {
			in = pContext.getAssets().open(pAssetPath);
			BitmapFactory.decodeStream(in, null, options);
		} catch (final IOException e) {
			// A missing asset throws here; AndEngine's asset source logs the error and goes on
			// with a zero size.
			throw new IllegalArgumentException("Failed loading texture asset: " + pAssetPath, e);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (final IOException e) {
					// nothing left to do
				}
			}
		}
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			throw new IllegalArgumentException("Not a readable image asset: " + pAssetPath);
		}
		return options;
	}
}
