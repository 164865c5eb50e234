package com.galtevan.kickbuddy;

// The sounds of a level
public interface SoundEvents {
	/**
	 * In a kick: retainBow on touch down, creak on the first drag, shootArrow on release, explode
	 * on a hit.
	 */
	void retainBow();

	void shootArrow();

	void creak();

	void explode();
}
