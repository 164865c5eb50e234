/*
 * Scatters 150 particles, one at a random point in each 48-unit cell of a 15 by 10 grid, in
 * shuffled order, plus a leader with no delay; update keeps active true while any grid piece is
 * unfinished.
 */
package com.galtevan.kickbuddy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Confetti {
	List<Particle> pieces = new ArrayList<>();
	Particle leader;
	boolean active;

	public Confetti() {
		for(int row = 0; row < 10; row++) {
			for(int col = 0; col < 15; col++) {
				pieces.add(
					new Particle(
						col * 48 + GameState.random.nextInt(48),
						row * 48 + GameState.random.nextInt(48)));
			}
		}
		Collections.shuffle(pieces);
		leader = new Particle(0, 0);
		leader.delay = 0f;
		active = true;
	}
	
	public void update(float delta) {
		active = false;
		leader.update(delta);
		for(Particle piece : pieces) {
			piece.update(delta);
			if (piece.stage != 2) {
				active = true;
			}
		}
	}
}
