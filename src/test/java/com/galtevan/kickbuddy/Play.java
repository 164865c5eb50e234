package com.galtevan.kickbuddy;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.remmaps.framework.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * The start. Robolectric hosts Main; Play does the GL thread's part with the GL stand-in (a surface,
 * then 60 frames a second on Robolectric's clock) and the touch screen's part, running the script
 * given as -Dplay="down X Y; drag X Y; up X Y; wait SECONDS; pause; resume; back" (view pixels, y
 * down). -Dseed=N gives the same targets on every run.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	/**
	 * Names for the state numbers in the status lines.
	 */
	static final String[] BALL = { "idle", "flying" }, SLINGSHOT = { "ready", "touched", "dragging", "loose" };
	final StubGL stub = new StubGL();
	ActivityController<Main> controller;
	Main main;
	int framesPlayed;

	@Test
	public void play() {
		if (System.getProperty("seed") != null) {
			// A seed that isn't a number gives null here and fails on unboxing.
			GameState.random.setSeed(Long.getLong("seed"));
		}
		start();
		System.out.println("start: " + status());
		// An empty script or a stray semicolon gives an empty command, which is skipped.
		for (String command : System.getProperty("play", "").split(";")) {
			// Missing coordinates throw ArrayIndexOutOfBoundsException; one that isn't a number
			// throws NumberFormatException.
			String[] words = command.trim().split("\\s+");
			switch (words[0]) {
			case "":
				continue;
			case "down":
				touch(MotionEvent.ACTION_DOWN, Float.parseFloat(words[1]), Float.parseFloat(words[2]));
				break;
			case "drag":
				touch(MotionEvent.ACTION_MOVE, Float.parseFloat(words[1]), Float.parseFloat(words[2]));
				break;
			case "up":
				touch(MotionEvent.ACTION_UP, Float.parseFloat(words[1]), Float.parseFloat(words[2]));
				break;
			case "wait":
				frames(Float.parseFloat(words[1]));
				break;
			case "pause":
				pause();
				break;
			case "resume":
				resume();
				break;
			case "back":
				back();
				break;
			default:
				throw new IllegalArgumentException("Unknown command: " + command);
			}
			// Each command prints the state after it.
			System.out.println(command.trim() + ": " + status());
		}
	}

	void start() {
		// setup runs create, start and resume, so Main's onResume comes before any surface.
		controller = Robolectric.buildActivity(Main.class).setup();
		main = controller.get();
		surface();
	}

	void surface() {
		// GLGame ignores the config.
		main.onSurfaceCreated(stub.gl, null);
		main.onSurfaceChanged(stub.gl, 720, 480);
	}

	// The clock counts whole milliseconds, so frames take 16, 17 and 17 in turn: 60 a second.
	void frames(float seconds) {
		// Rounded, so 1/60 is one frame and 2.1 seconds is 126.
		for (int frame = 0; frame < Math.round(seconds * 60); frame++) {
			// Moving Robolectric's clock moves SystemClock, which onDrawFrame reads for the delta.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(framesPlayed++ % 3 == 0 ? 16 : 17));
			main.onDrawFrame(stub.gl);
		}
	}

	// The touch reaches the game's view, and the next frame handles it.
	void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Sent through the decor view to the GL view's touch listener, stamped with the current
		// time.
		main.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
		// One frame hands the event to the screen.
		frames(1 / 60f);
	}

	void pause() {
		controller.pause();
	}

	// The GL context was lost while paused, so the surface is created again.
	void resume() {
		// onResume resumes the screen before the surface is made again.
		controller.resume();
		surface();
	}

	void back() {
		// finish comes first, so isFinishing is true through pause, stop and destroy.
		main.finish();
		controller.pause().stop().destroy();
	}

	String status() {
		Screen screen = main.getCurrentScreen();
		String line = screen.getClass().getSimpleName();
		if (screen instanceof GameScreen) {
			GameScreen game = (GameScreen) screen;
			Level level = game.level;
			// Positions are rounded to whole units.
			line += String.format(" moves %d score %d ball %d %s at %.0f,%.0f target %.0f,%.0f size %.0f"
					+ " slingshot %s stage %d dialog %b", GameState.moves, GameState.score, GameState.currentBall(),
				BALL[level.ball.state], level.ball.position.x, level.ball.position.y, level.target.position.x,
				level.target.position.y, level.target.bounds.width, SLINGSHOT[level.slingshot.state], game.stage,
				game.dialogOpen);
		}
		return line + " finishing " + main.isFinishing();
	}
}
