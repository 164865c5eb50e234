/*
 * Runs one level in two stages: in stage 0 touches drive the slingshot and the level advances, and
 * once the level reports finished the screen moves to stage 1, saves state and plays a confetti
 * burst before showing the result panel. update reads input first and then advances either the
 * level or the confetti. present draws the background, flying ball, pegs, next ball, slingshot and
 * overlay in one batch over the game atlas. In the result panel the first button opens a
 * confirmation dialog and the second starts a new GameScreen.
 */
package com.galtevan.kickbuddy;

import com.remmaps.framework.Game;
import com.remmaps.framework.GameObject;
import com.remmaps.framework.TouchEvent;
import com.remmaps.framework.gl.Camera;
import com.remmaps.framework.gl.SpriteBatcher;
import com.remmaps.framework.gl.TextureRegion;
import com.remmaps.framework.impl.GLScreen;
import com.remmaps.framework.math.OverlapTester;
import com.remmaps.framework.math.Rectangle;
import com.remmaps.framework.math.Vector;

import javax.microedition.khronos.opengles.GL10;

public class GameScreen extends GLScreen {
	Level level;
	Confetti particles;
	SoundEvents sounds;
	Camera camera;
	SpriteBatcher renderer;
	Vector touchPoint;
	int stage;
	boolean pressed;
	Rectangle firstButton;
	Rectangle secondButton;
	Rectangle firstOption;
	Rectangle secondOption;
	float elapsed;
	boolean dialogOpen;
	boolean levelFinishedPending;

	public GameScreen(Game engine) {
		super(engine);

		// GameState is reset before the level and confetti are built, since the confetti reads its
		// shared random source.
		GameState.reset();
		level = new Level();
		particles = new Confetti();
		sounds = new SoundPlayer(this);
		level.listener = sounds;

		camera = new Camera(glGraphics, 720f, 480f);
		renderer = glGame.batcher;
		touchPoint = new Vector();
		stage = 0;
		pressed = false;
		firstButton = new Rectangle(184f, 90f, 176f, 176f);
		secondButton = new Rectangle(360f, 90f, 176f, 176f);
		firstOption = new Rectangle(60f, 40f, 280f, 144f);
		secondOption = new Rectangle(380f, 40f, 280f, 144f);
		elapsed = 0f;
		dialogOpen = false;
		// Keeps onLevelFinished to a single call, made once the confetti has ended.
		levelFinishedPending = true;
	}

	@Override
	public void pause() {		
	}
	
	/**
	 * Draws each decimal digit 20 units apart, starting at x1 + 12, using the digit as the index
	 * into Assets.digits; for example 305 puts 3, 0 and 5 at x1 + 12, x1 + 32 and x1 + 52.
	 */
	private void drawNumber(float x1, float y, int number) {
		// display a 32 bit number for a maximum of 10 digits
		float x = x1 + 12;
		String text = String.valueOf(number);
		for (int pos = 0; pos < text.length(); pos++) {
			renderer.drawSprite(
				x,
				y, 
				24, 
				24, 
				Assets.digits[Integer.parseInt(text.substring(pos, pos + 1))]
			);
			x += 20;
		}
	}
	
	/**
	 * Elapsed time grows only while the confetti runs, so it measures the burst for the panel
	 * delay.
	 */
	private void updateConfetti(float delta) {
		if(particles.active) {
			particles.update(delta);
			elapsed += delta;
		} else if(levelFinishedPending) {
			glGame.onLevelFinished();
			levelFinishedPending = false;
		}
	}
	
	/**
	 * Draws a peg border: columns of nine at x 24 and 696 from y 72 to 456, and rows of fifteen at
	 * y 72 and 456 from x 24 to 696.
	 */
	private void drawPegs() {
		for(int row = 0; row < 9; row++) {
			renderer.drawSprite(24f, 48 * row + 48 + 24f, 48f, 48f, Assets.peg);
			renderer.drawSprite(696f, 48 * row + 48 + 24f, 48f, 48f, Assets.peg);
		}
		for(int col = 0; col < 15; col++) {
			renderer.drawSprite(48 * col + 24, 72f, 48f, 48f, Assets.peg);
			renderer.drawSprite(48 * col + 24, 456f, 48f, 48f, Assets.peg);
		}
	}
	
	private void drawGame(float delta) {

		// game background
		renderer.drawSprite(360, 240, 720, 480, Assets.gameBackground);
		
		// Draw the ball while it is flying
		Ball thisBall = level.ball;
		// State 1 is the launched ball, drawn turned to its launch angle.
		if (thisBall.state == 1) {
			renderer.drawSpriteRotated(
				thisBall.position.x, thisBall.position.y, 
				48, 16, 
				thisBall.angle, Assets.flyingBall);
		}

		// Let's draw the pegs
		drawPegs();
		
		// Display the next ball
		drawNextBall();

		// Draw the slingshot
		drawSlingshot();
	}
	
	private void drawNextBall() {
		// display the next ball, animated once it has been hit
		RespawnTimer respawn = level.target;
		TextureRegion icon;
		// While armed, the ball's animation plays from the timer's elapsed time; otherwise its
		// still first frame shows, both for the ball index the timer advances on respawn.
		if (respawn.armed) {
			icon = Assets.ballAnimations[GameState.currentBall()].getKeyFrame(respawn.elapsed, 1);
		} else {
			icon = Assets.ballIcons[GameState.currentBall()][0];
		}		
		renderer.drawSprite(
			respawn.position.x, respawn.position.y,
			64f, 64f,
			icon);
	}
	
	private void drawSlingshot() {
		// Display the firing mechanism
		GameObject firing = level.launcher;
		renderer.drawSprite(
			firing.position.x, firing.position.y, 
			firing.bounds.width, firing.bounds.height,
			Assets.meterFrame);
		TextureRegion text;
		// States 0 and 1 show a fixed label upright; state 2 animates the pull label turned to the
		// aim; state 3 shows the loose label until Slingshot.update resets it after half a second.
		switch (level.slingshot.state) {
		case 0:
		case 1:
			text = Assets.statusLabels[3];
			renderer.drawSprite(
				firing.position.x, firing.position.y + 12,
				120f, 72f, 
				text);
			break;
		case 2:
			text = Assets.statusAnimation.getKeyFrame(level.slingshot.stateTime, 1);
			renderer.drawSpriteRotated(
				firing.position.x, firing.position.y + 12,
				120f, 72f, 
				level.slingshot.angle, 
				text);
			break;
		case 3:
			text = Assets.statusLabels[4];
			renderer.drawSpriteRotated(
				firing.position.x, firing.position.y + 12,
				120f, 72f, 
				level.slingshot.angle, 
				text);
			break;
		}
	}
	
	private void drawOverlay() {	
		// panel behind the score
		renderer.drawSprite(360, 24, 720, 48, Assets.whitePixel);

		// Display the moves label and count
		renderer.drawSprite(  
			174,
			24,
			128,
			32,
			Assets.movesLabel);
		drawNumber(
			258,
			24, 
			GameState.moves);

		// Display the score label and score
		renderer.drawSprite(  
			494,
			24,
			88,
			32,
			Assets.scoreLabel);
		drawNumber(
			558,
			24, 
			GameState.score);

		// Once the level is over, show the result panel and the confetti.
		switch (stage) {
		case 1:
			// Show the panel once the celebration has run for half a second
			if (elapsed > 0.5f) {
				renderer.drawSprite(360, 264, 720, 432, Assets.whitePixel);
				renderer.drawSprite(360, 332, 528, 64, Assets.resultBanner);
				renderer.drawSprite(272, 178, 96, 96, Assets.retryButton);
				renderer.drawSprite(448, 178, 96, 96, Assets.nextButton);
				if (dialogOpen) {
			            // Draw the dialog
			            renderer.drawSprite(360, 240, 600, 400, 
			                    Assets.dialogPanel);
				}
			}
			if(particles.active) 
				drawPieces();
			break;

		default:
			break;
		}
	}

	private void drawPieces() {
		// The leader sits at the ball's final position with no delay; other pieces draw only in
		// stage 1, between their delay ending and age passing 0.8.
		renderer.drawSprite(particles.leader.posX, particles.leader.posY, 128, 128, Assets.ballAnimation.getKeyFrame(particles.leader.age, 1));
		for(Particle piece : particles.pieces) {
			if (piece.stage == 1) {
				renderer.drawSprite(piece.posX, piece.posY, 128, 128, Assets.ballAnimation.getKeyFrame(piece.age, 1));
			}
		}
	}
	
	@Override
	public void update(float delta) {
		// handle the touch events according to the stage of the game
		game.getInput().getKeyEvents();
		
		// Check all user input
		for (TouchEvent event : game.getInput().getTouchEvents()) {
			
			// convert the raw screen touch position to scene coordinates.
			touchPoint.set(event.x, event.y);
			// The camera maps screen pixels into the 720 by 480 scene, the units the buttons and
			// the level use.
			camera.touchToWorld(touchPoint);
			
			switch (stage) {
				case 0:
					// Aim and shoot with the slingshot
					if (event.type == 0) {
						level.touchDown(touchPoint);
					} else if (event.type == 2) {
						level.touchDragged(touchPoint);
					} else if (event.type == 1) {
						level.touchUp(touchPoint);
					}
										
					break;

				case 1:
					// Once the level's over, handle the result buttons
					if (!particles.active) {
						if (event.type == 0) {
							// The release only counts after a touch on this screen
							pressed = true;
						} else if (event.type == 1 && pressed) {
							// With the dialog open only its two options respond; a release
							// elsewhere goes on to the next event.
							if (dialogOpen) {
								// Handle the confirmation dialog
								if (OverlapTester.pointInRectangle(firstOption, touchPoint)) {
									glGame.onDialogConfirmed();
									dialogOpen = false;
									// Returning at once stops the remaining events of this frame
									// from acting on a closed dialog.
									return;
								} else if (OverlapTester.pointInRectangle(secondOption, touchPoint)) {
									// the player cancelled the dialog
									dialogOpen = false;
									return;
								}
							} else if (OverlapTester.pointInRectangle(firstButton, touchPoint)) {
									Assets.playSound(Assets.clickSound);
									dialogOpen = true;
									return;
							} else if (OverlapTester.pointInRectangle(secondButton, touchPoint)) {
								Assets.playSound(Assets.clickSound);
								// The new screen resets GameState and builds a fresh level.
								game.setScreen(new GameScreen(game));
								return;
							}
						}
					} else {
						// This return also skips advancing the confetti on any frame that has
						// touch events.
						return;
					}
					break;
			}
		}
			
		// Advance the game by the frame time.
		switch (stage) {
			case 0:
				level.update(delta);
				// On the finishing frame the leader is placed at the ball, progress is saved and
				// the confetti starts in that same frame.
				if (level.finished) {
					stage = 1;
					particles.leader.posX = (int) level.ball.position.x;
					particles.leader.posY = (int) level.ball.position.y;
					GameState.save(game.getFileIO());
					updateConfetti(delta);					
				}
				break;
				
			case 1:
				updateConfetti(delta);		
				break;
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
		
		// Source-alpha blending lets transparent sprite edges show what was drawn earlier;
		// drawOverlay comes after drawGame so it lies on top.
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		renderer.beginBatch(Assets.gameAtlas);
		drawGame(delta);
		drawOverlay();
		renderer.endBatch();
		gl.glDisable(GL10.GL_BLEND);
		gl.glDisable(GL10.GL_TEXTURE_2D);
	}

	@Override
	public void dispose() {
	}
}
