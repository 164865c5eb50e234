package com.galtevan.kickbuddy;

import com.remmaps.framework.Sound;
import com.remmaps.framework.gl.Animation;
import com.remmaps.framework.gl.Texture;
import com.remmaps.framework.gl.TextureRegion;
import com.remmaps.framework.impl.GLGame;

public class Assets {
	
	// Texture of the splash screen
	public static Texture splashAtlas;
	
	// Splash screen background
    public static TextureRegion splashBackground;

	// Texture shared by the menu and game screens, with the background,
    // the menu panel, the buttons and the balls.
	public static Texture gameAtlas;
    public static TextureRegion menuPanel;
    public static TextureRegion gameBackground;
    public static TextureRegion flyingBall;
    public static TextureRegion peg;
    public static TextureRegion[][] ballIcons;
    public static Animation[] ballAnimations;
    public static TextureRegion meterFrame;
    public static TextureRegion[] statusLabels;
    public static Animation statusAnimation;
    
    public static TextureRegion[] ballSprites;
    public static Animation ballAnimation;

	// Game screen overlays and the score.
    public static TextureRegion[] digits;
    public static TextureRegion scoreLabel;
    public static TextureRegion movesLabel;
	public static TextureRegion resultBanner;
	public static TextureRegion nextButton;
	public static TextureRegion retryButton;
	public static TextureRegion dialogPanel;
    public static TextureRegion whitePixel;

    // Sounds
	public static Sound bowRetainSound;
	public static Sound arrowSound;
	public static Sound creakSound;
	public static Sound explosionSound;
    public static Sound clickSound;
	
	// Reloads the textures after the GL context was lost.
	public static void reload() {
		gameAtlas.reload();
		splashAtlas.reload();
	}
	
	/**
	 * The splash texture loads before the game atlas, so reload() and dispose() need loadAssets()
	 * to have run first.
	 */
	public static void loadSplash(GLGame app) {
		// Load the texture of the splash screen
		splashAtlas = new Texture(app, "atlasSplashScreen800x480.png");

		// Load the regions within the texture for the splash screen to use.
		splashBackground = new TextureRegion(splashAtlas, 0, 0, 720, 480);
	}
	
	public static void playSound(Sound sound) {
		if (GameState.soundEnabled) {
			sound.play(1);
		}
	}

	/**
	 * Every texture and sound must have been loaded before this runs, or one of the fields is
	 * still null.
	 */
	public static void dispose(){
		// Free the textures and the sounds.
		gameAtlas.dispose();
		splashAtlas.dispose();
		bowRetainSound.dispose();
		arrowSound.dispose();
		creakSound.dispose();
		explosionSound.dispose();
		clickSound.dispose();
	}
	
	public static void loadAssets(GLGame app) {
		// Load the texture atlas and sounds with the given environment. 
		loadGameAtlas(app);
		loadSounds(app);
	}
	
	/**
	 * The regions are pixel rectangles in the atlas. They must match the image file, or the
	 * sprites show the wrong part of it.
	 */
	public static void loadGameAtlas(GLGame app) {
		gameAtlas = new Texture(app, "atlasGameScreen800x480.png");

		// Load the regions within the texture so they can be drawn.
		// Single sprites are allocated individually
		// and groups of frames are allocated as arrays.
		
		// backgrounds, the flying ball and the peg
		menuPanel = new TextureRegion(gameAtlas, 1167, 98, 528, 400);
		gameBackground = new TextureRegion(gameAtlas, 0, 0, 720, 480);
		flyingBall = new TextureRegion(gameAtlas, 920, 33, 48, 24);
		peg = new TextureRegion(gameAtlas, 869, 35, 48, 48);
		
		// Each ball has a still icon in the first frame followed by
		// the frames of its animation.
		ballIcons = new TextureRegion[5][5];
		ballAnimations = new Animation[5];
		
		// Slingshot frames
		meterFrame = new TextureRegion(gameAtlas, 842, 33, 24, 72);
		// Only index 0 to 4 are filled in the loop below. The drawing code uses 0 to 2 for the
		// pull animation, 3 for ready and 4 for loose.
		statusLabels = new TextureRegion[5];

		ballSprites = new TextureRegion[16];
		// One loop fills two rows of 8 ball sprites. Its first 5 columns also fill the icon
		// columns, 65 pixels apart from x 842, and the labels, 73 pixels apart from y 33.
		for (int col = 0; col < 8; col++) {
			ballSprites[    col] = new TextureRegion(gameAtlas, 129 * col,  481, 128, 128);
			ballSprites[8 + col] = new TextureRegion(gameAtlas, 129 * col,  610, 128, 128);
			if (col < 5) {
				ballIcons[col][0] = new TextureRegion(gameAtlas,  65 * col + 842, 106, 64, 64);
				ballIcons[col][1] = new TextureRegion(gameAtlas,  65 * col + 842, 171, 64, 64);
				ballIcons[col][2] = new TextureRegion(gameAtlas,  65 * col + 842, 236, 64, 64);
				ballIcons[col][3] = new TextureRegion(gameAtlas,  65 * col + 842, 301, 64, 64);
				ballIcons[col][4] = new TextureRegion(gameAtlas,  65 * col + 842, 366, 64, 64);
				ballAnimations[col] = new Animation(
					0.05f, 
					ballIcons[col][1], 
					ballIcons[col][2], 
					ballIcons[col][3], 
					ballIcons[col][4]);
				
				statusLabels[col] = new TextureRegion(gameAtlas, 721, 33 + 73 * col, 120, 72);
			}
		}
		
		// slingshot pull animation
		statusAnimation = new Animation(0.1f, statusLabels[0], statusLabels[1], statusLabels[2]);

		// a single animation for all ball frames
		ballAnimation = new Animation(0.05f, 
			ballSprites[ 0], ballSprites[ 1], ballSprites[ 2], ballSprites[ 3], 
			ballSprites[ 4], ballSprites[ 5], ballSprites[ 6], ballSprites[ 7], 
			ballSprites[ 8], ballSprites[ 9], ballSprites[10], ballSprites[11],
			ballSprites[12], ballSprites[13], ballSprites[14], ballSprites[15]);

		// overlay text
		digits = new TextureRegion[10];
		// Digit n is at x 939 + 25n, so digit 9 starts at 1164.
		for (int col = 0; col < digits.length; col++) {
			digits[col] = new TextureRegion(gameAtlas, 939 + 25 * col, 0, 24, 24);
		}
		scoreLabel = new TextureRegion(gameAtlas, 850, 0, 88, 32);
		movesLabel = new TextureRegion(gameAtlas, 721, 0, 128, 32);
		resultBanner = new TextureRegion(gameAtlas, 1167, 33, 528, 64);
		nextButton = new TextureRegion(gameAtlas, 1696, 33, 96, 96);
		retryButton = new TextureRegion(gameAtlas, 1793, 33, 96, 96);
		dialogPanel = new TextureRegion(gameAtlas, 1033, 500, 600, 400);
		whitePixel = new TextureRegion(gameAtlas, 725, 402, 8, 8);
	}
	
	public static void loadSounds(GLGame app) {
		// read the sound files from the assets folder.
		bowRetainSound = app.getAudio().newSound("retainBow.ogg");
		arrowSound = app.getAudio().newSound("arrowShoot.ogg");
		creakSound = app.getAudio().newSound("creck.ogg");
		explosionSound = app.getAudio().newSound("explosion.ogg");
		clickSound = app.getAudio().newSound("click.ogg");
	}
	
}
