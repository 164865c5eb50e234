/*
 * Builds the view, input, files, audio and a 256-sprite batcher when the activity is created, then
 * drives the current screen from the GLSurfaceView's renderer callbacks. onSurfaceCreated stores
 * the new GL context, makes the start screen on first use and resumes it. Each onDrawFrame
 * measures the seconds since the previous frame and calls update and then present. Activity pause
 * and resume pass to the screen and the view, setScreen hands the slot to a new screen, and the
 * extra methods do their window and toast work through runOnUiThread.
 */
package com.remmaps.framework.impl;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.WindowManager;
import android.widget.Toast;

import com.remmaps.framework.Audio;
import com.remmaps.framework.FileIO;
import com.remmaps.framework.Game;
import com.remmaps.framework.Input;
import com.remmaps.framework.Screen;
import com.remmaps.framework.gl.SpriteBatcher;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * An activity that shows a full-screen GLSurfaceView and runs the current screen on its GL
 * thread: update, then present, every frame.
 */
public abstract class GLGame extends Activity implements Game, GLSurfaceView.Renderer {
	GLSurfaceView glView;
	GLGraphics glGraphics;
	Input input;
	FileIO fileIO;
	Audio audio;
	Screen screen;
	/**
	 * Uptime in milliseconds of the previous frame. It is reset on each new surface, so the first
	 * delta does not include the time without one.
	 */
	long frameTime;
	// Enough sprites for the fullest frame: the confetti, the pegs, the digits and the panels
	public SpriteBatcher batcher;
	// Set once the menu is reached
	public boolean started;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		glView = new GLSurfaceView(this);
		glView.setRenderer(this);
		setContentView(glView);
		glGraphics = new GLGraphics(glView);
		input = new Input(glView);
		fileIO = new FileIO(this);
		audio = new Audio(getAssets());
		batcher = new SpriteBatcher(glGraphics, 256);
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		// A new surface brings a new GL context, and everything that calls getGL picks it up from
		// here.
		glGraphics.gl = gl;
		// Only the first surface makes the start screen; later surfaces resume the screen already
		// shown.
		if (screen == null) {
			screen = getStartScreen();
		}
		// resume runs here as well as in onResume, so after a pause a screen can see two resumes
		// in a row.
		screen.resume();
		frameTime = SystemClock.uptimeMillis();
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		long now = SystemClock.uptimeMillis();
		// For example, frames 16 ms apart give a delta of 0.016 seconds.
		float delta = (now - frameTime) / 1000f;
		frameTime = now;
		screen.update(delta);
		screen.present(delta);
	}

	@Override
	public void onResume() {
		super.onResume();
		glView.onResume();
		// screen stays null until the first surface is created, so an earlier resume has nothing
		// to pass on.
		if (screen != null) {
			screen.resume();
		}
	}

	@Override
	public void onPause() {
		if (screen != null) {
			screen.pause();
		}
		glView.onPause();
		super.onPause();
	}

	public GLGraphics getGLGraphics() {
		return glGraphics;
	}

	@Override
	public Input getInput() {
		return input;
	}

	@Override
	public FileIO getFileIO() {
		return fileIO;
	}

	@Override
	public Audio getAudio() {
		return audio;
	}

	@Override
	public void setScreen(Screen newScreen) {
		// The old screen is paused and disposed before the new one resumes. screen must already be
		// set, so this cannot run before the first onSurfaceCreated.
		screen.pause();
		screen.dispose();
		newScreen.resume();
		screen = newScreen;
	}

	@Override
	public Screen getCurrentScreen() {
		return screen;
	}

	// Keeps the screen on while the game runs
	public void startExtras() {
		// Window flags belong to the UI thread. runOnUiThread runs the change at once when already
		// on that thread and posts it otherwise.
		runOnUiThread(() -> getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON));
	}

	// Lets the screen sleep
	public void stopExtras() {
		runOnUiThread(() -> getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON));
	}

	public void onLevelFinished() {
		runOnUiThread(() -> Toast.makeText(this, "Level over", Toast.LENGTH_SHORT).show());
	}

	public void onDialogConfirmed() {
		finish();
	}
}
