/*
 * Starts the app on the splash screen and ties game data to the lifecycle: pausing saves state
 * once the menu has set started, and destroying frees the assets.
 */
package com.galtevan.kickbuddy;

import com.remmaps.framework.Screen;
import com.remmaps.framework.impl.GLGame;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class Main extends GLGame {
	@Override
	public Screen getStartScreen() {
		return new SplashScreen(this);
	}
	
	boolean needsLoad = true;
	
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		super.onSurfaceCreated(gl, config);
		
		// Only the first surface loads saved state and splash art; a later one means the GL
		// context was lost.
		if (needsLoad) {
			GameState.load(getFileIO());
			Assets.loadSplash(this);
			needsLoad = false;
			stopExtras();
			startExtras();
		} else {
			// The GL context was recreated, so the textures must be reloaded
			Assets.reload();
		}
	}
	
	@Override
	public void onDestroy() {
		Assets.dispose();
		super.onDestroy();
	}
	
	@Override
	public void onPause() {
		if (started) {
			GameState.save(getFileIO());
		}
		stopExtras();
		super.onPause();
	}	
}
