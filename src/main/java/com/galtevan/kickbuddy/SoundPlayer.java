/*
 * Maps each sound event the level reports to a sound in Assets, which plays only while sound is
 * enabled.
 */
package com.galtevan.kickbuddy;

class SoundPlayer implements SoundEvents {

	final GameScreen screen;
	SoundPlayer(GameScreen screen) {
		this.screen = screen;
	}

	@Override
	public void retainBow() {
		Assets.playSound(Assets.bowRetainSound);
	}

	@Override
	public void shootArrow() {
		Assets.playSound(Assets.arrowSound);
	}

	@Override
	public void creak() {
		Assets.playSound(Assets.creakSound);
	}

	@Override
	public void explode() {
		Assets.playSound(Assets.explosionSound);
	}
}
