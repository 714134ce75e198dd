// Stand-in for the AndEngine class of this name (no registry serves this engine version): a sound effect's state (playing, how often played); no sound is made.
package org.anddev.andengine.audio.sound;

public class Sound {
	private boolean mPlaying;
	private int mPlayCount;

	public void play() {
		this.mPlaying = true;
		this.mPlayCount++;
	}

	public void pause() {
		this.mPlaying = false;
	}

	public boolean isPlaying() {
		return this.mPlaying;
	}

	public int getPlayCount() {
		return this.mPlayCount;
	}
}
