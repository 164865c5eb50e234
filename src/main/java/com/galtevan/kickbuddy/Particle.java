/*
 * Moves one confetti piece through three stages: waiting out a random delay under 0.25 seconds,
 * then aging while visible, then done once age passes 0.8.
 */
package com.galtevan.kickbuddy;

public class Particle {
	public int posX;
	public int posY;
	int stage;
	float age;
	float delay;
	
	public Particle(int x, int y) {
		this.posX = x;
		this.posY = y;
		stage = 0;
		age = 0;
		delay = GameState.random.nextFloat() / 4;
	}
	
	public void update(float delta) {
		switch (stage) {
		case 0:
			delay -= delta;
			if (delay < 0) {
				stage = 1;
			}
			break;

		case 1:
			age += delta;
			if (age > 0.8f) {
				stage = 2;
			}
			break;
		
		default:
			break;
		}
	}
}
