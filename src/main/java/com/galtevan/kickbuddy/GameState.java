package com.galtevan.kickbuddy;

import com.remmaps.framework.FileIO;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Random;

/**
 * The level's progress, and the sound setting that is saved between runs.
 */
public class GameState {
	/**
	 * Holds only the sound setting, as the text true or false.
	 */
	static final String FILE = "kickbuddy.txt";
	public static boolean soundEnabled = true;
	public static final Random random = new Random();
	public static int moves;
	public static int score;
	static int ball;

	/**
	 * Ball goes back to 0, so ballSize is 64 again.
	 */
	public static void reset() {
		moves = 0;
		score = 0;
		ball = 0;
	}

	// The ball in play, 0 to 4
	public static int currentBall() {
		return ball;
	}

	public static void nextBall() {
		ball++;
	}

	// The current target's size: 64 for the first ball and 8 less for each later one
	public static int ballSize() {
		// Ball 2 gives 64 - 16 = 48; ball 4, the last, gives 32.
		return 64 - 8 * ball;
	}

	public static void save(FileIO files) {
		// Only soundEnabled is written; moves, score and ball start from 0 on every run.
		try (Writer out = new OutputStreamWriter(files.writeFile(FILE))) {
			out.write(Boolean.toString(soundEnabled));
		} catch (IOException e) {
			// The setting is kept for this run only
		}
	}

	// A missing or unreadable file leaves the default
	public static void load(FileIO files) {
		try (BufferedReader in = new BufferedReader(new InputStreamReader(files.readFile(FILE)))) {
			String line = in.readLine();
			// An empty file (readLine gives null) or any other text keeps the current value.
			if ("true".equals(line) || "false".equals(line)) {
				soundEnabled = Boolean.parseBoolean(line);
			}
		} catch (IOException e) {
			// Keep the default
		}
	}
}
