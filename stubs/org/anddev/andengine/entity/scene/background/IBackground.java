// Stand-in for the AndEngine interface of this name (no registry serves this engine version): what a scene shows behind its layers.
package org.anddev.andengine.entity.scene.background;

/**
 * Declares no methods, unlike AndEngine's.
 */
public interface IBackground {
}
