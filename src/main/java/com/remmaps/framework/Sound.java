/*
 * One sound id in a shared SoundPool. play sets both channels to the given volume and plays once
 * at normal speed, and dispose unloads the id.
 */
package com.remmaps.framework;

import android.media.SoundPool;

public class Sound {
	final SoundPool soundPool;
	final int soundId;

	public Sound(SoundPool soundPool, int soundId) {
		this.soundPool = soundPool;
		this.soundId = soundId;
	}

	public void play(float volume) {
		soundPool.play(soundId, volume, volume, 0, 0, 1);
	}

	public void dispose() {
		soundPool.unload(soundId);
	}
}
