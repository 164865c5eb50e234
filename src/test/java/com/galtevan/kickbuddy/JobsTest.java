/*
 * Plays the game through Play under Robolectric and checks each behaviour by way of the static
 * GameState, the current screen, and recorded sounds and sprites. toGame passes the splash and the
 * menu, then swaps in a batcher that records each drawn region and Sound objects that record each
 * play into heard. shootAt, kick and until turn an aim into touches and wait frame by frame for a
 * result. Positions are flipped from world y-up into view pixels on the 480-high surface that Play
 * sets up.
 */
package com.galtevan.kickbuddy;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_UP;
import static android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.remmaps.framework.Sound;
import com.remmaps.framework.gl.SpriteBatcher;
import com.remmaps.framework.gl.TextureRegion;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

// One test a job of JOBS.md, played through Play. Positions are world units, y up.
@RunWith(RobolectricTestRunner.class)
public class JobsTest {
	/**
	 * JUnit makes a new instance for each test method, so each test gets its own Play and lists.
	 */
	final Play play = new Play();
	/**
	 * Heard.play fills this in the order the game plays sounds.
	 */
	final List<Sound> heard = new ArrayList<>();
	final List<TextureRegion> drawn = new ArrayList<>();

	/**
	 * Records itself instead of playing, so play never reaches the null pool.
	 */
	class Heard extends Sound {
		Heard() {
			super(null, 0);
		}

		@Override
		public void play(float volume) {
			heard.add(this);
		}
	}

	@Before
	public void soundOn() {
		GameState.soundEnabled = true;
	}

	/**
	 * Writes the settings file before start, as an earlier run would have left it; mode 0 is
	 * private.
	 */
	static void saved(String text) throws IOException {
		try (OutputStream out = RuntimeEnvironment.getApplication().openFileOutput(GameState.FILE, 0)) {
			out.write(text.getBytes());
		}
	}

	/**
	 * True once anything has written the settings file, which the tests below expect at the level
	 * end and on a pause after the menu.
	 */
	boolean stateSaved() {
		return play.main.getFileStreamPath(GameState.FILE).exists();
	}

	/**
	 * Reads the window flag that startExtras sets and stopExtras clears.
	 */
	boolean screenKeptOn() {
		return (play.main.getWindow().getAttributes().flags & FLAG_KEEP_SCREEN_ON) != 0;
	}

	/**
	 * Throws ClassCastException if the current screen is not the game.
	 */
	GameScreen game() {
		return (GameScreen) play.main.getCurrentScreen();
	}

	// Past the splash and the menu, with the sounds and the batcher watched
	void toGame() {
		// 2.1 seconds passes the 2-second splash.
		play.start();
		play.frames(2.1f);
		// Set before the tap, so a screen built by the tap that copies glGame.batcher in its
		// constructor, as SplashScreen does, gets this recording batcher.
		play.main.batcher = new SpriteBatcher(play.main.getGLGraphics(), 256) {
			@Override
			public void drawSprite(float x, float y, float width, float height, TextureRegion region) {
				drawn.add(region);
				super.drawSprite(x, y, width, height, region);
			}
		};
		tap(360, 240);
		// Swapped after the tap, so nothing played on the menu tap lands in heard.
		Assets.bowRetainSound = new Heard();
		Assets.creakSound = new Heard();
		Assets.arrowSound = new Heard();
		Assets.explosionSound = new Heard();
		Assets.clickSound = new Heard();
	}

	void tap(float x, float y) {
		// Flips y from world units to view pixels on the 480-high surface; each touch also plays
		// one frame.
		play.touch(ACTION_DOWN, x, 480 - y);
		play.touch(ACTION_UP, x, 480 - y);
	}

	// Pulls from the middle of the screen away from the point, so the ball flies at it.
	void shootAt(float x, float y) {
		// The drag goes a quarter of the way from the launcher at 144, 192 towards the point, but
		// reversed. For example, aiming at 360, 400 gives dx 54 and dy 52, so the drag ends at
		// view 306, 292, which is world 306, 188, down and left of the press.
		float dx = (x - 144) / 4, dy = (y - 192) / 4;
		play.touch(ACTION_DOWN, 360, 240);
		play.touch(ACTION_MOVE, 360 - dx, 240 + dy);
		play.touch(ACTION_UP, 360 - dx, 240 + dy);
	}

	void until(BooleanSupplier done) {
		// At most 120 frames, two seconds of game time; the assert after the loop fails the test
		// if the condition never came.
		for (int frame = 0; frame < 120 && !done.getAsBoolean(); frame++) {
			play.frames(1 / 60f);
		}
		assertTrue(done.getAsBoolean());
	}

	void kick() {
		int score = GameState.score;
		// Aims at the target's centre, wherever it has moved to.
		shootAt(game().level.target.position.x, game().level.target.position.y);
		// Waits for exactly 100 more points, one hit.
		until(() -> GameState.score == score + 100);
	}

	void kicks(int count) {
		for (int ball = 0; ball < count; ball++) {
			kick();
			// 0.6 seconds lets the next ball arrive, which kickScoresAndBringsNextBall sees within
			// 0.3.
			play.frames(0.6f);
		}
	}

	void finishLevel() {
		kicks(5);
		// 1.5 seconds more lets the result banner come up before its buttons are tapped.
		play.frames(1.5f);
	}

	@Test
	public void start() throws IOException {
		// Saving false before the start shows that load replaces the default true.
		saved("false");
		play.start();
		assertTrue(play.main.getCurrentScreen() instanceof SplashScreen);
		assertTrue(screenKeptOn());
		assertFalse(GameState.soundEnabled);
	}

	@Test
	public void splashToMenu() {
		Assets.gameAtlas = null;
		Assets.clickSound = null;
		play.start();
		// 1.9 seconds is still under the splash's 2, and 0.2 more goes past it. The assets were
		// set to null first, so the check shows the splash loaded them.
		play.frames(1.9f);
		assertTrue(play.main.getCurrentScreen() instanceof SplashScreen);
		assertTrue(Assets.gameAtlas != null && Assets.clickSound != null);
		play.frames(0.2f);
		assertTrue(play.main.getCurrentScreen() instanceof MenuScreen);
	}

	@Test
	public void menuReleaseStartsGame() {
		play.start();
		play.frames(2.1f);
		// A tap far from the middle still starts the game, so any release on the menu does.
		tap(700, 20);
		assertTrue(play.main.getCurrentScreen() instanceof GameScreen);
	}

	@Test
	public void aimAndShoot() {
		toGame();
		play.touch(ACTION_DOWN, 360, 240);
		// A 60-pixel drag down in view pixels: view y 300 is world y 180, as the touchPoint check
		// shows.
		play.touch(ACTION_MOVE, 360, 300);
		play.touch(ACTION_UP, 360, 300);
		assertEquals(180, game().touchPoint.y, 0.01f);
		Ball ball = game().level.ball;
		assertEquals(1, ball.state);
		assertEquals(0, ball.velocity.x, 1);
		assertEquals(700, ball.velocity.y, 1);
		assertEquals(1, GameState.moves);
		// In order: the press, the first drag and the release.
		assertEquals(List.of(Assets.bowRetainSound, Assets.creakSound, Assets.arrowSound), heard);
		// By Play's names, state 3 is loose; within half a second it returns to ready, 0.
		assertEquals(3, game().level.slingshot.state);
		play.frames(0.5f);
		assertEquals(0, game().level.slingshot.state);
	}

	@Test
	public void kickScoresAndBringsNextBall() {
		toGame();
		RespawnTimer target = game().level.target;
		float x = target.position.x, y = target.position.y;
		kick();
		assertTrue(heard.contains(Assets.explosionSound));
		// The ball number advances only after a delay: 0 right after the hit and 1 within 0.3
		// seconds.
		assertEquals(0, GameState.currentBall());
		play.frames(0.3f);
		assertEquals(1, GameState.currentBall());
		// The second ball's size is 64 - 8 * 1 = 56.
		assertEquals(56, target.bounds.width, 0);
		assertTrue(target.position.x != x || target.position.y != y);
	}

	@Test
	public void scoreBoardDrawsDigits() {
		toGame();
		// Moves 12 and score 340 are drawn as the digits 1, 2, then 3, 4, 0 in that order; the
		// filter drops every other region.
		GameState.moves = 12;
		GameState.score = 340;
		drawn.clear();
		play.frames(1 / 60f);
		List<TextureRegion> digits = Arrays.asList(Assets.digits);
		assertEquals(List.of(digits.get(1), digits.get(2), digits.get(3), digits.get(4), digits.get(0)),
			drawn.stream().filter(digits::contains).collect(Collectors.toList()));
	}

	@Test
	public void levelEnd() {
		toGame();
		kicks(4);
		// After four kicks nothing is saved yet; the fifth finishes the level and saves at once.
		assertFalse(stateSaved());
		kick();
		assertTrue(game().level.finished && stateSaved());
		// The banner is not drawn in the finishing frame but appears within 0.6 seconds.
		assertFalse(drawn.contains(Assets.resultBanner));
		play.frames(0.6f);
		assertTrue(drawn.contains(Assets.resultBanner));
		play.frames(1);
		// The toast is shown once and not again a second later.
		assertEquals(1, ShadowToast.shownToastCount());
		play.frames(1);
		assertEquals(1, ShadowToast.shownToastCount());
	}

	@Test
	public void resultButtonsAndDialog() {
		toGame();
		finishLevel();
		// World points on the result screen and its dialog. As the asserts show, 272, 178 opens
		// the dialog, 360, 300 leaves it open, 520, 112 closes it, 448, 178 starts a new game, and
		// 200, 112 finishes the activity.
		tap(272, 178);
		assertTrue(game().dialogOpen);
		tap(360, 300);
		assertTrue(game().dialogOpen);
		tap(520, 112);
		assertFalse(game().dialogOpen);
		GameScreen finished = game();
		tap(448, 178);
		assertNotEquals(finished, game());
		// Both values only rise from 0, so a sum of 0 means both were reset.
		assertEquals(0, GameState.moves + GameState.score);
		finishLevel();
		tap(272, 178);
		tap(200, 112);
		assertTrue(play.main.isFinishing());
	}

	@Test
	public void pauseResumeClose() {
		play.start();
		play.frames(0.1f);
		play.pause();
		// A pause on the splash neither saves nor keeps the screen on.
		assertFalse(stateSaved() || screenKeptOn());
		// Counts of GL calls come from the stub. The new surface after resume reloads the
		// textures, making two more glGenTextures calls.
		int textures = play.stub.calls.get("glGenTextures");
		play.resume();
		assertEquals(textures + 2, (int) play.stub.calls.get("glGenTextures"));
		play.frames(2.1f);
		play.pause();
		// Once the menu has been reached, pausing saves.
		assertTrue(stateSaved());
		play.back();
		// Closing deletes two textures.
		assertEquals(2, (int) play.stub.calls.get("glDeleteTextures"));
	}

	@Test
	public void soundSettingOffMutes() throws IOException {
		saved("false");
		toGame();
		// With sound off the ball still flies, and heard stays empty. Heard records every play
		// call, so the game must skip the calls themselves.
		shootAt(360, 400);
		assertEquals(1, game().level.ball.state);
		assertEquals(List.of(), heard);
	}

	@Test
	public void releaseWithoutDragAndBallLeavingField() {
		toGame();
		// A tap with no drag leaves ball, slingshot and moves at 0; none can be negative, so the
		// sum checks all three.
		tap(360, 240);
		assertEquals(0, game().level.ball.state + game().level.slingshot.state + GameState.moves);
		// Aiming at 144, 0 sends the ball straight down past y 96, so Level returns it to the
		// launcher at 144, 192 within 0.3 seconds.
		shootAt(144, 0);
		play.frames(0.3f);
		Ball ball = game().level.ball;
		assertEquals(0, ball.state);
		assertEquals(144, ball.position.x, 0);
		assertEquals(192, ball.position.y, 0);
	}
}
