/*
 * A GameObject that also carries a velocity, which starts at zero.
 */
package com.remmaps.framework;

import com.remmaps.framework.math.Vector;

public class MovingObject extends GameObject {
	public final Vector velocity = new Vector();

	public MovingObject(float x, float y, float width, float height) {
		super(x, y, width, height);
	}
}
