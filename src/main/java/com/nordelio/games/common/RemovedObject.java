/*
 * Pairs an entity with the index of the scene layer it is to be removed from later.
 */
package com.nordelio.games.common;

import org.anddev.andengine.entity.IEntity;

/**
 * An entity queued for removal from a layer of its scene.
 */
public class RemovedObject {

	public IEntity _sprite;
	public int _layer;

	public RemovedObject(IEntity pSprite, int pLayer) {
		_sprite = pSprite;
		_layer = pLayer;
	}
}
