package com.remmaps.framework;

import com.remmaps.framework.math.Rectangle;
import com.remmaps.framework.math.Vector;

/**
 * The position is the centre and the bounds are centred on it.
 */
public class GameObject {
	public final Vector position;
	public final Rectangle bounds;

	public GameObject(float x, float y, float width, float height) {
		position = new Vector().set(x, y);
		// The 0,0 corner is replaced at once by updateBounds.
		bounds = new Rectangle(0, 0, width, height);
		updateBounds();
	}

	// Centres the bounds on the position again after a move or a resize
	public void updateBounds() {
		bounds.x = position.x - bounds.width / 2;
		bounds.y = position.y - bounds.height / 2;
	}
}
