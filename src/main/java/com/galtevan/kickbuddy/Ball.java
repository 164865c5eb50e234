package com.galtevan.kickbuddy;

import com.remmaps.framework.MovingObject;
import com.remmaps.framework.math.Vector;

public class Ball extends MovingObject {
	public int  state;
	float speed;
	float angle;
	float radians;
	float cosine;
	float sine;
	
	public Ball(float x, float y) {
		super( x,  y,  16,  16);
		
		reset(x, y);
	}
	
	public void update(float delta) {
		if (state == 1) {
			// Update the position based on the movement vector
			position.add(velocity.x * delta, velocity.y * delta);
			
			// Update the bounds after the movement
			updateBounds();
		}
	}
	
	/**
	 * State 0 is idle and state 1 is flying. Only a flying ball moves in update().
	 */
	public void reset(float x, float y){
		// Reset the location and movement data.
		position.set(x, y);
		state  = 0;
		speed  = 700;
		angle  = 0;
		radians = 0;
		cosine = 0;
		sine = 0;
	}

	public void launch (float angle){
		// Save the angle of the slingshot to launch
		this.angle = angle;
		this.state = 1;
		// At speed 700, an angle of 90 gives a velocity of about (0, 700) units per second.
		this.radians = Vector.TO_RADIANS * angle;
		this.cosine = (float) Math.cos(radians);
		this.sine = (float) Math.sin(radians);
		
		// Set the velocity from the launch angle at a fixed speed.
		velocity.x = cosine * speed;
		velocity.y = sine * speed;
	}

}
