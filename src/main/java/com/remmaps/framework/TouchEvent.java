package com.remmaps.framework;

/**
 * Type 0 is down, 1 is up and 2 is dragged. x and y are view pixels, y down.
 */
public class TouchEvent {
	/**
	 * Input cuts the coordinates to whole pixels.
	 */
	public final int type, x, y;

	public TouchEvent(int type, int x, int y) {
		this.type = type;
		this.x = x;
		this.y = y;
	}
}
