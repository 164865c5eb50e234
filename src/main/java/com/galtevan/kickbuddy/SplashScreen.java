/*
 * Shows one full-screen splash picture and loads the game's assets through Assets.loadAssets on
 * its first update, which GLGame calls from the GL thread once a context exists. Each frame's
 * delta adds to the time shown, and once that passes 2 seconds the game switches to a new
 * MenuScreen.
 */
package com.galtevan.kickbuddy;

import com.remmaps.framework.Game;
import com.remmaps.framework.gl.Camera;
import com.remmaps.framework.gl.SpriteBatcher;
import com.remmaps.framework.impl.GLScreen;

import javax.microedition.khronos.opengles.GL10;

/**
 * Loads the game's textures and sounds while it shows, and moves on to the menu after 2 seconds.
 */
public class SplashScreen extends GLScreen {
	SpriteBatcher renderer;
	Camera camera;
	boolean loaded;
	float shown;

	public SplashScreen(Game engine) {
		super(engine);
		renderer = glGame.batcher;
		// 720 by 480 world units, the same space the splash picture fills with its centre at 360,
		// 240.
		camera = new Camera(glGraphics, 720f, 480f);
	}

	@Override
	public void update(float delta) {
		// Runs once, because loaded then stays true for the life of this screen.
		if (!loaded) {
			Assets.loadAssets(glGame);
			loaded = true;
		}
		shown += delta;
		// This is strictly more than 2 seconds. setScreen makes the menu the current screen, so
		// this screen gets no later updates.
		if (shown > 2) {
			game.setScreen(new MenuScreen(game));
		}
	}

	@Override
	public void present(float delta) {
		GL10 gl = glGraphics.getGL();
		camera.apply();
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnable(GL10.GL_BLEND);
		// Standard alpha blending, so transparent pixels of the splash picture let what lies
		// beneath show through.
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		renderer.beginBatch(Assets.splashAtlas);
		renderer.drawSprite(360, 240, 720, 480, Assets.splashBackground);
		renderer.endBatch();
		gl.glDisable(GL10.GL_BLEND);
		gl.glDisable(GL10.GL_TEXTURE_2D);
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
	}
}
