package com.remmaps.framework.math;

/**
 * A 2D point or direction. The setters and arithmetic change this vector in place and return it.
 */
public class Vector {
	/**
	 * 180 degrees times this gives pi.
	 */
	public static final float TO_RADIANS = (float) Math.PI / 180;
	public float x, y;

	public Vector set(float x, float y) {
		this.x = x;
		this.y = y;
		return this;
	}

	public Vector setFrom(Vector other) {
		// Copies the values, so later changes to other don't follow.
		return set(other.x, other.y);
	}

	public Vector add(float x, float y) {
		return set(this.x + x, this.y + y);
	}

	public Vector sub(Vector other) {
		return set(x - other.x, y - other.y);
	}

	// The direction in degrees, from 0 to 360
	public float angle() {
		// atan2 gives -180 to 180; the negatives wrap, so 0,-1 gives 270.
		float angle = (float) Math.toDegrees(Math.atan2(y, x));
		return angle < 0 ? angle + 360 : angle;
	}
}
