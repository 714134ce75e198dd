// Stand-in for the AndEngine class of this name (no registry serves this engine version): the engine's sound service, handed to the factory; with no device it holds nothing.
package org.anddev.andengine.audio.sound;

public class SoundManager {
}
