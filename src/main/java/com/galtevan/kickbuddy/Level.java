package com.galtevan.kickbuddy;

import com.remmaps.framework.GameObject;
import com.remmaps.framework.math.OverlapTester;
import com.remmaps.framework.math.Vector;

/**
 * The slingshot launches the ball from the launcher; a ball that meets the target scores. The
 * fifth kick finishes the level.
 */
public class Level {
	public SoundEvents listener;
	/**
	 * Centre 144,192; Level sends the ball back to this point.
	 */
	public GameObject launcher = new GameObject(144, 192, 24, 72);
	public Ball ball = new Ball(launcher.position.x, launcher.position.y);
	public RespawnTimer target = new RespawnTimer();
	public Slingshot slingshot = new Slingshot();
	public boolean finished;

	public void touchDown(Vector point) {
		// A pull starts only with the ball idle (0) and the slingshot ready (0).
		if (ball.state == 0 && slingshot.state == 0) {
			slingshot.beginDrag(point);
			listener.retainBow();
		}
	}

	public void touchDragged(Vector point) {
		if (slingshot.state == 1 || slingshot.state == 2) {
			// The first drag of a pull creaks
			if (slingshot.state == 1) {
				listener.creak();
			}
			slingshot.drag(point);
		}
	}

	public void touchUp(Vector point) {
		if (slingshot.state == 2) {
			slingshot.release(point, ball);
			// Every shot counts as a move, whether or not it scores.
			GameState.moves++;
			listener.shootArrow();
		} else if (slingshot.state == 1) {
			// A release with no drag shoots nothing
			slingshot.reset();
		}
	}

	public void update(float delta) {
		slingshot.update(delta);
		target.update(delta);
		ball.update(delta);
		// Hits and the field edges count only for a flying ball (state 1).
		if (ball.state != 1) {
			return;
		}
		// An armed target cannot be hit.
		if (!target.armed && OverlapTester.overlapRectangles(ball.bounds, target.bounds)) {
			GameState.score += 100;
			listener.explode();
			// The last kick leaves the ball where it hit
			if (GameState.currentBall() == 4) {
				finished = true;
			} else {
				target.arm();
				returnBall();
			}
		} else if (ball.position.x < 48 || ball.position.x > 672 || ball.position.y < 96 || ball.position.y > 432) {
			// The ball left the field inside the pegs
			returnBall();
		}
	}

	private void returnBall() {
		ball.reset(launcher.position.x, launcher.position.y);
	}
}
