// Stand-in for the AndEngine class of this name (no registry serves this engine version): the engine's music service, handed to the factory; with no device it holds nothing.
package org.anddev.andengine.audio.music;

public class MusicManager {
}
