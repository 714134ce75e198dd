// Stand-in for the AndEngine class of this name (no registry serves this engine version): makes Music from an audio asset (a missing asset throws IOException).
package org.anddev.andengine.audio.music;

import java.io.IOException;

import android.content.Context;

public class MusicFactory {
	private MusicFactory() {
	}

	public static Music createMusicFromAsset(final MusicManager pMusicManager, final Context pContext, final String pAssetPath) throws IOException {
		// Ignores pMusicManager; AndEngine adds the Music to it.
		pContext.getAssets().open(pAssetPath).close();
		return new Music();
	}
}
