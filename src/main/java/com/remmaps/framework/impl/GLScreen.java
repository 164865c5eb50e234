/*
 * A Screen whose game must be a GLGame; the constructor casts it, so any other Game throws
 * ClassCastException, and keeps its graphics at hand.
 */
package com.remmaps.framework.impl;

import com.remmaps.framework.Game;
import com.remmaps.framework.Screen;

public abstract class GLScreen extends Screen {
	protected final GLGame glGame;
	protected final GLGraphics glGraphics;

	public GLScreen(Game game) {
		super(game);
		glGame = (GLGame) game;
		glGraphics = glGame.glGraphics;
	}
}
