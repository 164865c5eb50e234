/*
 * Shows the background with the menu panel and opens a new game screen on a touch release;
 * creating it marks the game as started.
 */
package com.galtevan.kickbuddy;

import com.remmaps.framework.Game;
import com.remmaps.framework.TouchEvent;
import com.remmaps.framework.gl.Camera;
import com.remmaps.framework.gl.SpriteBatcher;
import com.remmaps.framework.impl.GLScreen;
import com.remmaps.framework.math.Vector;

import javax.microedition.khronos.opengles.GL10;

public class MenuScreen extends GLScreen {
	SpriteBatcher renderer;
	Camera camera;
	Vector touchPoint;
	public MenuScreen(Game engine) {
		super(engine);
		renderer = glGame.batcher;
    	camera = new Camera(glGraphics, 720.0f, 480.0f);
    	touchPoint = new Vector();
    	// Main.onPause saves GameState only after this flag is set.
    	glGame.started = true;
	}
	
	@Override
	public void pause() {		
	}
	
	@Override
	public void update(float delta) {		
		// check input in the event queue
		game.getInput().getKeyEvents();
		for (TouchEvent event : game.getInput().getTouchEvents()) {
			touchPoint.set(event.x, event.y);
			camera.touchToWorld(touchPoint);
			// A release anywhere on screen starts the game, since the converted position is not
			// checked.
			if (event.type == 1) {
				// Start the game.
				game.setScreen(new GameScreen(game));
				// Returning stops reading events meant for the old screen.
				return;
			}
		}
	}

	@Override
	public void resume() {
	}

	@Override
	public void present(float delta) {
		GL10 gl = glGraphics.getGL();
		camera.apply();
		gl.glEnable(GL10.GL_TEXTURE_2D);
		// Both sprites come from the game atlas, so one batch draws them.
		renderer.beginBatch(Assets.gameAtlas);
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		// Draw the background and the menu panel
		renderer.drawSprite(
			360, 240, 
			720, 480, 
			Assets.gameBackground);
		renderer.drawSprite(
			360, 240, 
			528, 400, 
			Assets.menuPanel);
		
		renderer.endBatch();
		
		gl.glDisable(GL10.GL_BLEND);
		gl.glDisable(GL10.GL_TEXTURE_2D);
	}

	@Override
	public void dispose() {
	}
}
