package com.remmaps.framework.gl;

public class Animation {
	final TextureRegion[] frames;
	final float frameDuration;

	public Animation(float frameDuration, TextureRegion... frames) {
		this.frameDuration = frameDuration;
		this.frames = frames;
	}

	// Mode 0 loops; mode 1 holds the last frame once the time runs past it.
	public TextureRegion getKeyFrame(float stateTime, int mode) {
		// Frame length 0.1 at time 0.35 gives frame 3; with 3 frames, mode 0 shows frame 0 and
		// mode 1 frame 2.
		int frame = (int) (stateTime / frameDuration);
		return frames[mode == 1 ? Math.min(frame, frames.length - 1) : frame % frames.length];
	}
}
