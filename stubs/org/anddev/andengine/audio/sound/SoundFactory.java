// Stand-in for the AndEngine class of this name (no registry serves this engine version): makes a Sound from an audio asset (a missing asset throws IOException).
package org.anddev.andengine.audio.sound;

import java.io.IOException;

import android.content.Context;

public class SoundFactory {
	private SoundFactory() {
	}

	public static Sound createSoundFromAsset(final SoundManager pSoundManager, final Context pContext, final String pAssetPath) throws IOException {
		// Ignores pSoundManager, whose SoundPool AndEngine loads into.
		pContext.getAssets().open(pAssetPath).close();
		return new Sound();
	}
}
