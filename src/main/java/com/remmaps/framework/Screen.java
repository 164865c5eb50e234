/*
 * One screen of the game. GLGame calls update and then present each frame, and calls pause, resume
 * and dispose around switches and lifecycle changes.
 */
package com.remmaps.framework;

public abstract class Screen {
	protected final Game game;

	public Screen(Game game) {
		this.game = game;
	}

	public abstract void update(float delta);

	public abstract void present(float delta);

	public abstract void pause();

	public abstract void resume();

	public abstract void dispose();
}
