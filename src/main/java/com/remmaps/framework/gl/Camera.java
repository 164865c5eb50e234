package com.remmaps.framework.gl;

import com.remmaps.framework.impl.GLGraphics;
import com.remmaps.framework.math.Vector;

import javax.microedition.khronos.opengles.GL10;

/**
 * Shows the world from 0 to width and 0 to height, y up, over the whole view.
 */
public class Camera {
	final GLGraphics glGraphics;
	final float width, height;

	public Camera(GLGraphics glGraphics, float width, float height) {
		this.glGraphics = glGraphics;
		this.width = width;
		this.height = height;
	}

	public void apply() {
		GL10 gl = glGraphics.getGL();
		gl.glViewport(0, 0, glGraphics.getWidth(), glGraphics.getHeight());
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		// Sprites lie at z 0, between the near and far planes.
		gl.glOrthof(0, width, 0, height, 1, -1);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
	}

	// Turns view pixels (y down) into world units, in place
	public void touchToWorld(Vector touch) {
		// On a 1440 by 960 view, pixel 720,240 becomes world 360,360.
		touch.set(touch.x / glGraphics.getWidth() * width,
			(1 - touch.y / glGraphics.getHeight()) * height);
	}
}
