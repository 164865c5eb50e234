package com.galtevan.kickbuddy;

import com.remmaps.framework.math.Vector;

/**
 * State 0 is ready, 1 is touched, 2 is dragging and 3 is loose. Loose goes back to ready after
 * half a second.
 */
public class Slingshot {
	int state = 0;
	float stateTime = 0f;

	Vector anchor = new Vector();		// Point where the pull began
	Vector anchorCopy = new Vector();
	Vector dragPoint = new Vector();
	Vector releasePoint = new Vector();
	public float angle = 0;		// angle of the pull

	public void reset(){
		state = 0;
		stateTime = 0;
		anchor.set(0, 0);  
		releasePoint.set(0, 0);
	}

	public void beginDrag(Vector point) {
		state = 1;
		stateTime = 0f;
		anchor.setFrom(point);
	}
	
	/**
	 * The launch angle is the direction from the release point back to the anchor, so the ball
	 * flies opposite the pull.
	 */
	public void release(Vector releasePoint, Ball ball) {
		// calculate the launch angle from the pull direction
		this.releasePoint.setFrom(releasePoint);
		angle = anchor.sub(releasePoint).angle();
		
		// launch and set state for showing loose until
		// the update() method sets it back to the reset state.
		ball.launch(angle);
		state = 3;
		stateTime = 0f;		// time shown loose before a reset
		
		// disable the pull action
		anchor.set(0f, 0f);
		this.releasePoint.set(0f, 0f);
	}
	
	public void update(float delta) {
		stateTime += delta;
		
		// Let the loose meter show for a bit and then reset to ready.
		if (state == 3 && stateTime > .5f) {
			reset();
		}		
	}	
	/**
	 * The anchor is copied first so that sub() changes the copy and the anchor stays fixed for
	 * later drags.
	 */
	public void drag(Vector dragPoint) {
		state = 2;
		this.dragPoint.setFrom(dragPoint);
		anchorCopy.setFrom(anchor);
		angle = anchorCopy.sub(dragPoint).angle();
	}	
}
