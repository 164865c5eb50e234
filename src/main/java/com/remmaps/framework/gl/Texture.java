/*
 * Decodes an image from the assets folder, uploads it into a new GL texture and keeps its pixel
 * size, which TextureRegion uses to turn pixel rectangles into texture coordinates. The
 * constructor runs reload, and reload can run again to make a fresh texture id from the same file.
 * bind makes the texture the current 2D texture, and dispose deletes its id.
 */
package com.remmaps.framework.gl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import com.remmaps.framework.impl.GLGame;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.khronos.opengles.GL10;

/**
 * An image from the assets folder in a GL texture.
 */
public class Texture {
	final GLGame glGame;
	final String fileName;
	int textureId;
	int width, height;

	public Texture(GLGame glGame, String fileName) {
		this.glGame = glGame;
		this.fileName = fileName;
		reload();
	}

	// Uploads the image; called again after the GL context was lost
	public void reload() {
		// Needs a current GL context: getGL returns null until GLGame's onSurfaceCreated has set
		// it.
		GL10 gl = glGame.getGLGraphics().getGL();
		int[] ids = new int[1];
		// Each call makes a new id; the earlier id is not reused.
		gl.glGenTextures(1, ids, 0);
		textureId = ids[0];
		try (InputStream in = glGame.getAssets().open(fileName)) {
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			// The texture is bound first because texImage2D and the parameters act on the bound
			// texture.
			bind();
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
			// Nearest filtering keeps pixels sharp when scaled, instead of blending neighbours.
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_NEAREST);
			width = bitmap.getWidth();
			height = bitmap.getHeight();
			// The bitmap is freed after the upload; GL holds its own copy of the pixels.
			bitmap.recycle();
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load texture " + fileName, e);
		}
	}

	void bind() {
		glGame.getGLGraphics().getGL().glBindTexture(GL10.GL_TEXTURE_2D, textureId);
	}

	public void dispose() {
		glGame.getGLGraphics().getGL().glDeleteTextures(1, new int[] { textureId }, 0);
	}
}
