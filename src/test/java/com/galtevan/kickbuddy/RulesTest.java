/*
 * Checks the math and graphics helpers and the saved-settings loader. Vector angles come out in
 * degrees within 0 to 360. The camera maps a touch point to world coordinates, and the status
 * animation picks its key frames. GameState.load keeps the sound setting when it cannot read a
 * usable value.
 */
package com.galtevan.kickbuddy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.remmaps.framework.FileIO;
import com.remmaps.framework.gl.Camera;
import com.remmaps.framework.math.Vector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	@Test
	public void vectorAngleInEachQuadrantAndSubInPlace() {
		// Lower-quadrant vectors give 225 and 315 rather than negative angles, so the result stays
		// within 0 to 360.
		assertEquals(45, new Vector().set(1, 1).angle(), 0.01);
		assertEquals(135, new Vector().set(-1, 1).angle(), 0.01);
		assertEquals(225, new Vector().set(-1, -1).angle(), 0.01);
		assertEquals(315, new Vector().set(1, -1).angle(), 0.01);
		Vector anchor = new Vector().set(3, 4);
		// sub returns its receiver, so anchor itself becomes (3-1, 4-2) = (2, 2).
		assertSame(anchor, anchor.sub(new Vector().set(1, 2)));
		assertEquals(2, anchor.x, 0);
		assertEquals(2, anchor.y, 0);
	}

	@Test
	public void cameraAndAnimation() {
		Play play = new Play();
		play.start();
		play.frames(0.1f);
		Vector touch = new Vector().set(180, 120);
		new Camera(play.main.getGLGraphics(), 360, 240).touchToWorld(touch);
		assertEquals(90, touch.x, 0.01);
		assertEquals(180, touch.y, 0.01);
		// The pull animation holds its last frame in mode 1 and loops in mode 0.
		assertSame(Assets.statusLabels[2], Assets.statusAnimation.getKeyFrame(0.45f, 1));
		assertSame(Assets.statusLabels[1], Assets.statusAnimation.getKeyFrame(0.45f, 0));
	}

	@Test
	public void loadKeepsDefaultWithoutReadableFile() throws IOException {
		FileIO files = new FileIO(RuntimeEnvironment.getApplication());
		// The flag is set to true first so that any overwrite by load would show as false.
		GameState.soundEnabled = true;
		GameState.load(files);
		assertTrue(GameState.soundEnabled);
		JobsTest.saved("\0fals");
		GameState.load(files);
		assertTrue(GameState.soundEnabled);
	}
}
