package com.galtevan.kickbuddy;

import com.remmaps.framework.MovingObject;

public class RespawnTimer extends MovingObject {
	public RespawnTimer() {
		// The position and size are set by respawn()
		super(0, 0, 0, 0);
		
		respawn();
	}
	
	boolean armed;
	float elapsed;
	
	/**
	 * Clears the armed flag and moves the target to a new random spot sized to the current ball.
	 */
	private void respawn() {
		armed = false;
		elapsed = 0;
		int size = GameState.ballSize();

		// Pick a random location for the next ball.
		position.x = GameState.random.nextInt(80 + 480) + 80;
		// Spots left of x 240 keep y at 288 or more, and the rest keep y at 128 or more, so y
		// stays between those floors and 399.
		if (position.x < 240) {
			position.y = GameState.random.nextInt(400 - 288) + 288;
		} else {
			position.y = GameState.random.nextInt(400 - 128) + 128;
		}

		// Resize the bounds to the current ball size
		bounds.width = size;
		bounds.height = size;
		updateBounds();
	}
	
	public void arm() {
		armed = true;
		elapsed = 0;
	}
	
	public void update(float delta) {
		elapsed += delta;

		// The next ball only follows a quarter second after arm(); an unarmed timer only counts
		// time.
		if (armed && elapsed > 0.25f) {
			GameState.nextBall();
			respawn();
		}
	}

}
