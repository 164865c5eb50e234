/*
 * Rectangle overlap uses strict comparisons, so rectangles that only share an edge do not overlap.
 * pointInRectangle counts its edges as inside.
 */
package com.remmaps.framework.math;

public class OverlapTester {
	public static boolean overlapRectangles(Rectangle a, Rectangle b) {
		return a.x < b.x + b.width && b.x < a.x + a.width
			&& a.y < b.y + b.height && b.y < a.y + a.height;
	}

	public static boolean pointInRectangle(Rectangle r, Vector p) {
		return r.x <= p.x && p.x <= r.x + r.width && r.y <= p.y && p.y <= r.y + r.height;
	}
}
