/*
 * Lists the services a screen can reach from the running game, and the switch from one screen to
 * another.
 */
package com.remmaps.framework;

public interface Game {
	Input getInput();

	FileIO getFileIO();

	Audio getAudio();

	void setScreen(Screen screen);

	Screen getCurrentScreen();

	Screen getStartScreen();
}
