/*
 * Wraps one SoundPool of up to 20 simultaneous streams and loads sounds into it from the app's
 * assets. Each sound comes back as a Sound that shares the pool.
 */
package com.remmaps.framework;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.SoundPool;

import java.io.IOException;

public class Audio {
	final AssetManager assets;
	final SoundPool soundPool = new SoundPool.Builder().setMaxStreams(20).build();

	public Audio(AssetManager assets) {
		this.assets = assets;
	}

	// Loads a sound from the assets folder
	public Sound newSound(String name) {
		// The descriptor is closed once the load returns. A missing asset becomes an unchecked
		// exception, so callers need no try.
		try (AssetFileDescriptor descriptor = assets.openFd(name)) {
			return new Sound(soundPool, soundPool.load(descriptor, 0));
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load sound " + name, e);
		}
	}
}
